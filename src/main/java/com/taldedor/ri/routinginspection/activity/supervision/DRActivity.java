/*
 * Shows a web form for a deadline rectification notice and submits its HTML once it is signed.
 * initData builds the page URL from the stored user name and the unitname, templateId and
 * childTaskId extras, and init loads it with a JavaScript bridge. The page can call
 * showInfoFromJs, which opens SignatureActivity; when that returns RESULT_SIGNED, the html extra
 * is posted by sendHtml under the same childTaskId.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DRActivity extends BaseActivity {
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.btn_send)
	Button btn_send;
	private String Content;
	String url;
	private String childTaskId="";
	@Override
	protected void initView() {
		initTitleBar("责令限期整改通知书管理");
	}
	@Override
	protected void initData() {
		String userName = SpUtils.getString(this, "userName", "");
		String unitname = getIntent().getStringExtra( "unitname");
		String templateId = getIntent().getStringExtra("templateId");
		childTaskId = getIntent().getStringExtra("childTaskId");
		// Each query value goes through Uri.encode, so spaces, ampersands or Chinese text in a
		// unit or user name cannot split the query; typetzs is fixed at 2 on this screen.
		url= UserHelper.getBaseUrl()+ "PH_Patrol_html/index?unitname="+Uri.encode(unitname)+"&ename="+Uri.encode(userName)+"&typetzs=2&templateId="+Uri.encode(templateId)+"&childTaskId="+Uri.encode(childTaskId);
		init();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On Android 6.0 and later, storage write access is granted at run time, so it is
			// requested here and the answer arrives in onRequestPermissionsResult.
			int REQUEST_CODE_STORAGE = 1365;
			String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
			//检查权限
			for (String str : permissions) {
				if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
					//申请权限
					this.requestPermissions(permissions, REQUEST_CODE_STORAGE);
				}
			}
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dr;
	}
	@OnClick(R.id.btn_send)
	public void send(){
		webView.loadUrl("javascript:GetHMTL()");
	}
	private void init() {
		WebSettings webSettings = webView.getSettings();
		webView.setVerticalScrollbarOverlay(true);     //指定的垂直滚动条有叠加样式

		// The bridge object is exposed to page scripts as window.AndroidWebView, which is how the
		// page reaches showInfoFromJs.
		webView.addJavascriptInterface(new JsInterface(DRActivity.this), "AndroidWebView");

		webSettings.setJavaScriptEnabled(true);    //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webView.loadUrl(url);
		//本站内跳转不需要给调系统浏览器
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			//设置在webView点击打开的本站网页在当前界面显示,其他网页交给系统浏览器
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link with the same scheme, host and port as the base URL stays in this
				// WebView; any other link goes to an app that can view it, and if there is none
				// the error is only printed.
				if (isBaseHost(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});
	}
	private boolean isBaseHost(String target) {
		if (target == null) {
			return false;
		}
		Uri base = Uri.parse(UserHelper.getBaseUrl());
		Uri uri = Uri.parse(target);
		return uri.getScheme() != null
				&& uri.getScheme().equalsIgnoreCase(base.getScheme())
				&& uri.getHost() != null
				&& uri.getHost().equalsIgnoreCase(base.getHost())
				&& uri.getPort() == base.getPort();
	}
	private class JsInterface {
		private Context mContext;
		public JsInterface(Context mContext) {
			this.mContext = mContext;
		}
		@JavascriptInterface
		public void showInfoFromJs(String name) {
			Intent intent = new Intent(DRActivity.this, SignatureActivity.class);
			intent.putExtra("isCrop", true);
			intent.putExtra("url",name);
			startActivityForResult(intent, 1);
		}
	}
	private void sendHtml(String html){
		 Http.getHttpService().saveAdviceNote(UserHelper.getToken(),UserHelper.getSid(),childTaskId,"2",html)
				 .subscribeOn(Schedulers.io())
				 .observeOn(AndroidSchedulers.mainThread())
				 .subscribe(new Observer<BaseBean>() {
					 @Override
					 public void onCompleted() {

					 }
					 @Override
					 public void onError(Throwable e) {
						 Toast.makeText(DRActivity.this ,e.getMessage(),Toast.LENGTH_LONG).show();
					 }

					 @Override
					 public void onNext(BaseBean s) {
						 // A code of 0 means the server accepted the notice and the screen closes;
						 // any other code keeps it open so the user can send again.
						 if (s.getCode()==0){
							 Toast.makeText(DRActivity.this,"提交成功",Toast.LENGTH_LONG).show();
							 finish();
						 }else {
							 Toast.makeText(DRActivity.this,"提交失败",Toast.LENGTH_LONG).show();
						 }
					 }
				 });

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//电子签名返回后提交html
		if (resultCode==SignatureActivity.RESULT_SIGNED){
			sendHtml(data.getStringExtra("html"));
		}
	}

	/**
	 * 判断权限是否申请成功
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
			Toast.makeText(this, "您拒绝了读写存储权限！", Toast.LENGTH_LONG).show();
		}
	}

}
