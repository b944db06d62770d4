/*
 * Lists emergency plans and offers three row actions: opening a plan's details, toggling its
 * default flag and submitting a rehearsal. getView binds each PlanData to a recycled row and
 * attaches fresh listeners. The two server actions first pass through confirm, which runs the
 * given Runnable only when the positive button is pressed. setDefault and rehearse send the user's
 * token and sid through Http with RxJava, making the request on the io scheduler and handling the
 * result on the main thread. Only setDefault changes local state: it edits the shared PlanData
 * objects and refreshes the list to match the server.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.PlanInfoActivity;
import com.taldedor.ri.routinginspection.bean.PlanBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 应急预案列表适配器。
 * A row shows the plan name (with a "默认" tag for the default plan), its creation time and task
 * count. Tapping it opens PlanInfoActivity ("planId"). "设为默认/取消默认" sets the default plan
 * (one default at a time) and "演练" records a rehearsal of the plan, each after confirmation.
 */
public class PlanAdapter extends BaseAdapter {
    /**
     * An Activity rather than a plain Context, because rows start activities directly and confirm
     * builds an AlertDialog, which needs an activity window.
     */
    private Activity activity;
    /**
     * Shared with the caller; setDefault changes the isDefault flags on these objects in place.
     */
    private List<PlanBean.PlanData> data;

    public PlanAdapter(Activity activity, List<PlanBean.PlanData> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_plan_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_plan_name);
            holder.tvDefault = (TextView) convertView.findViewById(R.id.tv_plan_default);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_plan_info);
            holder.tvSetDefault = (TextView) convertView.findViewById(R.id.tv_plan_set_default);
            holder.tvRehearse = (TextView) convertView.findViewById(R.id.tv_plan_rehearse);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PlanBean.PlanData plan = data.get(position);
        // The default state is read at bind time and captured by the listeners; after a change,
        // notifyDataSetChanged rebinds the row so the captured value is current again.
        final boolean isDefault = plan.getIsDefault() == 1;
        holder.tvName.setText(plan.getPlanName());
        holder.tvDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        // A null creation time shows as empty instead of the text "null"; the task count is
        // printed as given.
        holder.tvInfo.setText("创建时间：" + (plan.getCreateTime() == null ? "" : plan.getCreateTime())
                + "    任务数：" + plan.getTaskCount());
        // The label follows the current state, and a click asks for the opposite: a default plan
        // offers to cancel, any other plan offers to become default.
        holder.tvSetDefault.setText(isDefault ? "取消默认" : "设为默认");

        // Listeners are set on every bind because a recycled view would otherwise act on the plan
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PlanInfoActivity.class)
                        .putExtra("planId", plan.getPlanID()));
            }
        });
        holder.tvSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request flag is the negation of the state at bind time, so a click on a
                // default plan sends "0" and a click on any other plan sends "1".
                confirm(isDefault ? "确定取消该默认预案吗？" : "确定将该预案设为默认预案吗？", new Runnable() {
                    @Override
                    public void run() {
                        setDefault(plan, !isDefault);
                    }
                });
            }
        });
        holder.tvRehearse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm("确定演练该预案吗？", new Runnable() {
                    @Override
                    public void run() {
                        rehearse(plan);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Cancel has no listener and only closes the dialog; only the confirm button runs action, on
     * the main thread.
     */
    private void confirm(String message, final Runnable action) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        action.run();
                    }
                }).show();
    }

    /**
     * 设置/取消默认预案；成功后本地同步，同一时间只有一个默认预案
     */
    private void setDefault(final PlanBean.PlanData plan, final boolean toDefault) {
        // Subscribing on io keeps the network call off the UI thread, and observing on the main
        // thread lets onNext touch the adapter and show toasts.
        Http.getHttpService().setDefaultPlan(UserHelper.getToken(), UserHelper.getSid(), plan.getPlanID(), toDefault ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only logs and shows a toast; no local flag
                        // has changed, so the list keeps its old state.
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(activity, "设置失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the local flags unchanged.
                        if (bean.code == 0) {
                            // Setting a new default first clears every plan's flag, so only one
                            // stays marked; cancelling touches only this plan. For example, with
                            // plans A (default) and B, setting B leaves A=0 and B=1.
                            if (toDefault) {
                                for (PlanBean.PlanData p : data) {
                                    p.setIsDefault(0);
                                }
                            }
                            plan.setIsDefault(toDefault ? 1 : 0);
                            // Rebinds all rows so the tags, labels and captured isDefault values
                            // reflect the new flags.
                            notifyDataSetChanged();
                            ToastUtils.showShortToast(activity, "设置成功");
                        } else {
                            ToastUtils.showShortToast(activity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 提交一次预案演练
     */
    private void rehearse(PlanBean.PlanData plan) {
        // Submits one rehearsal for the plan; success and failure each only show a toast, and the
        // list is not changed.
        Http.getHttpService().subYanlian(UserHelper.getToken(), UserHelper.getSid(), plan.getPlanID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(activity, "提交失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showShortToast(activity, "演练已提交");
                        } else {
                            ToastUtils.showShortToast(activity, bean.getMsg());
                        }
                    }
                });
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDefault;
        TextView tvInfo;
        TextView tvSetDefault;
        TextView tvRehearse;
    }
}
