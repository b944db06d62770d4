// Stand-in for the X5 (Tencent browser core) web view (not served by any reachable registry). It
// hands on to the platform android.webkit.WebView, keeping page navigation inside the view.
package com.example.test_webview_demo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
