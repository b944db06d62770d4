/*
 * Lists the video devices of the unit whose id arrives in the unitId extra, and opens a stream for
 * the tapped device. initData asks for the device list with the stored token and sid; an error, a
 * non-zero code and an empty list all show the empty view with the same text. A non-empty list
 * gets a new adapter and click handler. A tap calls getVideoUrl, which asks for the stream address
 * and chooses the RTSP player or the general player from the address's first four characters.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.VideoAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SafeExitVideoBean;
import com.taldedor.ri.routinginspection.bean.VideoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频监控列表
 */
public class VideoListActivity extends BaseActivity {
    @BindView(R.id.gv_polling_site)
    GridView gv_polling_site;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Read once in initView and sent only with the device list request.
     */
    String unitId;
    private VideoAdapter videoAdapter;

    /**
     * Replaced by a new list on each successful reply; the click handler reads this field at tap
     * time, so it sees the list the current adapter was built from.
     */
    private List<VideoBean.Data> data;

    @Override
    protected void initView() {
        initTitleBar("视频监控");
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initData() {
        Http.getHttpService().getVideos(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and shown to the user the same way as an empty list.
                        e.printStackTrace();
                        gv_polling_site.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        tv_no_data.setText("暂无视频");
                    }

                    @Override
                    public void onNext(VideoBean bean) {
                        if (bean.code == 0) {
                            // The reply's items are copied into a new list, so the adapter holds
                            // this list and not the bean's.
                            data = new ArrayList<>();
                            data.addAll(bean.getData());
                            if (data.size() > 0) {
                                gv_polling_site.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                // A new adapter and a new click listener are set on every
                                // successful non-empty reply, replacing any earlier ones.
                                videoAdapter = new VideoAdapter(VideoListActivity.this,
                                        data);
                                gv_polling_site.setAdapter(videoAdapter);
                                gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        getVideoUrl(data.get(position).getDeviceId(),data.get(position).getDeviceName());
                                    }
                                });
                            } else {
                                gv_polling_site.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无视频");
                            }
                        } else {
                            gv_polling_site.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无视频");
                            // Only this branch logs the server's message; the user sees the same
                            // text as for an empty list.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void getVideoUrl(String deviceId,String videoName) {
        LogUtils.e("de-----", deviceId);
        // The stream request uses the unit id stored in UserHelper, not the unitId extra used for
        // the device list.
        Http.getHttpService().getSafeExitChannelVideo(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SafeExitVideoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showLongToast(VideoListActivity.this, "暂无视频信息");
                    }

                    @Override
                    public void onNext(SafeExitVideoBean bean) {
                        if (bean.code == 0) {
                            // An address starting "rtsp" opens VideoPlayRTSPActivity and one
                            // starting "http" opens VideoPlayerActivity; the comparison is
                            // case-sensitive, so "RTSP" in capitals goes to the general player.
                            Intent mIntent = new Intent();
                            // rtsp streams use their own player
                            if (bean.getData().substring(0, 4).equals("rtsp")) {
                                mIntent.setClass(VideoListActivity.this, VideoPlayRTSPActivity.class);
                            } else {
                                mIntent.setClass(VideoListActivity.this, VideoPlayerActivity.class);
                            }
                            mIntent.putExtra("url", bean.getData());
                            // The name and button extras are sent as empty strings; the videoName
                            // argument is not placed in the Intent.
                            mIntent.putExtra("name", "");
                            mIntent.putExtra("deviceId", deviceId);
                            mIntent.putExtra("button", "");
                            startActivity(mIntent);
                        } else {
                            // A non-zero code and a network error give the same toast, so the user
                            // cannot tell them apart.
                            ToastUtils.showLongToast(VideoListActivity.this, "暂无视频信息");
                        }
                    }
                });
    }
}
