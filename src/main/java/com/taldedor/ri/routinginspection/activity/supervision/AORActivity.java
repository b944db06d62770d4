/*
 * Shows a server-hosted editing page in a WebView and posts the signed result back to the server.
 * The page URL is built from the stored user name and the unit, template and child task ids passed
 * in the Intent. The page can call the bridge object AndroidWebView to open SignatureActivity, and
 * when that activity returns RESULT_SIGNED, its html extra is submitted with saveAdviceNote under
 * the same childTaskId. The send button only asks the page to run its GetHMTL function; what
 * follows is up to the page script.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.calrira.bean.BaseBean;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AORActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_send)
    Button btn_send;
    String url;
    private String Content;
    private String PatrolObjectId;
    public static String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ls.png";
    private String img;
    /**
     * Read from the Intent in initData and used both in the page query string and as the task id
     * of the submitted note, so both refer to the same child task.
     */
    private String childTaskId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aor;
    }

    // 提交网页中的编辑
    //均为原生代码调取网页中的方法来进行交互
    @OnClick({R.id.btn_send})
    public void send() {
        // 调取HTML中的内容
        webView.loadUrl("javascript:GetHMTL()");
    }


    @Override
    protected void initView() {
        initTitleBar("责令立即整改通知书管理");
    }

    @Override
    protected void initData() {
        String userName = SpUtils.getString(this, "userName", "");
        String unitName = getIntent().getStringExtra("unitname");
        String templateId = getIntent().getStringExtra("templateId");
        childTaskId = getIntent().getStringExtra("childTaskId");
        // Each value goes through Uri.encode so spaces, ampersands or non-ASCII names don't break
        // the query; for example, a unit name "A B" becomes "A%20B". typetzs is always sent as 2.
        url = UserHelper.getBaseUrl() + "PH_Patrol_html/index?unitname=" + Uri.encode(unitName) + "&ename=" + Uri.encode(userName) + "&typetzs=2&templateId=" + Uri.encode(templateId) + "&childTaskId=" + Uri.encode(childTaskId);
        // The page starts loading before the permission check, so it opens whether or not storage
        // access is later granted.
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1365);
                return;
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // 判断读写存储权限
        if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_DENIED) {
            // Only the first entry is read because only one permission is requested; an empty
            // result array shows nothing.
            Toast.makeText(this, "您拒绝了读写存储权限！", Toast.LENGTH_LONG).show();
        }
    }



    private void init() {
        WebSettings webSettings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        // The bridge is registered before the first loadUrl so the page sees AndroidWebView from
        // its first load; bridge calls and the javascript: URL in send need JavaScript enabled.
        webView.addJavascriptInterface(new JsInterface(this),
                "AndroidWebView");
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // 重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                String host = Uri.parse(url).getHost();
                // A link is reloaded in this WebView only when its host string equals the base
                // URL's host exactly; a link to any other host is not loaded anywhere.
                if (host != null && host.equals(Uri.parse(UserHelper.getBaseUrl()).getHost())) {
                    view.loadUrl(url);
                }
                // Returning true for every URL stops the WebView from loading anything on its own,
                // so only the loadUrl above can navigate.
                return true;
            }
        });
    }


    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        //打开签名页面
        @JavascriptInterface
        public void showInfoFromJs(String url) {
            // Passes the page-supplied url and isCrop true to SignatureActivity; its answer comes
            // back through onActivityResult.
            Intent intent = new Intent(AORActivity.this, SignatureActivity.class);
            intent.putExtra("isCrop", true);
            intent.putExtra("url", url);
            startActivityForResult(intent, 1);
        }


    }
    /**
     * Sends the html with the token, sid, childTaskId and a fixed "1"; the request runs on the io
     * scheduler and results arrive on the main thread, where the toasts and finish run.
     */
    private void sendHtml(String html) {
        Http.getHttpService().saveAdviceNote(
                UserHelper.getToken(),UserHelper.getSid(), childTaskId,"1",html)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AORActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Only code 0 closes the screen; any other code, like an error in onError,
                        // leaves the page open for another try.
                        if (bean.getCode()==0){
                            Toast.makeText(AORActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            Toast.makeText(AORActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only resultCode is checked, so any returning activity with RESULT_SIGNED triggers a
        // submission; data must carry the html extra.
        if (resultCode == SignatureActivity.RESULT_SIGNED) {
            //回调回来的值
            sendHtml(data.getStringExtra("html"));
        }

    }
}
