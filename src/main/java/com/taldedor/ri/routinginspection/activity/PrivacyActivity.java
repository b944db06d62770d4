/*
 * Displays the privacy policy page in a WebView beneath a titled bar.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        initTitleBar("隐私政策声明");
        WebSettings settings;
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        settings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        // JavaScript is enabled before loadUrl, so the page's scripts already run on its first
        // load.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("http://privacy.example/");
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {

    }


}
