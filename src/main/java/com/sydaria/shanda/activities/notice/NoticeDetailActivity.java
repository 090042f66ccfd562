/*
 * Shows one notice as a server page in a WebView, built from the "id" extra and the stored userId
 * and passed through AppHelper.resolveUrl.
 */
package com.sydaria.shanda.activities.notice;

import android.os.Bundle;
import android.webkit.WebView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.utils.SharedPrefs;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.image.HttpHelper;
import com.sydaria.shanda.ui.listener.SimpleWebViewClient;
import com.sydaria.shanda.utils.AppHelper;

/**
 * 公告详情：服务端的公告页面
 */
@ContentView(R.layout.activity_notice_detail)
public class NoticeDetailActivity extends BaseActivity {

    @InjectView(R.id.webView)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公告详情");
        HttpHelper.initWebView(webView);
        webView.setWebViewClient(new SimpleWebViewClient());
        // The parameters sit after "#", inside the fragment, so they are read by the page rather
        // than sent in the HTTP request; a missing extra is appended as "null".
        webView.loadUrl(AppHelper.resolveUrl("http://api.example/app/mobile/home.html#mobile/module/notice/notice-detail.html?id="
                + getIntent().getStringExtra("id") + "&userId=" + SharedPrefs.getString(this, "userId")));
    }
}
