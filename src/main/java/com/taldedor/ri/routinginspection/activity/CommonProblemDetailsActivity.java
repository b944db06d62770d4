/*
 * Shows one problem, with its name as the title and its content as the body, both read from the
 * "problemName" and "problemContent" extras that the problem list sets.
 */
package com.taldedor.ri.routinginspection.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

public class CommonProblemDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem_details;
    }

    @Override
    protected void initView() {
        initTitleBar("问题详情");

        String problemContent = getIntent().getStringExtra("problemContent");
        String problemName = getIntent().getStringExtra("problemName");

        tv_title.setText(problemName);
        tv_text.setText(problemContent);
    }

    /**
     * Nothing is loaded here, since all content comes from the Intent in initView.
     */
    @Override
    protected void initData() {

    }
}
