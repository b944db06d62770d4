/*
 * Shows one account's name, phone, rank, duty state, duties and round head image. initView reads
 * the Account, unitId and isSocietyUnit extras and adds the modify action; initData fills the
 * views from the account, so it depends on initView having run first. The modify action compares
 * ranks, then opens ModifyChildAccountActivity with the same three extras and closes this screen.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.IntToSmallChineseNumber;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;
import com.calrira.view.TitleBar;

/**
 * 账号详情: shows the account passed in the "Account" extra. The edit action opens
 * ModifyChildAccountActivity with the same unitId and isSocietyUnit, under the same rank rule as
 * the account list: a larger rank number means less authority.
 */
public class AccountInfoActivity extends BaseActivity {

    private AccountsBean.Account account;
    private String unitId;
    private boolean isSocietyUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initView() {
        // The caller must supply an Account extra: initData and modify use account without
        // checking it for null.
        account = (AccountsBean.Account) getIntent().getSerializableExtra("Account");
        unitId = getIntent().getStringExtra("unitId");
        isSocietyUnit = getIntent().getBooleanExtra("isSocietyUnit", false);
        initTitleBar("账号详情");
        titlebar.addAction(new TitleBar.TextAction("修改") {
            @Override
            public void performAction(View view) {
                modify();
            }
        });
    }

    @Override
    protected void initData() {
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        TextView tv_rank = (TextView) findViewById(R.id.tv_rank);
        TextView tv_state = (TextView) findViewById(R.id.tv_state);
        TextView tv_describe = (TextView) findViewById(R.id.tv_describe);
        LinearLayout ll_describe = (LinearLayout) findViewById(R.id.ll_describe);
        ImageView iv_header = (ImageView) findViewById(R.id.iv_header);

        tv_name.setText(textOrNone(account.getUsername()));
        tv_phone.setText(textOrNone(account.getPhone()));
        tv_rank.setText(IntToSmallChineseNumber.ToCH(account.getRank()) + "级");
        // State 0 is on duty; any other value is off duty.
        tv_state.setText(account.getState() == 0 ? "在岗" : "离岗");
        // Supervision accounts outside a society unit have no duties field, as in the add form.
        if (UserHelper.getRoleId().equals("A1003") && !isSocietyUnit) {
            ll_describe.setVisibility(View.GONE);
        } else {
            ll_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(textOrNone(account.getDescribe()));
        }
        // The URL is the base from UserHelper.getImgUrl joined directly to the account's head
        // path. R.drawable.my shows while loading and on failure, and CircleTransform crops the
        // loaded image round.
        Picasso.with(this)
                .load(UserHelper.getImgUrl() + account.getUserHead())
                .error(R.drawable.my)
                .placeholder(R.drawable.my)
                .transform(new CircleTransform())
                .into(iv_header);
    }

    private static String textOrNone(String text) {
        // Null and empty both become 暂无, so blank fields still show a placeholder.
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    private void modify() {
        // The signed-in rank is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException.
        int rank = Integer.parseInt(UserHelper.getRank());
        // A larger number means less authority, so only accounts with an equal or larger number
        // can be edited: a rank-2 user may edit rank 2 or 3 but not rank 1.
        if (rank > account.getRank()) {
            Toast.makeText(this, "您的权限不够", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, ModifyChildAccountActivity.class)
                .putExtra("Account", account)
                .putExtra("unitId", unitId)
                .putExtra("isSocietyUnit", isSocietyUnit));
        // Closing here means pressing back in the editor skips this details screen.
        finish();
    }
}
