/*
 * Lists the accounts of the unit named by the caller and returns the rank and username of the
 * account the user picks. initView reads unitId from the intent. initData sets the request type
 * and starts the account request, and the response handler builds the adapter that onClickSure
 * later scans for a selected row. Unlike the handover screen, no row is preselected.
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

public class SelectPeopleActivity extends BaseActivity {
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.listview)
    ListView listview;
    private SelectPeopleAdapter selectPeopleAdapter;
    private List<AccountsBean.Account> datas;
    /**
     * Passed straight to the request; a missing extra leaves it null.
     */
    private String unitId;
    private int type =1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    protected void initView() {
        initTitleBar("选择人员");
        unitId = getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {
        if (UserHelper.getUkey().equals("U102")){
            type=1;
        }else {
            type=1;
        }
        getAllAccount();
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure() {
        // The list has not been loaded yet
        if (selectPeopleAdapter == null) {
            return;
        }
        // The first selected row in list order wins, and its rank, not its eid, is returned with
        // result code 2.
        for (int i = 0; i < selectPeopleAdapter.getList().size(); i++) {
            if (selectPeopleAdapter.getList().get(i).isSelect()) {
                Intent intent = new Intent();
                intent.putExtra("rank", selectPeopleAdapter.getList().get(i).getRank());
                intent.putExtra("username", selectPeopleAdapter.getList().get(i).getUsername());
                setResult(2, intent);
                finish();
                return;
            }
        }
        // No row is selected, so the activity stays open.
        ToastUtils.showLongToast(this, "请选择人员");
    }

    private void getAllAccount() {
        // The request runs on the IO scheduler and calls back on the main thread, where the
        // adapter is attached.
        Http.getHttpService().getAllAccount(UserHelper.getToken(), UserHelper.getSid(), unitId, type,UserHelper.getRoleId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AccountsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; without a response the adapter stays null and
                        // onClickSure returns early.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(AccountsBean bean) {
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // A group's type equals one label, so it can pass at most one of
                                // these two checks and its accounts are added once. Matching
                                // groups are merged in the order they arrive.
                                if (bean.getData().get(i).getPeopleType().equals("安全管理员")||bean.getData().get(i).getPeopleType().equals("消防安全管理人")) {
                                    datas.addAll(bean.getData().get(i).getDataInfos());
                                }
                                if (bean.getData().get(i).getPeopleType().equals("安全责任人")||bean.getData().get(i).getPeopleType().equals("消防安全责任人")) {
                                    datas.addAll(bean.getData().get(i).getDataInfos());
                                }
                            }
                            // The adapter is built only after the whole list is collected, so the
                            // confirm button never scans a partial list.
                            selectPeopleAdapter = new SelectPeopleAdapter(SelectPeopleActivity.this, datas);
                            listview.setAdapter(selectPeopleAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

}
