/*
 * Shows one training record. initView reads trainId, trainTitle and type from the intent and picks
 * the heading labels; initData then fetches the record by trainId. The response is handled on the
 * main thread: its text goes into et_fire_drill, and its URL list, minus PDF entries, feeds a
 * FireDrillPicAdapter grid. Tapping a cell opens VideoPlayerActivity for URLs ending in "mp4" and
 * DrawingInfoActivity for anything else.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayerActivity;
import com.taldedor.ri.routinginspection.adapter.FireDrillPicAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.FireDrillInfoBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FireDrillInfoActivity extends BaseActivity {
    @Override
    protected void initView() {
        trainId = getIntent().getStringExtra("trainId");
        trainTitle = getIntent().getStringExtra("trainTitle");
        // type starts at 0, so a missing extra falls through to the safety-meeting labels in the
        // final else branch; 1 selects training labels and 2 selects drill labels.
        type = getIntent().getIntExtra("type", type);
        initTitleBar(trainTitle);
        if (type == 1) {
            tv_img.setText("消防培训图片");
            tv_content.setText("消防培训");
        } else if (type == 2) {
            tv_img.setText("消防演练图片");
            tv_content.setText("消防演练");
        } else {
            tv_img.setText("安全例会图片");
            tv_content.setText("安全例会");
        }
    }

    FireDrillPicAdapter fireDrillPicAdapter;
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.et_fire_drill)
    TextView et_fire_drill;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_img)
    TextView tv_img;
    private List<String> imlUrls;
    String trainId;
    private String trainTitle;
    private int type;

    @Override
    protected void initData() {
        getFireDrillInfo();
    }

    private void getFireDrillInfo() {
        // The request runs on the io scheduler and its results come back on the main thread, so
        // the callbacks can update views directly.
        Http.getHttpService().getFireDrillInfo(UserHelper.getToken(), UserHelper.getSid(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireDrillInfoBean>() {
                    @Override
                    public void onCompleted() {
                        // The progress dialog is dismissed on both completion and error, so it
                        // closes whichever way the request ends.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        Toast.makeText(FireDrillInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(FireDrillInfoBean bean) {
                        // Only code 0 updates the screen; any other code just logs the message and
                        // leaves the grid as it was.
                        if (bean.code == 0) {
                            // A new list receives a copy of the server's URLs, so entries can be
                            // removed from it without touching the bean's own list.
                            imlUrls = new ArrayList<>();
                            imlUrls.addAll(bean.getData().getTrainUrlList());
                            Iterator<String> iterator = imlUrls.iterator();
                            while (iterator.hasNext()) {
                                String url = iterator.next();
                                // The check is case-sensitive: "a.pdf" and "a.PDF" are dropped,
                                // while "a.Pdf" stays.
                                if(url.endsWith("pdf") || url.endsWith("PDF")){
                                    iterator.remove();
                                }
                            }
                            et_fire_drill.setText(bean.getData().getTrainContent());
                            // The adapter is created on the first success; later successes hand it
                            // the new list through refresh.
                            if (fireDrillPicAdapter == null) {
                                fireDrillPicAdapter = new FireDrillPicAdapter(FireDrillInfoActivity.this, imlUrls);
                                gridView.setAdapter(fireDrillPicAdapter);
                            } else {
                                fireDrillPicAdapter.refresh(imlUrls);
                            }
                            // The listener reads the imlUrls field at tap time, so position
                            // indexes the latest filtered list.
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View itemView, int position, long id) {
                                    if(imlUrls.get(position).endsWith("mp4")){
                                        String url = imlUrls.get(position);
                                        // Only non-empty paths that do not start with "http" get
                                        // the image base URL as a prefix; full URLs pass through
                                        // unchanged.
                                        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                                            // For example, "Documents\v\a.mp4" becomes the base
                                            // URL plus "Documents/v/a.mp4", with every backslash
                                            // turned into a slash. A path without "Documents",
                                            // such as "/v/a.mp4", becomes base +
                                            // "Documents/v/a.mp4" with no slash replacement.
                                            if (url.contains("Documents")) {
                                                url = (UserHelper.getImgUrl() + url).replace('\\', '/');
                                            } else {
                                                url = (UserHelper.getImgUrl() + "Documents" + url);
                                            }
                                        }
                                        Intent intent = new Intent(FireDrillInfoActivity.this, VideoPlayerActivity.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("name", "会议视频");
                                        intent.putExtra("deviceId", "");
                                        intent.putExtra("button", "");
                                        startActivity(intent);
                                    }else{
                                        // Non-video entries pass their URL exactly as received,
                                        // without the base prefix that videos get.
                                        startActivity(new Intent(FireDrillInfoActivity.this, DrawingInfoActivity.class).putExtra("imgUrl", imlUrls.get(position)));

                                    }

                                }
                            });
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_drill_info;
    }
}
