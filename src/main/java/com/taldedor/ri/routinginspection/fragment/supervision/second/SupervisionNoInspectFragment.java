/*
 * Shows a paged, pull-to-refresh list of tasks for the fixed task type "1" and opens
 * KeyInspectionActivity for a tapped task. initData wires the list, adapter and refresh listener.
 * Pulling down resets to page 1 and marks the next non-empty result as a replacement; pulling up
 * keeps the page number and appends. getTaskList runs the request off the main thread and applies
 * the result on it, advancing the page only when rows arrive. A static field exposes the live
 * instance from initView until onDestroy, and onRefreshListenerComplete reloads from page 1.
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

public class SupervisionNoInspectFragment extends BaseFragment implements KeyInspectionActivity.RefreshListener{
    ListView lv_main;
    /**
     * Backing list shared with the adapter and the item-click handler, so a clicked position
     * indexes straight into it.
     */
    private List<TaskBean.Task> data = new ArrayList<>();
    private TaskAdapter taskAdapter;
    @BindView(R.id.lv_task)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.layout_no_data)
    View noDataView;
    /**
     * Set in initView and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance cannot null out a newer one.
     */
    public static SupervisionNoInspectFragment supervisionNoInspectFragment;
    /**
     * Sent as the type argument of getTasks and passed on as the "type" extra when a task is
     * opened.
     */
    public String type = "1";

    @Override
    protected void initView() {
        supervisionNoInspectFragment = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (supervisionNoInspectFragment == this) {
            supervisionNoInspectFragment = null;
        }
    }

    /**
     * Next page to request; starts at 1 and only goes up after a non-empty page, so after pages 1
     * and 2 both return rows it holds 3.
     */
    private int page = 1;
    /**
     * True after a pull-down, so the next non-empty response clears data before adding; false
     * after a pull-up, so rows are appended.
     */
    private boolean isUpdate;

    @Override
    protected void initData() {
        mPullToRefreshListView.setPullRefreshEnabled(true);
        mPullToRefreshListView.setPullLoadEnabled(true);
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

    @Override
    public void onResume() {
        super.onResume();
        // Starts the widget's pull-down refresh, with a 500 argument, each time the fragment
        // resumes.
        mPullToRefreshListView.doPullRefreshing(true, 500);
    }

    /**
     * Both onCompleted and onError close the pull-up and the pull-down indicators, because the
     * caller may have started either one.
     */
    private void getTaskList() {
        Http.getHttpService().getTasks(UserHelper.getToken(), UserHelper.getSid(), type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskBean>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(TaskBean bean) {
                        if (bean.getCode() == 0) {
                            // An empty first page empties the list and shows the no-data view. An
                            // empty later page only shows the "all fetched" toast and leaves page
                            // unchanged, so the next pull-up asks for the same page again.
                            if (page == 1 && bean.getData().size() == 0) {
                                data.clear();
                                taskAdapter.refresh(data);
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.GONE);
                                if (bean.getData().size() == 0) {
                                    Toast.makeText(getActivity(), "已获取所有未完成任务", Toast.LENGTH_LONG).show();
                                } else {
                                    // Advanced before the rows are merged, so the next pull-up
                                    // requests the following page.
                                    page++;
                                    if (isUpdate) {
                                        data.clear();
                                    }
                                    data.addAll(bean.getData());
                                    taskAdapter.refresh(data);
                                }
                            }
                            // Re-attached after every successful response; the handler reads data
                            // at click time, so it always sees the current rows.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the task with this fragment's type and the TaskID of the clicked row.
                startActivity(new Intent(getActivity(), KeyInspectionActivity.class).putExtra("type", type).putExtra("TaskID", data.get(i).getTaskId()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_no_supervision;
    }

    @Override
    public void onRefreshListenerComplete() {
        // Empties the list and restarts at page 1 without touching isUpdate; since data is already
        // empty, the response fills it whether isUpdate is true or false.
        data.clear();
        page = 1;
        getTaskList();
    }
}
