/*
 * Drives a round trip between the notice page and native code. The send button runs the page's
 * GetHMTL(). showInfoFromJs then passes the string it receives to SignatureActivity, which reads
 * it as the notice HTML. A result with code 101 carries the signed HTML back to sendHtml for
 * submission. pageUrl, written by the WebView client as each page starts, limits that bridge call
 * to pages with the starting URL's origin.
 */
package com.taldedor.ri.routinginspection.activity.nineplace;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.InspectRecordActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SignatureActivity;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.calrira.bean.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 责令限期整改通知书: shows the page from the "data" extra in a WebView and lets that page open the
 * signature screen. It submits the signed HTML for childTaskId as note type "2" when a result with
 * code 101 comes back.
 */
public class NinePlaceDRActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_send)
    Button btn_send;

    String url;
    /**
     * The empty default is replaced in initData by the extra, which is null when the intent has
     * none.
     */
    private String childTaskId = "";
    /**
     * volatile because onPageStarted writes it on the UI thread, while showInfoFromJs reads it on
     * the WebView's JavaScript bridge thread.
     */
    private volatile String pageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dr;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("data");
        childTaskId = getIntent().getStringExtra("childTaskId");
        init();
        // Runtime permission requests exist only from Android 6.0 on; the answer comes back in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1365);
            }
        }
    }

    @Override
    protected void initView() {
        initTitleBar("责令限期整改通知书");
    }

    private void init() {
        WebSettings webSettings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        // Page scripts see this object as window.AndroidWebView and can call only its
        // @JavascriptInterface method.
        webView.addJavascriptInterface(new JsInterface(NinePlaceDRActivity.this), "AndroidWebView");
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        //Set WebView client
        webView.setWebViewClient(new WebViewClient() {
            //Keep all links in main view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView whatever its host, so the page showing, and
                // with it pageUrl, can move to another origin.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }
        });
    }

    /**
     * True only when both URLs have the same scheme, host and port, with scheme and host compared
     * ignoring case; a URL without a port gives -1 from getPort, so it does not match the same
     * host written with :443.
     */
    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        String schemeA = a.getScheme();
        String hostA = a.getHost();
        return schemeA != null && schemeA.equalsIgnoreCase(b.getScheme())
                && (hostA == null ? b.getHost() == null : hostA.equalsIgnoreCase(b.getHost()))
                && a.getPort() == b.getPort();
    }

    private void sendHtml(String html) {
        // Sends note type "2" with the user's token and sid; the results come back on the main
        // thread, where the toasts and finish() must run.
        Http.getHttpService().saveAdviceNote(UserHelper.getToken(), UserHelper.getSid(),
                childTaskId, "2", html)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(NinePlaceDRActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 means success; any other code, like a network error, leaves the
                        // screen open with a failure toast so the user can send again.
                        if (bean.getCode() == 0) {
                            Toast.makeText(NinePlaceDRActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                            if (InspectRecordActivity.inspectRecordActivity != null) {
                                InspectRecordActivity.inspectRecordActivity.onUpdateDRDataInfoListener();
                            }
                            clean();
                            finish();
                        } else {
                            Toast.makeText(NinePlaceDRActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_send)
    public void send() {
        // Runs the page's own GetHMTL() in the current document; nothing is submitted until a
        // signature result comes back.
        webView.loadUrl("javascript:GetHMTL()");
    }

    private void clean() {
        CookieSyncManager.createInstance(this);
        // CookieManager is shared by every WebView in the app, so this removes all stored web
        // cookies, not only this page's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen that returns 101 with an "html" extra
        // leads to a submit; a cancelled result does nothing.
        switch (resultCode) {
            case SignatureActivity.RESULT_SIGNED:
                String html = data.getStringExtra("html");
                sendHtml(html);
                break;
        }
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void showInfoFromJs(String url) {
            // Does nothing unless the page now showing has the scheme, host and port of the
            // starting URL, so a page reached through a followed link cannot open the signature
            // screen.
            if (!isSameOrigin(pageUrl, NinePlaceDRActivity.this.url)) {
                return;
            }
            Intent intent = new Intent(NinePlaceDRActivity.this, SignatureActivity.class);
            intent.putExtra("isCrop", true);
            intent.putExtra("url", url);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, for any request code; a denial shows a toast and nothing
        // else changes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "您拒绝了读写存储权限！", Toast.LENGTH_LONG).show();
        }
    }

    public interface UpdateDRDataInfo {
        void onUpdateDRDataInfoListener();
    }
}
