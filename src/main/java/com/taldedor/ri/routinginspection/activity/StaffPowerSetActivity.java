/*
 * Lists every NFC user of the current unit through StaffPowerSetAdapter and, when the confirm
 * button is pressed, sends all of their NFC roles and ids back in one update request. The list is
 * loaded once from initView. The screen closes only when the update returns code 0.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.StaffPowerSetAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.GetAllNFCUserInfoByUnitBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StaffPowerSetActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    private StaffPowerSetAdapter staffPowerSetAdapter;
    /**
     * Shared with staffPowerSetAdapter. The same instance is cleared and refilled, and submit
     * reads from it.
     */
    private List<GetAllNFCUserInfoByUnitBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_power_set;
    }

    @Override
    protected void initView() {
        initTitleBar("设置NFC权限");
        staffPowerSetAdapter = new StaffPowerSetAdapter(this, list);
        listview.setAdapter(staffPowerSetAdapter);
        // Called after the adapter is attached, so the notifyDataSetChanged in onNext refreshes a
        // list that is already showing.
        getAllAccount();
    }

    @Override
    protected void initData() {

    }

    private void getAllAccount() {
        // Authenticates with the stored token and sid and scopes the query by the stored unit id.
        Http.getHttpService().GetAllNFCUserInfoByUnit(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAllNFCUserInfoByUnitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(GetAllNFCUserInfoByUnitBean bean) {
                        if (bean.code == 0) {
                            // Clear followed by addAll replaces earlier contents instead of
                            // appending to them. A response with a non-zero code leaves the list
                            // unchanged and is only logged.
                            list.clear();
                            list.addAll(bean.getData());
                            staffPowerSetAdapter.notifyDataSetChanged();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds two parallel comma-separated strings in list order, so the nth role belongs to the
     * nth eid. Example: users with roles 1 and 0 and eids 7 and 9 give nfcRole "1,0" and eId
     * "7,9". With an empty list both strings stay "" and the request is still sent.
     */
    @OnClick(R.id.btn_sure)
    public void submit() {
        String nfcRole = "";
        String eId = "";
        for (int i = 0; i < list.size(); i++) {
            nfcRole += list.get(i).getNFCRole() + ",";
            eId += list.get(i).getEId() + ",";
        }
        // drop the trailing comma
        if (nfcRole.length() > 0) {
            nfcRole = nfcRole.substring(0, nfcRole.length() - 1);
        }
        if (eId.length() > 0) {
            eId = eId.substring(0, eId.length() - 1);
        }

        Http.getHttpService().UpdateNFCRole(UserHelper.getToken(), UserHelper.getSid(), eId, nfcRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The server message is shown for every response, whatever its code.
                        ToastUtils.showShortToast(StaffPowerSetActivity.this,bean.msg);
                        if (bean.code == 0) {
                            finish();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
