/*
 * Lets the user tick several accounts and returns their agent ids and usernames as two
 * comma-joined strings. initView splits the caller's "Eid" extra into eids and may override type
 * from the intent. initData starts the request, whose handler fills datas, ticks the rows whose
 * agent id is in eids and attaches the adapter. If the request fails with one of two exact error
 * strings, the handler logs in again with the stored name and password, then repeats the request
 * once that login returns code 0.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelectPeopleCheckAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPeopleCheckActivity extends BaseActivity {
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.listview)
    ListView listview;
    private SelectPeopleCheckAdapter selectPeopleAdapter;
    /**
     * Created once and only appended to, so each successful response adds to the rows already
     * there.
     */
    private List<AccountsBean.Account> datas = new ArrayList<>();
    private String eid;
    /**
     * Stays null when the extra is missing or empty, which skips preselection.
     */
    private String[] eids;
    /**
     * Defaults to 2; a caller passing 1 also gets the groups tested in the type == 1 branch of the
     * response handler.
     */
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    protected void initView() {
        initTitleBar("选择人员");
        eid = getIntent().getStringExtra("Eid");
        if (!TextUtils.isEmpty(eid)) {
            // For example, "a1,b2" gives {"a1","b2"}; these values are matched against agent ids,
            // not eids.
            eids = eid.split(",");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 2);
        }
    }

    @Override
    protected void initData() {
        getAllAccount();
    }

    @OnClick(R.id.btn_sure)
    public void onClickSure() {
        // Also returns when the adapter's list is null, so a tap before the data arrives does
        // nothing.
        if (selectPeopleAdapter == null || selectPeopleAdapter.getList() == null) {
            return;
        }
        String eid = "";
        String username = "";
        for (int i = 0; i < selectPeopleAdapter.getList().size(); i++) {
            if (selectPeopleAdapter.getList().get(i).isSelect()) {
                // Both strings grow in the same list order, so the nth name belongs to the nth
                // agent id; ticked rows a1/u1 and b2/u2 give "a1,b2," and "u1,u2,".
                eid += selectPeopleAdapter.getList().get(i).getAgentid() + ",";
                username += selectPeopleAdapter.getList().get(i).getUsername() + ",";
            }
        }
        // Each ticked row adds at least a comma, so a non-empty eid means at least one row was
        // ticked.
        if (!TextUtils.isEmpty(eid)) {
            // Drop the trailing separator
            eid = eid.substring(0, eid.length() - 1);
            // username also gained one comma per ticked row, so it is trimmed the same way.
            username = username.substring(0, username.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("Eid", eid);
            intent.putExtra("username", username);
            setResult(2, intent);
            finish();
        } else {
            ToastUtils.showShortToast(this, "请选择人员");
        }

    }

    private void getAllAccount() {
        Http.getHttpService().getAllAccount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), type, UserHelper.getRoleId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AccountsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Session rejected: log in again and retry
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        // Repeats the same request with the current type and eids;
                                        // a login with a nonzero code stops the retry here.
                                        getAllAccount();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onNext(AccountsBean bean) {
                        if (bean.code == 0) {
                            // Groups with the first label are kept for either type; groups with
                            // the second label are kept only when type is 1.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getPeopleType().equals("安全管理员")) {
                                    datas.addAll(bean.getData().get(i).getDataInfos());
                                }
                                if (type == 1) {
                                    if (bean.getData().get(i).getPeopleType().equals("安全责任人")) {
                                        datas.addAll(bean.getData().get(i).getDataInfos());
                                    }
                                }
                            }

                            // Each preselected agent id ticks every row carrying it, so duplicate
                            // rows are all ticked.
                            if (eids != null) {
                                for (int i = 0; i < eids.length; i++) {
                                    for (int j = 0; j < datas.size(); j++) {
                                        if (TextUtils.equals(eids[i], datas.get(j).getAgentid())) {
                                            datas.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }
                            UserHelper.getImgUrl();
                            // The adapter is attached only after preselection, so the first draw
                            // already shows the ticks.
                            selectPeopleAdapter = new SelectPeopleCheckAdapter(SelectPeopleCheckActivity.this, datas);
                            listview.setAdapter(selectPeopleAdapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

}
