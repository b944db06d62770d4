/*
 * Lets the user pick one of three text-size factors, 1, 0.85 or 1.15, kept in shared preferences
 * under "text_size_float". The chosen row is marked by turning its label white and showing its
 * check image. initView reads the stored factor to mark the current row. Each row click goes
 * through selectTextSize, which unmarks all three rows, stores the new factor, marks its row and
 * closes the screen.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.SpUtils;

public class SystemSettingsActivity extends BaseActivity {


    @BindView(R.id.tv_biaozhun)
    TextView tv_biaozhun;
    @BindView(R.id.tv_jiaoxiao)
    TextView tv_jiaoxiao;
    @BindView(R.id.tv_jiaoda)
    TextView tv_jiaoda;
    @BindView(R.id.iv_dui1)
    ImageView iv_dui1;
    @BindView(R.id.iv_dui2)
    ImageView iv_dui2;
    @BindView(R.id.iv_dui3)
    ImageView iv_dui3;


    @Override
    protected void initView() {
        // Defaults to 1 when nothing is stored. Any value other than exactly 1 or 0.85, such as
        // 1.15 or any other stored number, falls through to the third row.
        Float factor = (Float) SpUtils.get(this, "text_size_float", 1f);
        if (factor==1f) {
            tv_biaozhun.setTextColor(getResources().getColor(R.color.white));
            iv_dui1.setVisibility(View.VISIBLE);
        } else if (factor==0.85f) {
            tv_jiaoxiao.setTextColor(getResources().getColor(R.color.white));
            iv_dui2.setVisibility(View.VISIBLE);
        } else  {
            tv_jiaoda.setTextColor(getResources().getColor(R.color.white));
            iv_dui3.setVisibility(View.VISIBLE);
        }
        initTitleBar("字体大小");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_text_size1)
    public void onClickTextSize1(){
        selectTextSize(1f);
    }
    @OnClick(R.id.rl_text_size2)
    public void onClickTextSize2(){
        selectTextSize(0.85f);
    }
    @OnClick(R.id.rl_text_size3)
    public void onClickTextSize3(){
        selectTextSize(1.15f);
    }

    /**
     * The exact float comparisons hold because the three click handlers pass the same literals the
     * branches test; 1.15 reaches the else branch. Clearing every row first leaves exactly one row
     * marked. The factor is stored before finish, so it is saved even though the screen closes at
     * once.
     */
    public  void selectTextSize(float factor) {
        tv_biaozhun.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_jiaoxiao.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_jiaoda.setTextColor(getResources().getColor(R.color.textNotChecked));
        iv_dui1.setVisibility(View.GONE);
        iv_dui2.setVisibility(View.GONE);
        iv_dui3.setVisibility(View.GONE);

        SpUtils.put("text_size_float", factor);
        if (factor==1f) {
            tv_biaozhun.setTextColor(getResources().getColor(R.color.white));
            iv_dui1.setVisibility(View.VISIBLE);
        } else if (factor==0.85f) {
            tv_jiaoxiao.setTextColor(getResources().getColor(R.color.white));
            iv_dui2.setVisibility(View.VISIBLE);
        } else  {
            tv_jiaoda.setTextColor(getResources().getColor(R.color.white));
            iv_dui3.setVisibility(View.VISIBLE);
        }
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_settings;
    }
}
