/*
 * Shows completed inspection tasks as a paged pull-to-refresh list and opens KeyInspectionActivity
 * for the task that is tapped. Pulling down resets to page 1 and replaces the rows; pulling up
 * requests the next page and appends it. Both gestures, the automatic refresh started in onResume
 * and the activity's refresh callback use getTaskList, which shares the page and isUpdate fields.
 * A successful response advances page only when it returns rows, and it switches the no-data view
 * on or off.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.supervision.KeyInspectionActivity;
import com.taldedor.ri.routinginspection.adapter.TaskAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.TaskBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.h.widget.pulltorefresh.PullToRefreshBase;
import com.h.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * KeyInspectionActivity calls onRefreshListenerComplete through this interface to force a reload
 * starting from page 1.
 */
public class SupervisionAlreadyInspectFragment extends BaseFragment implements KeyInspectionActivity.RefreshListener {


    @BindView(R.id.lv_task)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.layout_no_data)
    View noDataView;
    ListView lv_main;
    private List<TaskBean.Task> data = new ArrayList<>();
    private TaskAdapter taskAdapter;

    /**
     * True for a pull-down, where the next non-empty response replaces data, and false for a
     * pull-up, where it appends.
     */
    private boolean isUpdate;
    /**
     * Sent both as the task-type parameter of the request and as the "type" extra when a task is
     * opened.
     */
    public String type = "3";
    /**
     * The next page to request; it starts at 1 and increases only after a response that returns
     * rows.
     */
    private int page = 1;
    /**
     * Set in initView to the most recently initialised instance so other classes can reach it;
     * nothing here clears it.
     */
    public static SupervisionAlreadyInspectFragment supervisionAlreadyInspectFragment;


    @Override
    protected void initView() {
        supervisionAlreadyInspectFragment = SupervisionAlreadyInspectFragment.this;
    }

    @Override
    protected void initData() {
        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
        // lv_main is the inner ListView of the pull-to-refresh widget, so the adapter and item
        // clicks go on it, not on the wrapper.
        lv_main = mPullToRefreshListView.getRefreshableView();

        taskAdapter = new TaskAdapter(getActivity(), data);
        lv_main.setAdapter(taskAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                isUpdate = true;
                getTaskList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isUpdate = false;
                getTaskList();
            }
        });
    }

    /**
     * Each resume starts a pull-down refresh after a 500 ms delay, which runs onPullDownToRefresh
     * and reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        //加载数据
        mPullToRefreshListView.doPullRefreshing(true, 500L);
    }

    private void getTaskList() {
        Http.getHttpService().getTasks(UserHelper.getToken(), UserHelper.getSid(), type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskBean>() {
                    @Override
                    public void onCompleted() {
                        // Both the pull-up and pull-down indicators are stopped, because the
                        // callback does not track which gesture started the request.
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPullToRefreshListView.onPullUpRefreshComplete();
                        mPullToRefreshListView.onPullDownRefreshComplete();
                        Toast.makeText(getActivity(), "获取任务失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(TaskBean taskBean) {
                        if (taskBean.getCode() == 0) {
                            // Page 1 with 0 rows clears the list and shows the empty view; page 2
                            // with 0 rows keeps the current rows, toasts that everything is loaded
                            // and leaves page at 2.
                            if (page == 1 && taskBean.getData().size() == 0) {
                                data.clear();
                                taskAdapter.refresh(data);
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.GONE);
                                if (taskBean.getData().size() == 0) {
                                    Toast.makeText(getActivity(), "已获取所有已完成任务", Toast.LENGTH_LONG).show();
                                } else {
                                    // Example: a pull-down returns 10 rows for page 1, so data
                                    // becomes those 10 and page becomes 2; a later pull-up appends
                                    // page 2.
                                    page = page + 1;
                                    if (isUpdate) {
                                        data.clear();
                                    }
                                    data.addAll(taskBean.getData());
                                    taskAdapter.refresh(data);
                                }
                            }
                            // The item click listener is installed again after every successful
                            // response, which replaces the previous one with an identical
                            // listener.
                            setListener();
                        } else {
                            Toast.makeText(getActivity(), "获取任务失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void setListener() {
        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, so the row order in the adapter must match data.
                startActivity(new Intent(getActivity(), KeyInspectionActivity.class)
                        .putExtra("type", type)
                        .putExtra("TaskID", data.get(position).getTaskId()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_already_supervision;
    }

    @Override
    public void onRefreshListenerComplete() {
        // Clears the rows and resets to page 1, but isUpdate keeps its last value; a non-empty
        // answer then fills the empty list either way.
        data.clear();
        page = 1;
        getTaskList();
    }
}
