/*
 * Handles a tap on a push notification by reading the notification payload from the launching
 * intent and storing its extras as a PushBean in Constants.pushBean. It then sends the user to a
 * home screen chosen by role id. If AppUtils.isAppRun reports the app as running, the role id
 * already saved in UserHelper picks the screen. Otherwise login() signs in again with the stored
 * credentials and uses the role id from the response. In both branches the open is reported to
 * JPush with the message id and platform byte taken from the payload.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PushBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.calrira.util.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenClickActivity extends Activity {
	private static final String TAG = "OpenClickActivity";
	/**
	 * Keys looked up in the payload JSON object that handleOpenClick parses.
	 */
	private static final String KEY_MSGID = "msg_id"; //通知id
	private static final String KEY_WHICH_PUSH_SDK = "rom_type"; //通知平台
	private static final String KEY_TITLE = "n_title"; //通知标题
	private static final String KEY_CONTENT = "n_content"; // 通知内容
	private static final String KEY_EXTRAS = "n_extras"; //通知附加字段，JSON格式


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_open_click);

		handleOpenClick();
	}

	/**
	 * 处理点击事件
	 */
	private void handleOpenClick() {
		Log.d(TAG, "用户点击打开了通知");
		// The payload comes from the intent's data URI first; the JMessageExtra string extra is
		// used only when there is no URI or it is empty.
		String data = null;
		//获取自定义数据
		if(getIntent().getData() != null) {
			data = getIntent().getData().toString();
		}
		if(TextUtils.isEmpty(data) && getIntent().getExtras()!=null) {
			data = getIntent().getExtras().getString("JMessageExtra");
		}

		Log.w(TAG, "msg content is " + data);
		// With no payload there is nothing to parse, so the method returns and the activity stays
		// open on its layout.
		if(TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(data);

			// The extras value is itself a JSON string, so it is parsed separately with Gson into
			// a PushBean and stored in the shared static Constants.pushBean.
			Constants.pushBean = GsonUtils.fromJson(obj.optString(KEY_EXTRAS), PushBean.class);

			String msgId = obj.optString(KEY_MSGID);
			// optInt gives 0 when the key is absent; the value is narrowed to a byte because
			// reportNotificationOpened takes the platform as a byte.
			byte rom_type = (byte) obj.optInt(KEY_WHICH_PUSH_SDK);
			if (AppUtils.isAppRun(OpenClickActivity.this)) {
				String roleId = UserHelper.getRoleId();
				// Role ids A1001, A1002 and A1003 each open their own screen, and any other id
				// falls through to NinePlaceActivity; login() uses the same mapping on the
				// returned key.
				switch (roleId) {
					case "A1001":
						startActivity(new Intent(OpenClickActivity.this, SocietyActivity.class));
						break;
					case "A1002":
						startActivity(new Intent(OpenClickActivity.this, TradeActivity.class));
						break;
					case "A1003":
						startActivity(new Intent(OpenClickActivity.this, SupervisionActivity.class));
						break;
					default:
						startActivity(new Intent(OpenClickActivity.this, NinePlaceActivity.class));
						break;
				}
				finish();
			} else {
				// With the app not running, the target screen is chosen only after login()'s
				// network call returns.
				login();
			}

			//上报点击事件
			JPushInterface.reportNotificationOpened(this, msgId, rom_type);
			// Reached in both branches after the open has been reported, so this activity closes
			// whether or not login() is still waiting on the network.
			finish();
		} catch(JSONException e) {
			// A malformed payload is only logged, so no screen is opened and the activity is not
			// finished.
			Log.w(TAG, "parse notification error");
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		// Sends the stored name, password, openid and unionid; the request runs on the io
		// scheduler and the callbacks run on the main thread, so they can start activities and
		// show toasts.
		Http.getHttpService().login(UserHelper.getName(), UserHelper.getPwd(), UserHelper.getOpenid(), UserHelper.getUnionid())
				.subscribeOn(Schedulers.io())  // 子线程访问网络
				.observeOn(AndroidSchedulers.mainThread())  // 回调到主线程
				.subscribe(new Observer<LoginBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogUtils.e("error", e.toString());
						// Any network or parsing failure sends the user to the login screen
						// instead.
						startActivity(new Intent(OpenClickActivity.this, Login2Activity.class));
						finish();
					}

					@Override
					public void onNext(LoginBean loginBean) {
						LogUtils.e("code", loginBean.code + "");
						// Code 0 means the login succeeded; the returned session values are saved
						// in UserHelper before any screen is started, so the next screen can read
						// them.
						if (loginBean.code == 0) {
							CrashReport.setUserId(UserHelper.getName());
							UserHelper.setRoleId(loginBean.getData().getKey());
							UserHelper.setToken(loginBean.getData().getToken());
							UserHelper.setSid(loginBean.getData().getSid());
							UserHelper.setUnitId(loginBean.getData().getUnitId());
							UserHelper.setUkey(loginBean.getData().getUkey());
							loginBean.getData().getEid();
							UserHelper.setEid(loginBean.getData().getEid());
							// Registers the returned eid as the push alias, with 0 passed as the
							// sequence number.
							JPushInterface.setAlias(OpenClickActivity.this, 0, loginBean.getData().getEid());
							switch (loginBean.getData().getKey()) {
								case "A1001":
									startActivity(new Intent(OpenClickActivity.this, SocietyActivity.class));
									break;
								case "A1002":
									startActivity(new Intent(OpenClickActivity.this, TradeActivity.class));
									break;
								case "A1003":
									// Only the A1003 role also stores the duty value before its
									// screen opens.
									UserHelper.setDuty(loginBean.getData().duty);
									startActivity(new Intent(OpenClickActivity.this, SupervisionActivity.class));
									break;
								default:
									startActivity(new Intent(OpenClickActivity.this, NinePlaceActivity.class));
									break;
							}
							finish();
						} else {
							// On a non-zero code the saved session fields are cleared and a
							// failure toast is shown; the activity still finishes below without
							// opening another screen.
							UserHelper.setImei("");
							UserHelper.setToken("");
							UserHelper.setSid("");
							UserHelper.setImgUrl("");
							UserHelper.setBaseUrl("");
							Toast.makeText(OpenClickActivity.this, "登录失败", Toast.LENGTH_LONG).show();
						}
						finish();
					}
				});
	}

	private String getPushSDKName(byte rom_type) {
		String name = "jpush";
		switch (rom_type) {
			case 0:
				name = "jpush";
				break;
			case 2:
				name = "huawei";
				break;
			case 3:
				name = "meizu";
				break;
			case 1:
				name = "xiaomi";
				break;
			case 8:
				name = "fcm";
				break;
			case 4:
				name = "oppo";
				break;
		}
		return name;
	}
}
