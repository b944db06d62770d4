/*
 * Hosts a web page given by the Intent's url and title extras and lets the page attach a photo
 * through the app. The page calls selectImage on the object registered as js_obj. That call goes
 * through WebviewActivityPermissionsDispatcher, which calls add once the camera and storage
 * permissions are held, and add opens a one-photo picker. onActivityResult passes the picked path
 * to addPic, which uploads it as a multipart request and hands the server reply back to the page's
 * getImgUrl function. Back from the title bar or the back key walks the WebView history before
 * finishing, and also calls the page's goBack function.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GongdanImageBean;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.calrira.util.BitmapUtil;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    private String url;
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initTitleBar(title);
        // The title-bar back button calls the page's goBack first, then steps back in WebView
        // history, and finishes only when no history is left.
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:goBack('');");
                if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

        LogUtils.e("工单地址",url);
        WebSettings webSettings = webView.getSettings();
        //打开js支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        //使用addJavascriptInterface方法让JS调用Android代码
        final InJavaScriptObj inJavaScriptObj = new InJavaScriptObj();
        // Registered before loadUrl so the object is present when the page first loads.
        webView.addJavascriptInterface(inJavaScriptObj, "js_obj");//参2:JS访问JavaBean时的对象名，相当于起别名
        //加载上的url
        webView.loadUrl(url);
    }

    final class InJavaScriptObj {
        @JavascriptInterface
        public void selectImage() {
            //动态权限申请
            WebviewActivityPermissionsDispatcher.addWithCheck(WebviewActivity.this);
        }

    }

    /**
     * Package-private so the dispatcher can call it once permissions are confirmed; the picker
     * allows one photo.
     */
    void add() {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets a granted request continue into add.
        WebviewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo pick with a result Intent is handled; a cancelled picker does
        // nothing.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> imageUrlList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (imageUrlList != null && imageUrlList.size() > 0) {
                // Only the first path is used, which matches the picker's limit of one photo.
                String path = imageUrlList.get(0);
                addPic(path);
            }
        }
    }

    private void addPic(String path) {
        showUploadProgressDialog();
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "1");//照片类型
        RequestBody beizhu = RequestBody.create(MediaType.parse("multipart/form-data"), "工单图片");//照片备注
        // The uploaded bytes come from the file path returned by BitmapUtil.compressImage, while
        // the part's file name is taken from the original path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BitmapUtil.compressImage(path)));
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file",new File(path).getName(), requestBody);
        Http.getHttpService1("http://gateway.service.example:9999/").addGongdanImage( type,beizhu,photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GongdanImageBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showToast(WebviewActivity.this, e + "图片上传失败");
                    }

                    @Override
                    public void onNext(GongdanImageBean gongdanImageBean) {
                        dismissProgressDialog();
                        // Success needs both code 200 and the success flag; in any other case the
                        // server message is shown as a toast.
                        if (gongdanImageBean.getCode() == 200&&gongdanImageBean.isSuccess()) {
                            Gson gson = new Gson();
                            String res = gson.toJson(gongdanImageBean);
                            // The reply is turned into JSON and then encoded again, so it reaches
                            // the page as a quoted JavaScript string. Example: the reply text
                            // {"code":200} becomes the argument "{\"code\":200}", and the page
                            // receives the JSON text as one string.
                            webView.evaluateJavascript("getImgUrl(" + gson.toJson(res) + ");", null);

                        } else {
                            ToastUtils.showToast(WebviewActivity.this, gongdanImageBean.getMessage() + "");
                        }

                    }
                });
    }

    //拦截返回键，交给网页处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in history or finishes first and then calls the page's goBack,
        // the reverse of the title-bar order. The event is consumed either way, so the system's
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面

            } else {
                finish();
            }
            webView.loadUrl("javascript:goBack('');");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
