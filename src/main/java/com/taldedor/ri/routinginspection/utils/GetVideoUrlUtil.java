/*
 * Asks the server for a camera's playback address using the stored token and sid, then opens a
 * player page chosen by the address scheme. The request runs on an I/O thread and its result is
 * observed on the main thread. There, a failure or an empty result shows a short toast, and a
 * usable address starts the activity with the extras the player reads.
 */
package com.taldedor.ri.routinginspection.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.taldedor.ri.routinginspection.activity.VideoPlayRTSPActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayerActivity;
import com.taldedor.ri.routinginspection.bean.VideoInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 取摄像头的播放地址并打开播放页：rtsp地址用RTSP播放页，其它用VideoPlayerActivity。
 * 传给播放页的extras：url、name、deviceId、button（可用的云台控制，如"up,down,zoom"）
 */
public class GetVideoUrlUtil {

    public static void getVideoUrl(final Activity activity, final String deviceId) {
        Http.getHttpService().getVideoInfo(UserHelper.getToken(), UserHelper.getSid(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(activity, "获取视频地址失败");
                    }

                    @Override
                    public void onNext(VideoInfoBean bean) {
                        // Any non-zero code, missing data or empty url counts as no video; the
                        // server's msg is shown when present, otherwise a fixed text.
                        if (bean.code != 0 || bean.getData() == null || TextUtils.isEmpty(bean.getData().getUrl())) {
                            ToastUtils.showShortToast(activity, TextUtils.isEmpty(bean.getMsg()) ? "暂无视频" : bean.getMsg());
                            return;
                        }
                        VideoInfoBean.Data data = bean.getData();
                        String url = data.getUrl();
                        Intent intent = new Intent();
                        // Only the prefix decides: an address starting with rtsp goes to the RTSP
                        // player, and anything else, such as http, goes to VideoPlayerActivity.
                        if (url.startsWith("rtsp")) {
                            intent.setClass(activity, VideoPlayRTSPActivity.class);
                        } else {
                            intent.setClass(activity, VideoPlayerActivity.class);
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("name", data.getName());
                        intent.putExtra("deviceId", deviceId);
                        // A null button list becomes "", so the player never receives a null
                        // extra.
                        intent.putExtra("button", data.getButton() == null ? "" : data.getButton());
                        activity.startActivity(intent);
                    }
                });
    }
}
