// Stand-in for the WeChat app and its sign-in (OAuth token) service, which can't be had here. The
// served open SDK (com.tencent.mm.opensdk) starts this activity for a SendAuth request, as it starts
// the real app's entry activity. The stand-in signs in as the WeChat account set below, and hands
// the app the token service's answer (access_token, openid, unionid...) as JSON on the app's RxBus,
// where Login2Activity listens for it.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.os.Bundle;

import com.taldedor.ri.routinginspection.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class WXEntryActivity extends Activity {

    /** 手机上登录的微信账号（设置 wechat.openid / wechat.unionid，默认是种子数据里已绑定的账号） */
    private static String openId = System.getProperty("wechat.openid", "oWX-chenjing-0005");
    private static String unionId = System.getProperty("wechat.unionid", "uWX-chenjing-0005");

    /** 换一个微信账号登录 */
    public static void signIn(String openid, String unionid) {
        openId = openid;
        unionId = unionid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String scope = extras == null ? null : extras.getString("_wxapi_sendauth_req_scope");
        if (scope != null) {
            // 用户在微信里确认授权：App 拿到的就是换 token 接口的回复
            JSONObject token = new JSONObject();
            try {
                token.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                token.put("expires_in", 7200);
                token.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                token.put("openid", openId);
                token.put("scope", scope);
                token.put("unionid", unionId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            RxBus.getDefault().post(token.toString());
        }
        finish();
    }
}
