/*
 * Edits an existing sub-account passed in as the "Account" extra, then posts the changes to the
 * server. initView fills the name, phone and remark inputs from that account and decides whether
 * the remark row and the superior selector are shown; selectPost and onActivityResult let the user
 * pick a superior, which sets rank. submit validates the inputs, sends them with the unit id and
 * the account's eid, and retries after a fresh login on HTTP 611 or 613. On success it either
 * forces a new login, when the signed-in user changed their own phone, or refreshes the account
 * lists and closes.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.fragment.nineplace.NinePlaceMyFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyMyFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMyFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMyFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.BroadcastUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.taldedor.ri.routinginspection.view.CommonPopupWindow;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;
import com.calrira.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改子账号界面
 */

public class ModifyChildAccountActivity extends BaseActivity {


    @BindView(R.id.tv_post)
    TextView tv_post;//选择岗位
    @BindView(R.id.et_name)
    EditText et_name;//子账号姓名
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_boss)
    LinearLayout ll_boss;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;

    /**
     * Snapshots of the inputs, refreshed by getEditText at the start of each submit; the request
     * itself reads the phone straight from et_phone.
     */
    String name, phone, remark;
    private CommonPopupWindow window;
    private List<String> datas;
    private ListView dataList;
    /**
     * Superior rank sent with the request. -1 means none is chosen and blocks submit. It becomes 0
     * when the edited account has rank 1, or takes the value SelectPeopleActivity returns.
     */
    private int rank = -1;
    private String unitId;//单位id
    /**
     * Identifies the edited account to the server; taken from the account in initView.
     */
    private String eid = "";//账号反馈的eid
    private static final int REQUESTCODE = 1;//请求码
    private boolean isSocietyUnit;//是否为讲师团的单位

    @Override
    protected void initView() {
        initPopupWindow();
        // Requires the "Account" extra, since every step below dereferences it.
        account = (AccountsBean.Account) getIntent().getSerializableExtra("Account");
        unitId = getIntent().getStringExtra("unitId");
        isSocietyUnit = getIntent().getBooleanExtra("isSocietyUnit", false);
        // Same condition as in getEditText: a user with role A1003 editing a unit not flagged
        // isSocietyUnit gets no remark input, and the remark is fixed instead.
        if (UserHelper.getRoleId().equals("A1003") && !isSocietyUnit) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
        }
        initTitleBar("修改子账号");
        //在这里和界面绑定
        eid = account.getEid();
        name = account.getUsername();
        et_name.setText(account.getUsername());
        phone = account.getPhone();
        et_phone.setText(account.getPhone());
        remark = account.getDescribe();
        et_remark.setText(account.getDescribe());
        // For rank 1 accounts the superior selector is hidden and rank is preset to 0, so submit's
        // rank check passes without a choice.
        if (account.getRank() == 1) {
            //代表是子账号编辑
            ll_boss.setVisibility(View.GONE);
            rank = 0;
        }
    }

    @Override
    protected void initData() {

    }

    /*
    保存修改的子账号
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        getEditText();
        // Checks run in order and stop at the first failure with a long toast: name, phone
        // present, phone format via AppUtils.isMobile, remark, then a chosen superior.
        if (TextUtil.isEmpty(name)) {
            ToastUtils.showLongToast(this, "请输入用户名");
            return;
        }
        if (TextUtil.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入手机号");
            return;
        }
        if (!AppUtils.isMobile(et_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入正确手机号");
            return;
        }

        // In the fixed-remark case this check always passes, since getEditText set remark to 职员.
        if (TextUtil.isEmpty(remark)) {
            ToastUtils.showLongToast(this, "请输入人员职责");
            return;
        }
        if (rank == -1) {
            ToastUtils.showLongToast(this, "请选择上级人员");
            return;
        }
        // The dialog is dismissed in onCompleted or onError.
        showUploadProgressDialog();
        Http.getHttpService().addAccount(UserHelper.getToken(), UserHelper.getSid(),
                unitId, name, et_phone.getText().toString(), remark, rank, eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        // Exact string match on the exception text, trailing space included; any
                        // other failure is only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password. On code 0, submit
                            // runs again from the start, re-reading and re-validating the inputs
                            // before the second request; a failed re-login is ignored.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        submit();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code == 0){
                            // Compares the signed-in phone with the account's original phone, and
                            // the edited phone with that original phone; both conditions true
                            // means the user changed their own phone.
                            if (TextUtils.equals(UserHelper.getUserPhone(), account.getPhone())
                                    && !TextUtils.equals(et_phone.getText().toString(), account.getPhone())) {
                                //如果修改的是当前账号的手机号
                                Toast.makeText(ModifyChildAccountActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                                // Clears the stored name, password, IMEI, token and sid, then
                                // opens Login2Activity and sends the finish broadcast from
                                // BroadcastUtils before closing.
                                UserHelper.setName("");
                                UserHelper.setPwd("");
                                UserHelper.setImei("");
                                UserHelper.setToken("");
                                UserHelper.setSid("");
                                startActivity(new Intent(ModifyChildAccountActivity.this, Login2Activity.class));
                                BroadcastUtils.sendFinishActivityBroadcast(ModifyChildAccountActivity.this);
                                finish();
                            } else {
                                // On success, account lists are refreshed through static
                                // instances: AccountManageActivity and the "my" fragment for the
                                // current role (A1001 society, A1002 trade, A1004 nine-place, otherwise
                                // supervision), each only while it is there.
                                if (AccountManageActivity.accountManageActivity != null) {
                                    AccountManageActivity.accountManageActivity.onUpdateAccountListener2();
                                }
                                if (UserHelper.getRoleId().equals("A1001")) {//讲师团
                                    if (SocietyMyFragment.societyMyFragment != null)
                                        SocietyMyFragment.societyMyFragment.onUpdateAccountListener2();
                                } else if (UserHelper.getRoleId().equals("A1002")) {//行业主管部门
                                    if (TradeMyFragment.tradeMyFragment != null)
                                        TradeMyFragment.tradeMyFragment.onUpdateAccountListener2();
                                } else if (UserHelper.getRoleId().equals("A1004")) {
                                    if (NinePlaceMyFragment.ninePlaceMyFragment != null)
                                        NinePlaceMyFragment.ninePlaceMyFragment.onUpdateAccountListener2();
                                } else
                                    SupervisionMyFragment.supervisionMyFragment.onUpdateAccountListener2();
                                finish();
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                        // Runs for every response, so the server message is shown on success and
                        // on failure alike; on the own-phone path it follows the long toast.
                        ToastUtils.showShortToast(ModifyChildAccountActivity.this, bean.msg);
                    }
                });
    }

    /**
     * Called at the start of submit so validation sees the current input values.
     */
    private void getEditText() {
        name = et_name.getText().toString();
        phone = et_phone.getText().toString();
        if (UserHelper.getRoleId().equals("A1003") && !isSocietyUnit) {//当前用户为监管单位，并且单位性质不为讲师团单位，则默认设置为“职员”
            remark = "职员";
        } else {
            remark = et_remark.getText().toString();
        }
    }

    @OnClick(R.id.tv_post)
    void selectPost() {
        // The result is handled in onActivityResult under REQUESTCODE.
        startActivityForResult(new Intent(this, SelectPeopleActivity.class).putExtra("unitId", unitId), REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for this request carries a choice. rank falls back to -1 if the extra
        // is absent, which keeps submit blocked, and the chosen person's username is shown in
        // tv_post.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            rank = data.getIntExtra("rank", -1);
            tv_post.setText(data.getStringExtra("username"));
        }
    }

    private void initPopupWindow() {
        // Builds a list popup of three fixed post names; choosing one closes the popup and puts
        // the name in tv_post without changing rank.
        datas = new ArrayList<String>();
        datas.add("法人");
        datas.add("安全管理员");
        datas.add("专职消防人员");
        DisplayMetrics dis = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        int height = dis.heightPixels;
        // The popup is the screen width less 32dp wide and a fifth of the screen height tall: on a
        // 1080x1920 screen where 32dp is 96px, that is 1080 - 96 = 984 px wide and 1920 * 0.2 =
        // 384 px high.
        int width = dis.widthPixels - DensityUtils.dp2px(this, 32);


        window = new CommonPopupWindow(this, R.layout.popup_list, width, (int) (height * 0.2)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = view.findViewById(R.id.data_list);
                dataList.setAdapter(new ArrayAdapter(ModifyChildAccountActivity.this, R.layout.item_popup_list, datas));
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        window.getPopupWindow().dismiss();
                        tv_post.setText(datas.get(position));
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // On dismiss, restores full window alpha and clears the dim flag so the activity
                // is no longer dimmed behind.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    AccountsBean.Account account;

    /**
     * Single-method refresh callback; its method name matches the one submit calls on the account
     * screens.
     */
    public interface UpdateAccountListener {
        void onUpdateAccountListener2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_child_account;
    }
}
