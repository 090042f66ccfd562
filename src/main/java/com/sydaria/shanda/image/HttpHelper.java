/*
 * Prepares a WebView for pages that need scripts and DOM storage.
 */
package com.sydaria.shanda.image;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView设置
 */
public class HttpHelper {

    /**
     * 打开JavaScript和DOM存储，网页的弹框由WebChromeClient显示
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a WebChromeClient, a WebView does not show JavaScript alert dialogs.
        webView.setWebChromeClient(new WebChromeClient());
    }
}
