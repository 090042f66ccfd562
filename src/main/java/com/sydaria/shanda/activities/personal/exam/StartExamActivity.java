/*
 * Runs an exam inside a WebView by loading the mobile exam page for the given exam id and the
 * stored user id. The id is restored from saved state after recreation, or from the launching
 * intent's "id" extra, and is saved back under the same key.
 */
package com.sydaria.shanda.activities.personal.exam;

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

@ContentView(R.layout.activity_start_exam)
public class StartExamActivity extends BaseActivity {

    @InjectView(R.id.webView)
    private WebView webView;

    private String examId, examUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
        HttpHelper.initWebView(webView);
        // Both parameters sit after the '#', so they form part of the URL fragment read by the
        // page itself rather than a query sent to the server. The URL is then passed through
        // AppHelper.resolveUrl before loading.
        examUrl = "http://api.example/app/mobile/home.html#mobile/module/exam/do-exam.html?examId=" + examId
                + "&userId=" + SharedPrefs.getString(this, "userId");
        webView.setWebViewClient(new SimpleWebViewClient());
        webView.loadUrl(AppHelper.resolveUrl(examUrl));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("id", examId);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        examId = savedInstanceState.getString("id");
    }
}
