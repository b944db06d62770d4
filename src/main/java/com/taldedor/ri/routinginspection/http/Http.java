/*
 * Holds the Retrofit service for the main server and one shared OkHttpClient, all created lazily.
 * getHttpService builds through getRetrofit, which reads UserHelper.getBaseUrl() only when nothing
 * is cached, so a later address change takes effect only after the public fields are reset to
 * null. The static synchronized methods lock the Http class, the same monitor LoginUtils takes
 * when clearing this cache.
 */
package com.taldedor.ri.routinginspection.http;

import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit入口。retrofit/httpService按UserHelper.getBaseUrl()懒加载；服务地址变了（重新取服务码后）
 * 调用方把两者置null，下次使用时按新地址重建。所有请求共用一个带TokenInterceptor的OkHttpClient
 */
public class Http {

    /**
     * Public and non-final so other code can null them; both must be cleared, or getHttpService
     * keeps returning a service bound to the old address.
     */
    public static Retrofit retrofit;
    public static HttpService httpService;

    private static OkHttpClient okHttpClient;

    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            httpService = getRetrofit().create(HttpService.class);
        }
        return httpService;
    }

    /**
     * 访问其它服务地址（如考试服务）的接口，每次按传入的地址新建
     */
    public static HttpService getHttpService1(String url) {
        // A new Retrofit is built on every call, but it still shares the single client and its
        // TokenInterceptor.
        return createRetrofit(url).create(HttpService.class);
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit(UserHelper.getBaseUrl());
        }
        return retrofit;
    }

    /**
     * Package-private so LoginUtils can send its raw form posts through the same client and
     * interceptor.
     */
    static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(normalize(baseUrl))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit要求baseUrl以"/"结尾
     */
    private static String normalize(String baseUrl) {
        // Null and empty values pass through unchanged; for example, a base of host/api becomes
        // host/api/, while host/api/ is returned as is.
        if (baseUrl == null || baseUrl.isEmpty() || baseUrl.endsWith("/")) {
            return baseUrl;
        }
        return baseUrl + "/";
    }
}
