/*
 * Shows a single-choice list of accounts for picking a handover person and returns that person to
 * the calling screen. initView reads the current person's eid from the intent, and initData starts
 * the account request. The request's onNext fills datas, marks the row matching that eid and
 * installs the adapter. onClickSure reads the selection back from that adapter, so it does nothing
 * until a successful response has arrived.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelectPeopleAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectHandoverPeopleActivity extends BaseActivity {
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.listview)
    ListView listview;
    private SelectPeopleAdapter selectPeopleAdapter;
    /**
     * Filled only by a successful response and handed to the adapter, whose list onClickSure later
     * scans.
     */
    private List<AccountsBean.Account> datas;
    /**
     * Result code passed to setResult together with the chosen eid and username.
     */
    static final int RESULTCODE = 2;
    String eid;
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    protected void initView() {
        initTitleBar("选择交接人");
        // May be null when the caller sends no eid; then no row is preselected, since equals(null)
        // returns false.
        eid = getIntent().getStringExtra("eid");
    }

    @Override
    protected void initData() {
        getAllAccount();
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure() {
        // The list has not been loaded yet
        if (selectPeopleAdapter == null) {
            return;
        }
        // The first selected row in list order is returned; any later selected rows are ignored.
        for (int i = 0; i < selectPeopleAdapter.getList().size(); i++) {
            if (selectPeopleAdapter.getList().get(i).isSelect()) {
                Intent intent = new Intent();
                intent.putExtra("eid", selectPeopleAdapter.getList().get(i).getEid());
                intent.putExtra("username", selectPeopleAdapter.getList().get(i).getUsername());
                setResult(RESULTCODE, intent);
                finish();
                return;
            }
        }
        // Reached when no row is selected; the screen stays open so the user can pick again.
        ToastUtils.showLongToast(this, "请选择交接人");
    }

    private void getAllAccount() {
        // The request runs on the IO scheduler and is observed on the main thread, so onNext may
        // touch listview directly; the last argument is the constant 2.
        Http.getHttpService().selectPeople(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), 2).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AccountsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the adapter is never created and the
                        // confirm button stays inert.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AccountsBean bean) {
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Only accounts from groups whose people type equals this label
                                // are kept; every other group is dropped.
                                if (bean.getData().get(i).getPeopleType().equals("安全管理员")) {
                                    datas.addAll(bean.getData().get(i).getDataInfos());
                                }
                            }
                            // Preselect the current handover person
                            for (int i = 0; i < datas.size(); i++) {
                                // Every account whose eid equals the one passed in is marked, so
                                // eid "7" selects each row with eid "7".
                                if (datas.get(i).getEid().equals(eid)) {
                                    datas.get(i).setSelect(true);
                                }
                            }

                            selectPeopleAdapter = new SelectPeopleAdapter(SelectHandoverPeopleActivity.this, datas);
                            listview.setAdapter(selectPeopleAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

}
