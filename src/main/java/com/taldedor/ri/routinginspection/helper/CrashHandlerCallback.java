/*
 * Reports a crash to the server when the crash handler calls back. handleException stores the
 * context and error text in fields. reportException then reads them, together with saved user data
 * from UserHelper and device details, and sends one request on the IO scheduler. The result is
 * only logged.
 */
package com.taldedor.ri.routinginspection.helper;

import android.content.Context;
import android.os.Build;

import com.taldedor.crashhandler.CrashHandler;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;
import com.calrira.util.PhoneUtils;

import rx.Observer;
import rx.schedulers.Schedulers;

public class CrashHandlerCallback implements CrashHandler.Callback {
    private Context context;
    private String errorMessage;

    /**
     * 处理崩溃
     *
     * @param context      应用程序上下文
     * @param errorMessage 错误日志
     */
    @Override
    public void handleException(Context context, String errorMessage) {
        // These fields must be set before reportException runs, because it reads them instead of
        // taking parameters.
        this.context = context;
        this.errorMessage = errorMessage;

        reportException();
    }

    private void reportException() {
        final int versioncode = AppUtils.getLocalVersion(context);
        String userId = UserHelper.getName();
        String userName = UserHelper.getName();
        String model = PhoneUtils.getDeviceBrand();
        int osVersion = Build.VERSION.SDK_INT;

        // The request carries the stored token and sid plus device details. Numbers become strings
        // by concatenation, so SDK level 29 is sent as "29".
        Http.getRetrofit()
                .create(HttpService.class)
                .reportException(UserHelper.getToken(), UserHelper.getSid(), userId, userName, model, "" + osVersion, "" + versioncode, errorMessage)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the crash report is logged and dropped, with no retry.
                        LogUtils.e("message", "失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        LogUtils.e("message", "成功");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
