/*
 * OkHttp interceptor that sends each request on and inspects the response code. On 611 or 613 it
 * resends the request once, with a form body carrying the locally stored token and sid while every
 * other form field is copied unchanged. On 603 it wipes the stored credentials, finishes all
 * activities and opens a login screen in another app, then lets the original response through.
 */
package com.calrira.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calrira.base.BaseLibApp;
import com.calrira.helper.ActivityCollector;
import com.calrira.helper.UserHelper;
import com.calrira.util.AppUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
*token拦截器
* */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = chain.proceed(originalRequest);
        // isTokenExpired is not a pure check: for 603 it also logs the user out, yet returns false
        // so the caller still receives the 603 response.
        if (isTokenExpired(originalResponse)) {//根据和服务端的约定判断token过期,613或611
            //用当前用户的token和sid重新请求接口
            Request.Builder newRequestBuild = originalRequest.newBuilder();
            FormBody.Builder builder = new FormBody.Builder();
            //原表单的其他字段照带，只换token和sid
            if (originalRequest.body() instanceof FormBody) {
                FormBody oldBody = (FormBody) originalRequest.body();
                for (int i = 0; i < oldBody.size(); i++) {
                    if (!"token".equals(oldBody.name(i)) && !"sid".equals(oldBody.name(i))) {
                        // addEncoded takes the already-encoded name and value, so copied fields
                        // are not percent-encoded a second time.
                        builder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
                    }
                }
            }
            // The token and sid are read from UserHelper at retry time, so they reflect anything
            // saved since the first attempt.
            builder.add("token", UserHelper.getToken(BaseLibApp.context));
            builder.add("sid", UserHelper.getSid(BaseLibApp.context));
            // The retry is always sent as a POST with a form body, whatever the original request's
            // method or body type was.
            Request newRequest = newRequestBuild.post(builder.build()).build();
            // The retried response is returned as it is, so a second 611 or 613 does not trigger
            // another retry.
            return chain.proceed(newRequest);
        } else {
            return originalResponse;
        }
    }

    private boolean isTokenExpired(Response response) {
        if (response.code() == 613 || response.code() == 611) {//返回613 或 611 token 过期
            return true;
        } else if (response.code() == 603) {//该账号已在异地登录，请重新登录
            //清空本地用户信息，跳转登录界面
            UserHelper.setName(BaseLibApp.context, "");
            UserHelper.setPwd(BaseLibApp.context, "");
            UserHelper.setImei(BaseLibApp.context, "");
            UserHelper.setToken(BaseLibApp.context, "");
            UserHelper.setSid(BaseLibApp.context, "");
            ActivityCollector.finishAll();
            AppUtils.jump2OtherApp(BaseLibApp.context, "com.taldedor.ri.routinginspection", "com.taldedor.ri.routinginspection.activity.LoginActivity");
            // The interceptor runs on OkHttp's calling thread, so the Toast is posted to the main
            // looper to be shown on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseLibApp.context, "该账号已在异地登录，请重新登录", Toast.LENGTH_LONG).show());
            return false;
        } else {
            return false;
        }
    }
}
