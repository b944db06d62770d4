/*
 * Settings screen for a spoken-voice choice and a text-size scale, both saved through SpUtils
 * under "voice" and "text_size_float". initView reads the stored values and highlights the
 * matching rows. Each click handler calls selectVoice or selectTextSize, which clears all three
 * rows of its group, saves the new value and highlights one row with white text and its iv_dui
 * image. Choosing a text size also recreates the activity, which runs initView again with the
 * saved value.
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

public class VoiceSettingActivity extends BaseActivity {


    @BindView(R.id.iv_dui1)
    ImageView iv_dui1;
    @BindView(R.id.iv_dui2)
    ImageView iv_dui2;
    @BindView(R.id.iv_dui3)
    ImageView iv_dui3;
    @BindView(R.id.iv_dui4)
    ImageView iv_dui4;
    @BindView(R.id.iv_dui5)
    ImageView iv_dui5;
    @BindView(R.id.iv_dui6)
    ImageView iv_dui6;

    @BindView(R.id.tv_voice)
    TextView tv_voice;

    @BindView(R.id.tv_biaozhun)
    TextView tv_biaozhun;
    @BindView(R.id.tv_jiaoxiao)
    TextView tv_jiaoxiao;
    @BindView(R.id.tv_jiaoda)
    TextView tv_jiaoda;

    @BindView(R.id.tv_nv)
    TextView tv_nv;
    @BindView(R.id.tv_nan)
    TextView tv_nan;
    @BindView(R.id.tv_close)
    TextView tv_close;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // 1.0f is the default when nothing is stored. Any value other than 1.0f or 0.85f,
        // including 1.15f, highlights the third size row.
        float size = (float) SpUtils.get(VoiceSettingActivity.this, "text_size_float", 1.0f);
        if (size == 1.0f) {
            tv_biaozhun.setTextColor(getResources().getColor(R.color.white));
            iv_dui1.setVisibility(View.VISIBLE);
        } else if (size == 0.85f) {
            tv_jiaoxiao.setTextColor(getResources().getColor(R.color.white));
            iv_dui2.setVisibility(View.VISIBLE);
        } else {
            tv_jiaoda.setTextColor(getResources().getColor(R.color.white));
            iv_dui3.setVisibility(View.VISIBLE);
        }
        // selectVoice also writes the value back, so the default "女" is saved the first time the
        // screen opens. tv_voice is set only here, so it keeps the value read at start while later
        // taps change only the rows.
        String voice = (String) SpUtils.get(VoiceSettingActivity.this, "voice", "女");
        selectVoice(voice);
        tv_voice.setText(voice);
        initTitleBar("语音播报");
    }


    @OnClick(R.id.tv_voice1)
    public void onClickVoice1() {
        selectVoice("女");
    }

    @OnClick(R.id.tv_voice2)
    public void onClickVoice2() {
        selectVoice("男");
    }

    @OnClick(R.id.tv_voice3)
    public void onClickVoice3() {
        selectVoice("关闭");
    }


    @OnClick(R.id.tv_text_size1)
    public void onClickTextSize1() {
        selectTextSize(1.0f);
    }

    @OnClick(R.id.tv_text_size2)
    public void onClickTextSize2() {
        selectTextSize(0.85f);
    }

    @OnClick(R.id.tv_text_size3)
    public void onClickTextSize3() {
        selectTextSize(1.15f);
    }


    /**
     * All three rows are reset first, so exactly one ends up highlighted. recreate() then rebuilds
     * the activity, and initView derives the highlight again from the saved value, which is why
     * the save has to come before recreate().
     */
    public void selectTextSize(float size) {
        tv_biaozhun.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_jiaoxiao.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_jiaoda.setTextColor(getResources().getColor(R.color.textNotChecked));
        iv_dui1.setVisibility(View.GONE);
        iv_dui2.setVisibility(View.GONE);
        iv_dui3.setVisibility(View.GONE);
        SpUtils.put("text_size_float", size);
        if (size == 1.0f) {
            tv_biaozhun.setTextColor(getResources().getColor(R.color.white));
            iv_dui1.setVisibility(View.VISIBLE);
        } else if (size == 0.85f) {
            tv_jiaoxiao.setTextColor(getResources().getColor(R.color.white));
            iv_dui2.setVisibility(View.VISIBLE);
        } else {
            tv_jiaoda.setTextColor(getResources().getColor(R.color.white));
            iv_dui3.setVisibility(View.VISIBLE);
        }

        recreate();
    }


    /**
     * Uses the same reset, save and highlight steps as selectTextSize but does not recreate the
     * activity. Any string other than "女" or "男", such as "关闭", selects the third row.
     */
    public void selectVoice(String voice) {
        tv_nv.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_nan.setTextColor(getResources().getColor(R.color.textNotChecked));
        tv_close.setTextColor(getResources().getColor(R.color.textNotChecked));
        iv_dui4.setVisibility(View.GONE);
        iv_dui5.setVisibility(View.GONE);
        iv_dui6.setVisibility(View.GONE);
        SpUtils.put(VoiceSettingActivity.this, "voice", voice);
        if (voice.equals("女")) {
            tv_nv.setTextColor(getResources().getColor(R.color.white));
            iv_dui4.setVisibility(View.VISIBLE);
        } else if (voice.equals("男")) {
            tv_nan.setTextColor(getResources().getColor(R.color.white));
            iv_dui5.setVisibility(View.VISIBLE);
        } else {
            tv_close.setTextColor(getResources().getColor(R.color.white));
            iv_dui6.setVisibility(View.VISIBLE);
        }
    }

}
