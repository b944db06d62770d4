/*
 * Shows a list of video tutorials and opens VideoPlayActivity with the name and address of the
 * tapped item. initView attaches the adapter to the shared data list and sets the click handler;
 * initData then fetches the list on an IO thread and applies the reply on the main thread. The
 * adapter and the click handler read the same list object, which each reply refills in place, so
 * both stay in step.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.VideoCoursetListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GetTeachInfoByKeyAndUKeyBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCourseListActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.layout_no_data)
    View noDataView;
    /**
     * Created once and handed to the adapter, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<GetTeachInfoByKeyAndUKeyBean.DataBean> data = new ArrayList<>();
    private VideoCoursetListAdapter adapter;

    @Override
    protected void initView() {
        initTitleBar("视频教程");
        adapter = new VideoCoursetListAdapter(this, data);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into data, which lines up with the
                // adapter's items as long as the ListView has no header view.
                startActivity(new Intent(VideoCourseListActivity.this,VideoPlayActivity.class)
                        .putExtra("videoName", data.get(position).getVideoName())
                        .putExtra("videoUrl", data.get(position).getVideoUrl()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course_list;
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        String roleId = UserHelper.getRoleId();
        String ukey = UserHelper.getUkey();
        Http.getHttpService().GetTeachInfoByKeyAndUKey(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getRoleId(), UserHelper.getUkey(),1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTeachInfoByKeyAndUKeyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; neither the list nor the empty view changes, so
                        // after a failed first load both keep their layout visibility.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetTeachInfoByKeyAndUKeyBean bean) {
                        // An error code, a null list and an empty list all show the empty view;
                        // data is left untouched in that case, so an earlier list stays in memory
                        // behind the hidden ListView.
                        if (bean.code == 0 && bean.getData() != null&&bean.getData().size()>0) {
                            data.clear();
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            lv_list.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        }else {
                            lv_list.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
