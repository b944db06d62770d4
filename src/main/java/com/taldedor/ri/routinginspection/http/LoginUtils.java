/*
 * Logs in again and refreshes the session stored in UserHelper, passing the result to an optional
 * listener on the main thread. When no base address is stored, login first chains loadServerUrls.
 * That step posts the credentials for a server code, posts the code for the service addresses,
 * stores them, and drops Http's cached service so the following login call uses the new address.
 * The login reply then sets the session: a zero code with data stores the new identifiers, and
 * anything else clears them, including the base address, so the next call repeats the lookup.
 */
package com.taldedor.ri.routinginspection.http;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.ServerCodeBean;
import com.taldedor.ri.routinginspection.bean.UrlsInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用保存的账号重新登录（接口返回611/613即token过期时调用）。
 * 还没有服务地址时，先像启动页那样取服务码、取各服务地址，再登录。
 * 登录成功（code 0）更新token、sid等会话信息；其它code清掉会话信息。结果在主线程交给LoginListener
 */
public class LoginUtils {

    public interface LoginListener {
        void onNext(LoginBean loginBean);

        void onError(Throwable e);
    }

    public static void login(final String name, final String pwd, final LoginListener listener) {
        // openid and unionid are read once, before any request, and sent with whichever login call
        // runs.
        final String openid = UserHelper.getOpenid();
        final String unionid = UserHelper.getUnionid();
        Observable<LoginBean> observable;
        if (TextUtils.isEmpty(UserHelper.getBaseUrl())) {
            // The Http.getHttpService() call sits inside the function so it runs only after
            // loadServerUrls has reset Http's cache; the Boolean is ignored, and any exception
            // skips the login and goes straight to onError.
            observable = loadServerUrls(name, pwd).flatMap(new Func1<Boolean, Observable<LoginBean>>() {
                @Override
                public Observable<LoginBean> call(Boolean ok) {
                    return Http.getHttpService().login(name, pwd, openid, unionid);
                }
            });
        } else {
            observable = Http.getHttpService().login(name, pwd, openid, unionid);
        }
        // subscribeOn(io) also covers the blocking posts inside loadServerUrls, because they run
        // in fromCallable.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        LogUtils.e("code", bean.code + "");
                        // Success needs both code 0 and a data block; code 0 without data falls
                        // into the clearing branch.
                        if (bean.code == 0 && bean.getData() != null) {
                            UserHelper.setRoleId(bean.getData().getKey());
                            UserHelper.setToken(bean.getData().getToken());
                            UserHelper.setSid(bean.getData().getSid());
                            UserHelper.setUnitId(bean.getData().getUnitId());
                            UserHelper.setUkey(bean.getData().getUkey());
                            UserHelper.setEid(bean.getData().getEid());
                            // duty is stored only for the role whose key equals UserHelper.JIANDU.
                            if (UserHelper.JIANDU.equals(bean.getData().getKey())) {
                                UserHelper.setDuty(bean.getData().duty);
                            }
                            // Binds the push alias to eid, using sequence number 0.
                            JPushInterface.setAlias(MyApplication.context, 0, bean.getData().getEid());
                        } else {
                            // Only these five values are cleared; the role, unit and other ids
                            // from an earlier success stay stored.
                            UserHelper.setImei("");
                            UserHelper.setToken("");
                            UserHelper.setSid("");
                            UserHelper.setImgUrl("");
                            UserHelper.setBaseUrl("");
                        }
                        // The listener receives the bean on both branches, so callers must check
                        // code themselves.
                        if (listener != null) {
                            listener.onNext(bean);
                        }
                    }
                });
    }

    /**
     * 取服务码，再按服务码取各服务地址存入UserHelper，并让Http按新地址重建
     */
    private static Observable<Boolean> loadServerUrls(final String name, final String pwd) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Gson gson = new Gson();
                ServerCodeBean serverCodeBean = gson.fromJson(post(com.calrira.http.HttpService.DEFAULT_CODE,
                        new FormBody.Builder().add("LoginName", name).add("LoginPwd", pwd).build()), ServerCodeBean.class);
                if (serverCodeBean == null || serverCodeBean.code != 0 || serverCodeBean.getData() == null) {
                    throw new IOException("获取服务码失败" + (serverCodeBean == null ? "" : "：" + serverCodeBean.getMsg()));
                }
                // Concatenating with an empty string turns the server code into text, whatever its
                // declared type, for both storage and the next form post.
                String serverCode = serverCodeBean.getData().getServerCode() + "";
                UserHelper.setServercode(serverCode);
                UrlsInfoBean urlsInfoBean = gson.fromJson(post(com.calrira.http.HttpService.DEFAULT_URL,
                        new FormBody.Builder().add("ServerCode", serverCode).build()), UrlsInfoBean.class);
                if (urlsInfoBean == null || urlsInfoBean.code != 0 || urlsInfoBean.getData() == null) {
                    throw new IOException("获取服务地址失败" + (urlsInfoBean == null ? "" : "：" + urlsInfoBean.getMsg()));
                }
                // Entries with other url codes are ignored, and a missing Code_ServerUrl leaves
                // the stored base address as it was.
                for (UrlsInfoBean.Data data : urlsInfoBean.getData()) {
                    if ("Code_ServerUrl".equals(data.getUrlCode())) {
                        UserHelper.setBaseUrl(data.getUrlInfo());
                    } else if ("Code_JicUrl".equals(data.getUrlCode())) {
                        UserHelper.setImgUrl(data.getUrlInfo());
                    } else if ("Code_NoticeUrl".equals(data.getUrlCode())) {
                        UserHelper.setNoticeUrl(data.getUrlInfo());
                    } else if ("Code_ExamUrl".equals(data.getUrlCode())) {
                        UserHelper.setExamUrl(data.getUrlInfo());
                    }
                }
                // Locks the same monitor as Http's static synchronized getters, so no thread can
                // rebuild from the old address between the two assignments.
                synchronized (Http.class) {
                    Http.httpService = null;
                    Http.retrofit = null;
                }
                return true;
            }
        });
    }

    /**
     * Blocks the calling thread; the body is read into a string before the finally closes the
     * response.
     */
    private static String post(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = Http.getOkHttpClient().newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
