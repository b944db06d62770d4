/*
 * Lists the exit records of one unit, given by the "unitId" extra, in a ListView. initView
 * connects an adapter to a shared list, and initData runs one request whose successful result is
 * appended to that list.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.widget.ListView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SafeExitListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SafeExitListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 安全出口、消防通道
 */
public class SafeExitActivity extends BaseActivity {

    @BindView(R.id.lv_safe_exit)
    ListView lvSafeExit;
    /**
     * Shared with the adapter by reference, so items are added in place before
     * notifyDataSetChanged.
     */
    private List<SafeExitListBean.SafeExitInfo> data = new ArrayList<>();
    private SafeExitListAdapter adapter;
    private SafeExitActivity activity;
    private String unitId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_exit;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("安全出口、消防通道");
        unitId = getIntent().getStringExtra("unitId");
        adapter = new SafeExitListAdapter(activity, data);
        lvSafeExit.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getExitList();
    }

    private void getExitList() {
        // The fourth argument is always "1" here, and the response is handled on the main thread.
        Http.getHttpService().getSafeExitList(UserHelper.getToken(), UserHelper.getSid(), unitId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SafeExitListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so after a failed load the list stays as it was.
                        LogUtils.e("失败", e.toString());
                    }

                    @Override
                    public void onNext(SafeExitListBean bean) {
                        // Items are appended to whatever the list holds, and after the single call
                        // from initData the list starts empty. A non-zero code leaves the list
                        // unchanged.
                        if (bean.code == 0){
                            data.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
