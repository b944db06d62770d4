/*
 * Sets up a WebView with JavaScript enabled and loads the notice address that initView took from
 * the intent. initData reads noticeUrl, so it relies on initView having run first.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

/**
 * 整改通知书: shows the notice page whose address comes in the "noticeUrl" extra.
 */
public class DetailNoticeActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String noticeUrl;

    @Override
    protected int getLayoutId() {
        // This layout must hold a WebView with the webView id that the bound field expects.
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        initTitleBar("整改通知书");
        noticeUrl = getIntent().getStringExtra("noticeUrl");
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // 通知书内的链接在本页面打开
        webView.setWebViewClient(new WebViewClient());
        // Loading comes last, after both clients are set, so the first load already goes through
        // them.
        webView.loadUrl(noticeUrl);
    }
}
