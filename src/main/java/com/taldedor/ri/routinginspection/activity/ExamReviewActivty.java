/*
 * Shows a submitted exam question by question, with the score, each stored answer, the correct
 * answer and remarks. initData reads the submission id and score from the intent and calls
 * getData. A successful response is stored in examQuestionList, prepared by handleData and drawn
 * by updateQuestionView. The previous and next buttons and the popup's number grid then only move
 * currentPositon and redraw. Unlike the overdue screen, it shows the score, colours fill-in
 * answers by getDadui(), passes the answer to the adapter unconverted, and gives the popup adapter
 * "preview".
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.OptionsJoinedAdapter;
import com.taldedor.ri.routinginspection.adapter.QuestionNumberAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamReviewActivty extends BaseActivity {

    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.lv_options)
    ListViewForScrollView lvOptions;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_real_answer)
    TextView tvRealAnswer;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Kept so the anonymous listeners, toasts and adapters below can use the activity as their
     * Context.
     */
    private ExamReviewActivty activity;

    /**
     * Both start as empty strings but are overwritten by the intent extras. getStringExtra returns
     * null for an absent extra, and the score then prints as "null".
     */
    private String submitId = "";
    private String examScore = "";

    private ExamQuestionListBean examQuestionList;
    /**
     * Zero-based index into the question list. Every navigation path sets it and then calls
     * updateQuestionView, which reads the question at this index.
     */
    private int currentPositon = 0;//当前第几题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_exam;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("在线考试");
        // The menu icon in the title bar opens the question-number popup built in showPop.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_menu) {
            public void performAction(View view) {
                showPop();
            }
        });
    }

    @Override
    protected void initData() {
        // The submission id selects which answers getData loads, and the score is only displayed,
        // by handleData.
        submitId = getIntent().getStringExtra("submitId");
        examScore = getIntent().getStringExtra("score");
        getData();
    }

    @OnClick(R.id.tv_previous)
    public void onclickPrevious() {
        // updateQuestionView makes this button invisible at index 0, so a click only arrives from
        // index 1 upward.
        currentPositon--;
        updateQuestionView();
    }

    @OnClick(R.id.tv_next)
    public void onclickNext() {
        // updateQuestionView makes this button invisible at the last index, so a click only
        // arrives from an earlier question.
        currentPositon++;
        updateQuestionView();
    }


    // - - - - - - - - - - - - - 网络请求接口 - - - - - - - - - - - - -

    /**
     * 查看历史考试详情
     */
    private void getData() {
        // Loads the submitted answers for submitId on the io scheduler and delivers them on the
        // main thread, so onNext can touch views directly.
        Http.getHttpService1(UserHelper.getExamUrl())
                .getExamJoinedDetail(UserHelper.getToken(), UserHelper.getSid(),
                        UserHelper.getUnitId(), UserHelper.getEid(), submitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamQuestionListBean>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        // Failure only shows a toast. examQuestionList stays null, so no question
                        // is drawn and the popup does nothing.
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    public void onNext(ExamQuestionListBean bean) {
                        // A non-zero code shows a toast, as the overdue screen does.
                        if (bean.code == 0) {
                            examQuestionList = bean;
                            handleData();
                        } else {
                            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    // - - - - - - - - - - - - - 更新UI - - - - - - - - - - - - -

    private void handleData() {//处理数据
        // The score from the intent is written once before the questions are prepared. Example: a
        // score of 85 reads 本次得分：85分.
        tvScore.setText("本次得分：" + examScore + "分");
        for (ExamQuestionListBean.QuestionInfo info : examQuestionList.getData().getList()) {
            // For types 0 and 1, getIdeas() is written to JSON and read back as
            // ArrayList<IdeaInfo>, turning whatever Gson parsed into typed IdeaInfo objects. Type
            // "3" gets no list because its answer is shown as text.
            if (info.getQuestionType().equals("0") || info.getQuestionType().equals("1")) {
                String json = new Gson().toJson(info.getIdeas());
                info.setIdeaInfoList(new Gson().fromJson(json, new TypeToken<ArrayList<ExamQuestionListBean.IdeaInfo>>() {
                }.getType()));
            } else if (info.getQuestionType().equals("2")) {
                //构造成原来答案的格式 正确 错误
                List<ExamQuestionListBean.IdeaInfo> list = new ArrayList<>();
                // For type 2, two options are built in a fixed order, the 正确 option first and the
                // 错误 option second. The one whose key equals getTrueFlag() gets flag 1, so a
                // trueFlag of 正确 yields [正确:1, 错误:0].
                ExamQuestionListBean.IdeaInfo info1 = new ExamQuestionListBean.IdeaInfo();
                info1.setKey("正确");
                if (info.getTrueFlag().equals("正确")) {
                    info1.setIsTrueFlag(1);
                } else {
                    info1.setIsTrueFlag(0);
                }
                ExamQuestionListBean.IdeaInfo info2 = new ExamQuestionListBean.IdeaInfo();
                info2.setKey("错误");
                if (info.getTrueFlag().equals("错误")) {
                    info2.setIsTrueFlag(1);
                } else {
                    info2.setIsTrueFlag(0);
                }
                list.add(info1);
                list.add(info2);
                info.setIdeaInfoList(list);
            }
        }
        // Draws the question at currentPositon, which is still 0 on first load.
        updateQuestionView();
    }

    private void updateQuestionView() {//更新UI
        // Example with a count of 10: index 0 hides previous, index 9 hides next, and index 4
        // shows both.
        if (currentPositon == 0) {
            tvPrevious.setVisibility(View.INVISIBLE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }

        if (currentPositon == examQuestionList.getData().getCount() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        ExamQuestionListBean.QuestionInfo info = examQuestionList.getData().getList().get(currentPositon);
        String type = "";
        // The type string picks the label here and the visible answer view below. A type outside
        // "0" to "3" leaves the label empty and both views as they were.
        switch (info.getQuestionType()) {
            case "0":
                type = "单选题";
                break;
            case "1":
                type = "多选题";
                break;
            case "2":
                type = "判断题";
                break;
            case "3":
                type = "填空题";
                break;
        }
        switch (info.getQuestionType()) {
            case "0":
            case "1":
                lvOptions.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.GONE);
                break;
            case "2":
                lvOptions.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.GONE);
                break;
            case "3":
                lvOptions.setVisibility(View.GONE);
                tvAnswer.setVisibility(View.VISIBLE);
                break;
        }
        // Example: a true/false question worth 2 reads 判断题(2分).
        tvQuestionType.setText(type + "(" + info.getWillScore() + "分)");

        // Shown one-based, so index 2 of 10 displays 3/10.
        tvQuestionNumber.setText((currentPositon + 1) + "/" + examQuestionList.getData().getCount());

        tvQuestionTitle.setText(info.getQuestionTitle());

        if (info.getQuestionType().equals("3")) {
            tvAnswer.setText(info.getRealAnswer());
            // A getDadui() of exactly 1 selects color_1afa29. Any other value selects
            // color_d81e06.
            if (info.getDadui() == 1) {
                tvAnswer.setTextColor(getResources().getColor(R.color.color_1afa29));
            } else {
                tvAnswer.setTextColor(getResources().getColor(R.color.color_d81e06));
            }
        } else {
            // The answer goes to the adapter as returned, without the string conversion the
            // overdue screen applies. A new adapter is built on every redraw.
            OptionsJoinedAdapter adapter = new OptionsJoinedAdapter(activity, info.getIdeaInfoList(), info.getRealAnswer());
            lvOptions.setAdapter(adapter);
        }

        tvCorrectAnswer.setText(info.getTrueFlag());
        tvRealAnswer.setText(info.getRealAnswer());
        // The "" prefix turns a null remark into the text "null" instead of an empty view.
        tvRemarks.setText("" + info.getRemark());
    }

    private void showPop() {//显示弹框
        // There is nothing to number until a successful response has filled examQuestionList.
        if (examQuestionList == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_question_number1, null);
        // Fills the screen, and the last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        GridView gridView = view.findViewById(R.id.gridview);
        // The grid gets the "preview" mode string and the same list that currentPositon indexes,
        // so a grid position maps directly to a question index.
        QuestionNumberAdapter adapter = new QuestionNumberAdapter(activity, "preview", examQuestionList.getData().getList());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the index, closes the popup and then redraws, the same sequence the arrow
                // buttons use.
                currentPositon = position;
                popupWindow.dismiss();
                updateQuestionView();
            }
        });

        // Anchored below llBase.
        popupWindow.showAsDropDown(llBase);
    }
}
