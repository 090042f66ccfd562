/*
 * Loads each requested URL in the same WebView and returns true, keeping navigation inside it.
 */
package com.sydaria.shanda.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SimpleWebViewClient extends WebViewClient {



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {


        view.loadUrl(url);
        return true;
    }


}
