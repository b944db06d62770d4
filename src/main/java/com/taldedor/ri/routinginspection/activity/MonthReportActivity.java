package com.taldedor.ri.routinginspection.activity;

import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.calrira.http.HttpService;

/**
 * 区域月度报告: the report page for the logged-in unit between the "startTime" and "endTime"
 * extras (yyyy-MM-dd), shown in a WebView.
 */
public class MonthReportActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        initTitleBar("月度报告");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    @Override
    protected void initData() {
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        WebSettings webSettings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // 报告页内的跳转留在本页面
        webView.setWebViewClient(new WebViewClient());
        // Each query value goes through Uri.encode, so a value holding & or = stays in its own
        // parameter.
        webView.loadUrl(HttpService.MONTH_REPORT_URL + "?startTime=" + Uri.encode(startTime)
                + "&endTime=" + Uri.encode(endTime) + "&unitId=" + Uri.encode(UserHelper.getUnitId()));
    }
}
