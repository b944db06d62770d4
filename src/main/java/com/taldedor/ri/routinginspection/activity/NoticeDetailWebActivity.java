/*
 * Shows the page at the "url" intent extra in a WebView with JavaScript enabled, under a fixed
 * title. initView reads the extra, and initData loads it through getPlanInfo, so getPlanInfo
 * depends on initView having already set url.
 */
package com.taldedor.ri.routinginspection.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class NoticeDetailWebActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    String url ;

    @Override
    protected void initView() {
        initTitleBar("整改通知书");
        url = getIntent().getStringExtra("url");
    }

    private void getPlanInfo() {
        WebSettings settings = webview.getSettings();
        webview.setVerticalScrollbarOverlay(true);

        settings.setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    protected void initData() {
        getPlanInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_web;
    }
}
