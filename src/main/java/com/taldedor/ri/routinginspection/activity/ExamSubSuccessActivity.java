/*
 * Shows the outcome of a submitted exam from a result object passed in the launching intent, and
 * offers two actions: going back, or opening ExamReviewActivty for that submission. initView
 * registers both controls with the single onClick handler. initData reads the "data" extra into
 * resultInfo and fills the views from it. onClick and setView both treat a null resultInfo as
 * nothing to show or review.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.SubExamResultBean;

public class ExamSubSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_exam_result)
    ImageView imageResult;
    @BindView(R.id.tv_exam_result)
    TextView tvResult;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_wrong_number)
    TextView tvWrongNumber;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_review)
    TextView tvReview;

    private SubExamResultBean.SubExamResultInfo resultInfo;
    /**
     * Same object as this; set in initView and used as the Context in onClick, so a click must not
     * be handled before initView has run.
     */
    private ExamSubSuccessActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_sub_success;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("在线考试");

        // Both controls share onClick, which chooses the action by view id.
        tvBack.setOnClickListener(this::onClick);
        tvReview.setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {
        // Without a "data" extra, resultInfo stays null and setView leaves the layout's default
        // texts in place.
        if (getIntent().hasExtra("data")) {
            resultInfo = (SubExamResultBean.SubExamResultInfo) getIntent().getSerializableExtra("data");
        }
        setView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_review:
                // With no result there is no submitId to review, so the tap is ignored and the
                // screen stays open.
                if (resultInfo == null) {
                    break;
                }
                // The score is sent as a String, so a score of 85 arrives as "85". finish then
                // closes this screen, so leaving the review does not return here.
                activity.startActivity(new Intent(activity, ExamReviewActivty.class)
                        .putExtra("submitId", resultInfo.getSubmitId())
                        .putExtra("score",resultInfo.getScore()+""));
                finish();
                break;
            default:
                break;
        }
    }

    private void setView() {
        if (resultInfo != null) {
            // Only an isPass of exactly 1 counts as passed; 0 or any other value shows the fail
            // icon, text and colour.
            if (resultInfo.getIsPass() == 1) {
                imageResult.setBackgroundResource(R.drawable.icon_exam_pass);
                tvResult.setText("通过");
                tvResult.setTextColor(getResources().getColor(R.color.color_1afa29));
            } else {
                imageResult.setBackgroundResource(R.drawable.icon_exam_nopass);
                tvResult.setText("未通过");
                tvResult.setTextColor(getResources().getColor(R.color.color_d81e06));
            }
            // Values are joined as they are, so a score of 85 with a full mark of 100 shows
            // 本次得分：85分 and 满分：100分.
            tvScore.setText("本次得分：" + resultInfo.getScore() + "分");
            tvTotal.setText("满分：" + resultInfo.getTotal() + "分");
            tvTime.setText("用时：" + resultInfo.getUsedTime());
            tvWrongNumber.setText("错题数：" + resultInfo.getErrorNum());
        }
    }
}
