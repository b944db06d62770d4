/*
 * Sends asynchronous POST requests through one lazily built OkHttpClient and hands the results
 * back on the main thread. OkHttpPost enqueues the call, and OkHttp runs the Callback on its own
 * worker thread. For that reason both the success text and the failure toast are re-posted through
 * mainHandler, which is bound to the main looper. A transport error, a non-success status or a
 * missing body all end in the same toast through fail, and none of them reach the caller's
 * OnDataFinish.
 */
package com.taldedor.ri.routinginspection.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接用OkHttp发POST请求（取服务码、服务地址、改密码等不走Retrofit的接口）。
 * 成功时把返回的文本交给主线程的OnDataFinish；失败只记日志并提示
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";

    /**
     * Built on first use by getClient and then shared by every request, so all calls use the same
     * connection pool and timeouts.
     */
    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDataFinish {
        void OnSuccess(String result);
    }

    /**
     * Synchronized so two threads arriving together cannot each build a client; the limits are 15
     * s to connect and 30 s for each read or write.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void OkHttpPost(final Context context, String url, RequestBody body, final OnDataFinish onDataFinish) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once; the result arrives later in one of the two callbacks below, off
        // the main thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.toString());
                fail(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // isSuccessful is true only for codes 200 to 299, so for example a 404 or 500
                    // is logged with its code and treated as a failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtils.e(TAG, "HTTP " + response.code());
                        fail(context);
                        return;
                    }
                    // The whole body is read here on the worker thread before posting, because the
                    // body can be consumed only once and the response is closed in finally.
                    final String result = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onDataFinish != null) {
                                onDataFinish.OnSuccess(result);
                            }
                        }
                    });
                } finally {
                    // Runs on the early return as well, so the connection is released in every
                    // path through this method.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread because a Toast must be shown from a looper thread and this is
     * called from OkHttp's worker.
     */
    private static void fail(final Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(context, "网络连接失败，请稍后重试");
            }
        });
    }
}
