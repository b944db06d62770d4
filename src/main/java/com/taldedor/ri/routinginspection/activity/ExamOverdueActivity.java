/*
 * Shows the questions of an exam paper one at a time in read-only form, with the stored answer,
 * the correct answer and remarks. initData reads the exam from the intent and calls getData. A
 * successful response is kept in examQuestionList, prepared by handleData and then drawn by
 * updateQuestionView. After that, the previous and next buttons and the number grid in the popup
 * only change currentPositon and redraw through updateQuestionView. examQuestionList stays null
 * until a response with code 0 arrives, which is why showPop checks it first.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.OptionsJoinedAdapter;
import com.taldedor.ri.routinginspection.adapter.QuestionNumberAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamOverdueActivity extends BaseActivity {

    @BindView(R.id.ll_base)
    LinearLayout llBase;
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
    private ExamOverdueActivity activity;

    private ExamListBean.ExamInfo examInfo;
    private ExamQuestionListBean examQuestionList;
    /**
     * Zero-based index into the question list. Every navigation path sets it and then calls
     * updateQuestionView, which reads the question at this index.
     */
    private int currentPositon = 0;//当前第几题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_overdue;
    }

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

    protected void initData() {
        // The intent must carry the exam under the key "data". getData dereferences it for the
        // paper id, so a missing extra fails there.
        examInfo = (ExamListBean.ExamInfo) getIntent().getSerializableExtra("data");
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

    //获取过期考试详情
    private void getData() {
        // Token, sid, unit id and eid come from UserHelper and the paper id from the exam passed
        // in. The call runs on the io scheduler and delivers on the main thread, so onNext can
        // touch views directly.
        Http.getHttpService1(UserHelper.getExamUrl())
                .getExamQuestionOverdueList(UserHelper.getToken(), UserHelper.getSid(),
                        UserHelper.getUnitId(), UserHelper.getEid(), examInfo.getPaperId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamQuestionListBean>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        // On failure only a toast is shown. examQuestionList stays null, so no
                        // question is drawn and the popup does nothing.
                        ToastUtils.showToast(activity, "网络请求失败");
                    }

                    public void onNext(ExamQuestionListBean bean) {
                        // Code 0 marks success. Any other code shows the server's message and
                        // leaves the screen unfilled.
                        if (bean.code == 0) {
                            examQuestionList = bean;
                            handleData();
                        } else {
                            ToastUtils.showToast(activity, bean.msg);
                        }
                    }
                });
    }


    // - - - - - - - - - - - - - 更新UI - - - - - - - - - - - - -

    private void handleData() {//处理数据
        // Gives every choice and true/false question an idea list of the same shape, so
        // updateQuestionView can hand any non-fill-in question to OptionsJoinedAdapter. Type "3"
        // questions get no list because their answer is shown as text.
        for (ExamQuestionListBean.QuestionInfo info : examQuestionList.getData().getList()) {
            if (info.getQuestionType().equals("0") || info.getQuestionType().equals("1")) {
                // For types 0 and 1, getIdeas() is written to JSON and read back as
                // ArrayList<IdeaInfo>, turning whatever Gson parsed into typed IdeaInfo objects.
                String json = new Gson().toJson(info.getIdeas());
                info.setIdeaInfoList(new Gson().fromJson(json, new TypeToken<ArrayList<ExamQuestionListBean.IdeaInfo>>() {
                }.getType()));
            } else if (info.getQuestionType().equals("2")) {
                //构造成原来答案的格式 正确 错误
                List<ExamQuestionListBean.IdeaInfo> list = new ArrayList<>();
                // For type 2, two options are built in a fixed order, the 正确 option first and the
                // 错误 option second. The one whose key equals getTrueFlag() gets flag 1, so a
                // trueFlag of 错误 yields [正确:0, 错误:1].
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
        // Example: a single-choice question worth 5 reads 单选题(5分).
        tvQuestionType.setText(type + "(" + info.getWillScore() + "分)");

        // Shown one-based, so index 2 of 10 displays 3/10.
        tvQuestionNumber.setText((currentPositon + 1) + "/" + examQuestionList.getData().getCount());

        tvQuestionTitle.setText(info.getQuestionTitle());

        // Fill-in answers go straight into tvAnswer with one fixed colour. Every other type gets a
        // new OptionsJoinedAdapter on each redraw, built from the list prepared in handleData and
        // the stored answer.
        if (info.getQuestionType().equals("3")) {
            tvAnswer.setText(info.getRealAnswer());
            tvAnswer.setTextColor(getResources().getColor(R.color.color_1afa29));
        } else {
            // The "" prefix hands the adapter a String. If getRealAnswer() returns null, the
            // adapter receives the text "null".
            OptionsJoinedAdapter adapter = new OptionsJoinedAdapter(activity, info.getIdeaInfoList(), "" + info.getRealAnswer());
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
        // The grid gets the "overdue" mode string and the same list that currentPositon indexes,
        // so a grid position maps directly to a question index.
        QuestionNumberAdapter adapter = new QuestionNumberAdapter(activity, "overdue", examQuestionList.getData().getList());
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
