/*
 * Checks the status code of each OkHttp response before the caller gets it, and acts on a few
 * server-defined codes. A 603 code broadcasts the package-scoped tologin action and posts a toast
 * to the main thread; the response is then returned unchanged. A retry path rebuilds the request
 * as a form post of token and sid read from the map field. getNewToken fills that map and starts a
 * re-login with the credentials kept in UserHelper, and that login writes its session values into
 * UserHelper.
 */
package com.taldedor.ri.routinginspection.interceptor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public  class TokenInterceptor implements Interceptor {
    /**
     * Shared by intercept and getNewToken: getNewToken puts a new HashMap here, and intercept
     * reads its token and sid keys.
     */
    private Map<String,String> map;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out once first, and this response's status code decides whether
        // a second call is made.
        Response response = chain.proceed(request);
        if (isTokenExpired(response)) {
            map = getNewToken();
    // The retry keeps the original URL and headers through newBuilder, but replaces the method and
    // body with a form post of the token and sid fields.
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("token", map.get("token"));
    builder.add("sid", map.get("sid"));
            return chain.proceed(chain.request().newBuilder().post(builder.build()).build());
        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        // The 613 and 611 branches do nothing and only 603 has side effects; every branch reaches
        // the same return false.
        if (response.code()==613) {

        }else if (response.code()==611){

        }else if(response.code()==603){
            // 账号在其他地方登录
            Intent intent = new Intent();
            intent.setAction("com.taldedor.ri.routinginspection.tologin");
            // Setting the package limits delivery of this broadcast to receivers inside this app.
            intent.setPackage(AppUtils.getPackageName(MyApplication.context));
            MyApplication.context.sendBroadcast(intent);
            // The Toast is shown on the main thread; this network thread goes on with the response.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.context, "账号已在其他地方登录", Toast.LENGTH_LONG).show());
        }

        return false;
    }

    private Map<String,String> getNewToken() throws IOException {
        //重新登录
        String phone = UserHelper.getName();
        String pwd = UserHelper.getPwd();
        String openId = UserHelper.getOpenid();
        String unionid = UserHelper.getUnionid();
        String imei = UserHelper.getImei();
        map = new HashMap<>();
        // subscribe returns as soon as the call is scheduled on the io scheduler, so the Observer
        // callbacks run later on the main thread, after this method has returned.
        Http.getHttpService()
                .login(phone,pwd,openId,unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
           LogUtils.e("error",e.toString());
                    }
                    @Override
                    public void onNext(LoginBean loginBean) {
                        LogUtils.e("code",loginBean.code+"");
                        // Code 0 means success: the data's key is saved as the role id along with
                        // the new token, sid, unit id and ukey, and the eid becomes the JPush
                        // alias.
                        if (loginBean.code==0){
                            UserHelper.setRoleId(loginBean.getData().getKey());
                            UserHelper.setToken(loginBean.getData().getToken());
                            UserHelper.setSid(loginBean.getData().getSid());
                            UserHelper.setUnitId(loginBean.getData().getUnitId());
                            UserHelper.setUkey(loginBean.getData().getUkey());
                            String eid = loginBean.getData().getEid();
                            JPushInterface.setAlias(MyApplication.context, 0, loginBean.getData().getEid());
                        }else{
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                        }
                    }
                });
        return map;
    }

    /**
     * Removes the JPush alias and cancels every notification this app has posted.
     */
    private void clearNoticeAndStopPush(){
        JPushInterface.deleteAlias(MyApplication.context,0);
        NotificationManager manager = (NotificationManager) MyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();//删除所有通知
    }
}
