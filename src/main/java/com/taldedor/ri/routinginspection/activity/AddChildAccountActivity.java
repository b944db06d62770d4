/*
 * Shows a form for adding a sub-account under a unit, checks the input and posts it with
 * addAccount. initView reads unitId and isSocietyUnit from the starting intent and decides whether
 * the remark row is shown. getEditText repeats the same role test, so a hidden row gives a fixed
 * remark. The superior is picked on SelectPeopleActivity and comes back through onActivityResult
 * as rank, which submit requires to be nonzero. On success the account list screen is told to
 * refresh, if its static instance is set, and this screen closes.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.AppUtils;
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

public class AddChildAccountActivity extends BaseActivity {

    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    Button btn_submit;

    /**
     * Filled by getEditText right before the checks in submit, so they always hold the latest
     * input when validated.
     */
    String name;
    String phone;
    String remark;

    /**
     * Request code for SelectPeopleActivity; onActivityResult reads results under this code only.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Unit the account belongs to, taken from the intent extra unitId and passed to both
     * SelectPeopleActivity and addAccount.
     */
    private String unitId;
    /**
     * Superior chosen on SelectPeopleActivity; 0 means none chosen yet and blocks submit. It stays
     * 0 if the returned intent lacks the rank extra.
     */
    private int rank = 0;

    /**
     * Fixed entries of the popup list built in initPopupWindow; tapping one copies its text into
     * tv_post.
     */
    private List<String> datas;
    private ListView dataList;
    private CommonPopupWindow window;
    /**
     * From the intent, default false; together with the role id it decides whether the remark is
     * typed or fixed.
     */
    private boolean isSocietyUnit;

    @Override
    protected void initView() {
        initTitleBar("添加子账号");
        unitId = getIntent().getStringExtra("unitId");
        isSocietyUnit = getIntent().getBooleanExtra("isSocietyUnit", false);
        // Role id A1003 outside a society unit hides the remark row. getEditText must keep the
        // same test, or submit would ask for a remark that cannot be typed.
        if (UserHelper.getRoleId().equals("A1003") && !isSocietyUnit) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
        }
        initPopupWindow();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Reads the views first so validation sees what is on screen now.
        getEditText();
        // Checks run in this order and stop at the first failure, one toast each: empty name,
        // empty phone, phone rejected by AppUtils.isMobile, empty remark, then no superior chosen
        // (rank 0).
        if (TextUtil.isEmpty(name)) {
            ToastUtils.showLongToast(this, "请输入用户名");
        } else if (TextUtil.isEmpty(phone)) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (!AppUtils.isMobile(phone)) {
            ToastUtils.showLongToast(this, "请输入正确手机号");
        } else if (TextUtil.isEmpty(remark)) {
            ToastUtils.showLongToast(this, "请输入人员职责");
        } else if (rank == 0) {
            ToastUtils.showLongToast(this, "请选择上级人员");
        } else {
            // isFastClick keeps a quick double tap from sending the request twice. The progress
            // dialog shown here is dismissed in onCompleted or onError.
            if (!com.calrira.util.AppUtils.isFastClick()) {
                showUploadProgressDialog();
                Http.getHttpService().addAccount(UserHelper.getToken(), UserHelper.getSid(), unitId, name, phone, remark, rank, "")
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
                                // The whole exception text is compared, trailing space included.
                                // Only these two exact HttpException strings start a fresh login
                                // with the stored name and password; any other error is just
                                // logged.
                                if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString())
                                        || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                                    LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                        @Override
                                        public void onNext(LoginBean baseBean) {
                                            if (baseBean.code == 0) {
                                                // After the login succeeds, submit runs again from
                                                // the start, re-reading and re-checking the form
                                                // before sending.
                                                submit();
                                            }
                                        }

                                        // A failed re-login does nothing more; the progress dialog
                                        // was already dismissed above.
                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.code == 0) {
                                    // The static AccountManageActivity.accountManageActivity may
                                    // be null, so the refresh call is guarded before this screen
                                    // finishes.
                                    if (AccountManageActivity.accountManageActivity != null) {
                                        AccountManageActivity.accountManageActivity.onUpdateAccountListener();
                                    }
                                    finish();
                                } else {
                                    LogUtils.e("error", baseBean.getMsg());
                                }
                                // The server message is shown for every response code, success or
                                // not.
                                ToastUtils.showShortToast(AddChildAccountActivity.this, baseBean.msg);
                            }
                        });
            }
        }
    }

    /**
     * 请根据edittext对象获取其输入文本并做相应转换
     */
    private void getEditText() {
        name = et_name.getText().toString();
        phone = et_phone.getText().toString();
        // Same test as initView: when the remark row is hidden, the remark is the fixed string 职员,
        // so the empty-remark check in submit passes.
        if (UserHelper.getRoleId().equals("A1003") && !isSocietyUnit) {
            remark = "职员";
        } else {
            remark = et_remark.getText().toString();
        }
    }

    @OnClick(R.id.tv_post)
    void selectPost() {
        startActivityForResult(new Intent(this, SelectPeopleActivity.class).putExtra("unitId", unitId), REQUESTCODE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUESTCODE:
                // Only result code 2 counts as a selection. Any other code, for example from a
                // back press, leaves rank and tv_post unchanged.
                if (resultCode == 2) {
                    rank = data.getIntExtra("rank", 0);
                    tv_post.setText(data.getStringExtra("username"));
                }
                break;
        }

    }

    /**
     * Builds a CommonPopupWindow over datas, as wide as the screen minus 32dp and a fifth of the
     * screen height. For example, on a 1080x1920 screen where dp2px gives 96, it is 984 px wide
     * and 384 px tall.
     */
    private void initPopupWindow() {
        datas = new ArrayList<>();
        datas.add("法人");
        datas.add("安全管理员");
        datas.add("专职消防人员");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        int popupWidth = width - DensityUtils.dp2px(this, 32.0F);
        // The cast truncates the height, so a 1921 px screen still gives 384.
        window = new CommonPopupWindow(this, R.layout.popup_list, popupWidth, (int) (height * 0.2)) {
            @Override
            protected void initView() {
                View view = getContentView();
                dataList = view.findViewById(R.id.data_list);
                dataList.setAdapter(new ArrayAdapter<String>(AddChildAccountActivity.this, R.layout.item_popup_list, datas));
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup closes first, then the chosen entry goes into tv_post, the
                        // same view that shows the picked superior's name.
                        window.getPopupWindow().dismiss();
                        tv_post.setText(datas.get(position));
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // On dismiss the window alpha goes back to 1 and the dim-behind flag is cleared,
                // so the activity is not left dimmed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child_account;
    }

    /**
     * One-method callback for telling a screen to reload its account list; submit calls it on
     * AccountManageActivity after a successful add.
     */
    public interface UpdateAccountListener {
        void onUpdateAccountListener();
    }
}
