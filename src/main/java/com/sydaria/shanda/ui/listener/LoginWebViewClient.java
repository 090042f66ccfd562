/*
 * Keeps navigation inside the WebView and automates a login. The first time the learning site's
 * root address is requested, it posts the stored username and password to the login action
 * instead. The admin page and the finished login page are both redirected to homeUrl.
 * redirectCount makes the automatic post happen once per client instance; later requests to the
 * root load normally.
 */
package com.sydaria.shanda.ui.listener;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltedor.utils.SharedPrefs;

public class LoginWebViewClient extends WebViewClient {


    private Context context;
    private String homeUrl;
    /**
     * Counts automatic login posts; after the first, the root address is loaded as-is.
     */
    private int redirectCount = 0;

    public static final  String ADMIN_URL = "http://exam.portal.example/study/pc/module/admin/index.jsp";


    public LoginWebViewClient(Context context, String url) {
        this.context = context;
        this.homeUrl = url;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals("http://learn.portal.example/learn/")) { // 首次登录来回跳转
            if (redirectCount == 0){
                // Incremented before posting, so a redirect back to the root address during the
                // login does not post again.
                redirectCount++;
                // 账号和密码按表单编码，经HTTPS以POST发送，不放进URL
                view.postUrl("https://learn.portal.example/learn/login.action", ("j_username=" + Uri.encode(SharedPrefs.getString(context, "username"))
                        + "&j_password=" + Uri.encode(SharedPrefs.getString(context, "password"))).getBytes());
            }else{
                view.loadUrl(url);
            }
        } else if (url.contains(ADMIN_URL)) { // 管理员主页改为加载指定地址
            view.loadUrl(homeUrl);
        } else {
            view.loadUrl(url);
        }

        // Returning true stops the WebView's own handling, so every branch above must load
        // something itself.
        return true;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only the login action page, never the root address itself, triggers the switch to
        // homeUrl.
        if (!url.equals("http://learn.portal.example/learn/") && url.contains("https://learn.portal.example/learn/login.action")) {
            view.loadUrl(homeUrl);
        }
    }
}
