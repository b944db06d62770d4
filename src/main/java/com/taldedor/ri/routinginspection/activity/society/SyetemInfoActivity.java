/*
 * Shows one rule document passed in by SyetemActivity inside a WebView. initView reads the
 * SystemData extra and titles the screen with its name, so the extra must be present. initData
 * enables JavaScript and loads the document's HTML content as a string.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SystemBean;

public class SyetemInfoActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syetem_info;
    }

    SystemBean.SystemData systemData;

    @Override
    protected void initView() {
        systemData = (SystemBean.SystemData) getIntent().getSerializableExtra("systemData");
        initTitleBar(systemData.getSystemName());
    }

    @Override
    protected void initData() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
       // Adds max-width:100% and height:auto to each img tag so images scale to the screen width
       // instead of overflowing it.
       String content = systemData.getSystemContent().replace("<img","<img style=\"max-width:100%;height:auto\"");
        webview.loadData(content, "text/html", "utf-8");
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
    }
}
