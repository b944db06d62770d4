/*
 * Runs one timed online exam. The paper in the intent's "data" extra drives a network load of its
 * questions, which are turned into option lists, shown one at a time and answered in place. Each
 * question's IdeaInfo list holds its answer state: select flags for choice and true/false
 * questions, and the typed text in the first key for fill-in ones. Navigation, the number popup
 * and submission all read these same objects. A chronometer started after loading submits
 * automatically when the paper's duration runs out and sets isTimeOver, which then blocks
 * navigation. Submission turns the answers into JSON and posts them, and on success opens the
 * result screen and closes this one.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.OptionsAdapter;
import com.taldedor.ri.routinginspection.adapter.QuestionNumberAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AnswerSubmit;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;
import com.taldedor.ri.routinginspection.bean.SubExamResultBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.AppUtils;
import com.taldedor.ri.routinginspection.utils.RxBus;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrira.timeselector.TextUtil;
import com.calrira.view.ListViewForScrollView;
import com.calrira.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在线考试-答题页面
 */
public class ExamAnswerActivity extends BaseActivity {
    private ExamAnswerActivity activity;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.timer_use_second)
    Chronometer timerUsed;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.et_input_answer)
    EditText etInputAnswer;
    @BindView(R.id.lv_options)
    ListViewForScrollView lvOptions;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Paper chosen on the previous screen, read from the "data" extra; getQuestions and submitExam
     * dereference it, so the activity needs that extra to be present.
     */
    private ExamListBean.ExamInfo info = null;
    /**
     * Stays null until a response with code 0 arrives, which is why the menu action and submitExam
     * check it before use.
     */
    private ExamQuestionListBean questionListBean;//试题数据
    /**
     * Zero-based index into the question list, shown to the user as index + 1; previous and next
     * change it by one and the number popup sets it directly.
     */
    private int currentPositon = 0;// 当前题号
    /**
     * Set only by the chronometer tick when the duration is used up; afterwards navigation and the
     * popup are refused, and a successful submit shows an extra confirmation dialog first.
     */
    private boolean isTimeOver = false;// 考试时间是否结束
    /**
     * Kept so the listener tied to one fill-in question can be removed before the edit box is
     * refilled for another question.
     */
    private TextWatcher answerWatcher;// 当前填空题的输入监听

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_exam;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleBar("在线考试");
        // The menu icon opens the question-number popup only while time remains and questions are
        // loaded; the time check comes first, so an expired exam gets the submit hint rather than
        // the loading one.
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_menu) {
            @Override
            public void performAction(View view) {
                //弹出题目列表

                if (isTimeOver) {
                    ToastUtils.showToast(activity, "考试时间结束，请点击交卷");
                    return;
                }
                if (questionListBean == null) {
                    ToastUtils.showToast(activity, "试题未加载");
                    return;
                }
                showPop();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("data")) {
            info = (ExamListBean.ExamInfo) getIntent().getSerializableExtra("data");
        }

        getQuestions();
    }

    @OnClick(R.id.tv_previous)
    public void onclickPrevious() {

        if (isTimeOver) {
            ToastUtils.showToast(activity, "考试时间结束，请点击交卷");
            return;
        }

        // The previous button is invisible on the first question, so this decrement only runs from
        // index 1 or higher.
        currentPositon--;
        updateQuestionView();
    }

    @OnClick(R.id.tv_next)
    public void onclickNext() {

        if (isTimeOver) {
            ToastUtils.showToast(activity, "考试时间结束，请点击交卷");
            return;
        }

        // The next button is invisible on the last question, as counted by the response's count
        // field.
        currentPositon++;
        updateQuestionView();
    }

    /**
     * Not blocked by isTimeOver, so the submit button still works after time is up.
     */
    @OnClick(R.id.btn_submit)
    public void onclickSub() {

        // The confirm dialog opens unless this is a quick repeat tap.
        if (!AppUtils.isFastClick()) {
            showComfirmDialog();
        }
    }

    /**
     * 获取问题
     */
    private void getQuestions() {

        // Header text comes from the passed paper before the request, so it shows while the
        // questions load.
        tvExamName.setText(info.getPaperTitle());
        tvTotalTime.setText("限时：" + info.getDuration() + "分钟");

        // Fetches the paper's questions on an IO thread and delivers the result on the main
        // thread, since startExam touches views.
        Http.getHttpService1(UserHelper.getExamUrl())
                .getExamQuestionList(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getEid(), info.getPaperId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExamQuestionListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "获取试题失败");
                    }

                    @Override
                    public void onNext(ExamQuestionListBean bean) {
                        // A response whose code is not 0 is dropped without a message, leaving no
                        // question shown and the timer not started.
                        if (bean.code == 0) {
                            questionListBean = bean;
                            // handleData must run before startExam, because startExam's first
                            // updateQuestionView reads each question's IdeaInfo list.
                            handleData();
                            startExam();
                        }
                    }
                });
    }

    /**
     * Gives every question an IdeaInfo list that later holds its answer: types 0 and 1 convert the
     * server's ideas, type 2 gets two fixed options, and any other type gets one empty entry for
     * typed text.
     */
    private void handleData() {
        for (ExamQuestionListBean.QuestionInfo info : questionListBean.getData().getList()) {

            if (info.getQuestionType().equals("0") || info.getQuestionType().equals("1")) {
                // The ideas are written back to JSON and parsed again with a TypeToken, so the
                // stored list is typed as IdeaInfo objects.
                String s = new Gson().toJson(info.getIdeas());
                List<ExamQuestionListBean.IdeaInfo> infolist = new Gson().fromJson(s, new TypeToken<ArrayList<ExamQuestionListBean.IdeaInfo>>() {
                }.getType());
                info.setIdeaInfoList(infolist);
            } else if (info.getQuestionType().equals("2")) {
                List<ExamQuestionListBean.IdeaInfo> ideaInfoList = new ArrayList<>();
                ExamQuestionListBean.IdeaInfo trueOption = new ExamQuestionListBean.IdeaInfo();
                // These keys are also the answer text sent by submitExam, so a chosen true/false
                // answer is submitted as "正确" or "错误".
                trueOption.setKey("正确");
                ExamQuestionListBean.IdeaInfo falseOption = new ExamQuestionListBean.IdeaInfo();
                falseOption.setKey("错误");
                ideaInfoList.add(trueOption);
                ideaInfoList.add(falseOption);
                info.setIdeaInfoList(ideaInfoList);
            } else {
                //填空题
                List<ExamQuestionListBean.IdeaInfo> ideaInfoList = new ArrayList<>();
                // This single entry's key stores the typed answer, and its select flag marks the
                // question as answered.
                ExamQuestionListBean.IdeaInfo blank = new ExamQuestionListBean.IdeaInfo();
                ideaInfoList.add(blank);
                info.setIdeaInfoList(ideaInfoList);
            }
        }

    }

    /**
     * 开始考试（开始计时）
     */
    private void startExam() {

        // Resetting the base to now makes elapsed time count from the moment the questions
        // arrived, not from opening the screen.
        timerUsed.setBase(SystemClock.elapsedRealtime());//计时器清零
        // Computed right after setBase, hour is 0, so the format becomes "00:%s" and the
        // chronometer shows 00:MM:SS during the first hour.
        int hour = (int) ((SystemClock.elapsedRealtime() - timerUsed.getBase()) / 1000 / 60);
        timerUsed.setFormat("0" + String.valueOf(hour) + ":%s");
        timerUsed.start();

        timerUsed.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                // Seconds since the base; from 3600 on, the default text is replaced with hours,
                // e.g. 3725 s gives 01:02:05.
                int time = (int) ((SystemClock.elapsedRealtime() - timerUsed.getBase()) / 1000);
                if (time >= 3600) {
                    chronometer.setText(String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60));
                }

                // Duration is minutes as text and must parse as an integer; a duration of 30 ends
                // the exam at 1800 s, and stopping the clock before submitExam ends further ticks.
                if (time >= (Integer.parseInt(info.getDuration()) * 60)) {

                    timerUsed.stop();
                    isTimeOver = true;
                    submitExam();
                }
            }
        });

        // The first question is shown only once the timer is running.
        updateQuestionView();
    }

    private void updateQuestionView() {

        // Previous is hidden on the first question and next on the last, judged by the response's
        // count, which also feeds the "n/total" label.
        if (currentPositon == 0) {
            tvPrevious.setVisibility(View.INVISIBLE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }

        if (currentPositon == questionListBean.getData().getCount() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        // Captured by the listeners below, which write the answer straight into this question's
        // IdeaInfo list.
        final ExamQuestionListBean.QuestionInfo question = questionListBean.getData().getList().get(currentPositon);

        String type = "";

        // Only types 0 to 3 set a label and switch between the option list and the edit box; any
        // other type leaves an empty label and the previous visibility.
        switch (question.getQuestionType()) {
            case "0":// 单选题
                type = "单选题";
                lvOptions.setVisibility(View.VISIBLE);
                etInputAnswer.setVisibility(View.GONE);
                break;
            case "1":// 多选题
                type = "多选题";

                lvOptions.setVisibility(View.VISIBLE);
                etInputAnswer.setVisibility(View.GONE);
                break;
            case "2":// 判断题
                type = "判断题";

                lvOptions.setVisibility(View.VISIBLE);
                etInputAnswer.setVisibility(View.GONE);
                break;
            case "3":// 填空题
                type = "填空题";

                lvOptions.setVisibility(View.GONE);
                etInputAnswer.setVisibility(View.VISIBLE);

                break;
        }

        // e.g. a single-choice question with willScore 5 shows "单选题(5分)".
        tvQuestionType.setText(type + "(" + question.getWillScore() + "分)");
        tvQuestionNumber.setText((currentPositon + 1) + "/" + questionListBean.getData().getCount());
        tvQuestionTitle.setText(question.getQuestionTitle());

        if (question.getQuestionType().equals("3")) {//填空题

            // 移除上一道填空题的监听，避免其答案被本题内容覆盖
            if (answerWatcher != null) {
                etInputAnswer.removeTextChangedListener(answerWatcher);
            }

            // 填空题 答案保存ideaInfoList 第一个元素的key字段里
            etInputAnswer.setText("" + question.getIdeaInfoList().get(0).getKey());

            // Each edit copies the whole text into the blank's key, so the saved answer always
            // matches the box.
            answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String answer = "" + s.toString();
                    question.getIdeaInfoList().get(0).setKey(answer);

                    // The select flag is only set to true here; clearing the text leaves it as it
                    // was.
                    if (!TextUtil.isEmpty(answer)) {
                        question.getIdeaInfoList().get(0).setSelect(true);
                    }

                }
            };
            // Attached only after setText, so filling in the saved answer does not write back
            // through it.
            etInputAnswer.addTextChangedListener(answerWatcher);
        } else {
            // A new adapter over the same IdeaInfo objects, so earlier selections show again when
            // returning to a question.
            final OptionsAdapter adapter = new OptionsAdapter(activity, question.getIdeaInfoList());
            lvOptions.setAdapter(adapter);

            lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Types 0 and 2 allow one choice: tapping the selected option clears it,
                    // tapping another selects it and clears the rest. Type 1 toggles only the
                    // tapped option.
                    if (question.getQuestionType().equals("0") || question.getQuestionType().equals("2")) {
                        //单选
                        for (int k = 0; k < question.getIdeaInfoList().size(); k++) {

                            if (position == k) {
                                question.getIdeaInfoList().get(k).setSelect(!question.getIdeaInfoList().get(k).isSelect());
                            } else {
                                question.getIdeaInfoList().get(k).setSelect(false);
                            }
                        }
                    } else if (question.getQuestionType().equals("1")) {
                        //多选
                        question.getIdeaInfoList().get(position).setSelect(!question.getIdeaInfoList().get(position).isSelect());
                    }

                    // Redraws the rows so the changed select flags become visible.
                    adapter.notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * 显示题目列表
     */
    private void showPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_question_number, null);
        // Full-screen focusable popup listing every question number; picking one jumps there and
        // closes it, while cancel only closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        GridView gridView = view.findViewById(R.id.gridview);
        QuestionNumberAdapter adapter = new QuestionNumberAdapter(activity, "answer", questionListBean.getData().getList());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPositon = position;
                popupWindow.dismiss();
                updateQuestionView();
            }
        });

        // Anchored below llBase.
        popupWindow.showAsDropDown(llBase);


    }

    /**
     * 显示确认对话框
     */
    private void showComfirmDialog() {
        // Only the positive button submits; "否" has a null listener, which just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请确认是否要交卷？")
                .setNegativeButton("否", null)
                .setPositiveButton("交卷", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitExam();
                    }
                })
                .show();
    }

    /**
     * 提交试卷
     */
    private void submitExam() {

        // Covers a submit tap made before the questions have arrived.
        if (questionListBean == null) {
            ToastUtils.showToast(activity, "试题未加载");
            return;
        }
        List<AnswerSubmit> answers = new ArrayList<AnswerSubmit>();

        for (ExamQuestionListBean.QuestionInfo info : questionListBean.getData().getList()) {

            // An unanswered question sends an empty string, so every question still gets an entry.
            String select = "";

            if (info.getQuestionType().equals("3")) {//填空题

                select = "" + info.getIdeaInfoList().get(0).getKey();

            } else {
                for (ExamQuestionListBean.IdeaInfo inf : info.getIdeaInfoList()) {
                    if (inf.isSelect()) {
                        // Selected keys are joined with a leading comma, e.g. A and C give ",A,C",
                        // which substring(1) turns into "A,C"; with nothing selected, select stays
                        // empty and is not cut.
                        select = select + "," + inf.getKey();
                    }
                }

                if (!TextUtil.isEmpty(select)) {
                    select = select.substring(1);
                }
            }

            // Entries follow the order of the question list.
            answers.add(new AnswerSubmit(info.getQuestionId(), select));
        }

        // The progress dialog is dismissed on onNext, onError and onCompleted.
        showUploadProgressDialog();

        // The datetime returned with the questions is sent back along with the paper id and the
        // answers as a JSON array.
        Http.getHttpService1(UserHelper.getExamUrl())
                .submitExam(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), UserHelper.getUnitName(),
                        UserHelper.getEid(), UserHelper.getNickName(), questionListBean.getData().getDatetime(),
                        info.getPaperId(), new Gson().toJson(answers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubExamResultBean>() {
                    @Override
                    public void onCompleted() {

                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissProgressDialog();
                        ToastUtils.showToast(activity, "交卷失败，请重试");
                    }

                    @Override
                    public void onNext(final SubExamResultBean baseBean) {

                        dismissProgressDialog();

                        if (baseBean.code == 0) {
                            // On success, the "refreshExam" event is posted on RxBus before this
                            // screen is left.
                            RxBus.getDefault().post("refreshExam");
                            // After an automatic submit, the user must confirm a non-cancelable
                            // dialog before the result screen opens; a manual submit goes there
                            // straight away.
                            if (isTimeOver) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("提示")
                                        .setMessage("答题时间到，已提交试卷")
                                        .setCancelable(false)
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(activity, ExamSubSuccessActivity.class).putExtra("data", baseBean.getData()));
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                startActivity(new Intent(activity, ExamSubSuccessActivity.class).putExtra("data", baseBean.getData()));
                                finish();
                            }

                        } else {
                            // A non-zero code keeps this screen open and shows the server message.
                            ToastUtils.showToast(activity, baseBean.msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the chronometer ends its ticks, so the listener cannot call submitExam after
        // the screen is gone.
        timerUsed.stop();
    }
}
