/*
 * Binds a list of maintenance records to recycled rows and gives each row two actions: a tap
 * starts WeibaoAddActivity with the record, and a long press asks for confirmation and then calls
 * the deleteWeibao service. The long press is offered only when the current role differs from
 * UserHelper.JIANDU. The adapter holds the caller's list itself rather than a copy, so a
 * successful delete removes the item from that same list before the rows are redrawn. The network
 * call runs on an io scheduler, and its result is handled on the main thread, where the list and
 * the views may be changed.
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
import com.taldedor.ri.routinginspection.activity.society.WeibaoAddActivity;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.WeibaoRecordBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.timeselector.TextUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 维保记录列表适配器。
 * A row shows device, place, maintenance content, who did it and when. Tapping it opens the record
 * in WeibaoAddActivity's detail mode ("type" "detail", the record as "data"); a long press deletes
 * it after confirmation (not for role A1003).
 */
public class WeibaoRecordAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to start activities, dialogs and toasts, so it has to be an
     * Activity rather than any Context.
     */
    private Activity activity;
    /**
     * The caller's list, read on every getView and shrunk by delete, so a change made by either
     * side shows on the next redraw.
     */
    private List<WeibaoRecordBean.WeibaoRecordItem> data;

    public WeibaoRecordAdapter(Activity activity, List<WeibaoRecordBean.WeibaoRecordItem> data) {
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
        // The position doubles as the id, so the ids after a deleted record shift down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its five text views; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_weibao_record_row, parent, false);
            holder = new ViewHolder();
            holder.tvDevice = (TextView) convertView.findViewById(R.id.tv_weibao_device);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_weibao_time);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_weibao_address);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_weibao_content);
            holder.tvUser = (TextView) convertView.findViewById(R.id.tv_weibao_user);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WeibaoRecordBean.WeibaoRecordItem item = data.get(position);
        // Builds "name（num）": name "X" with number "7" gives "X（7）", an empty name with that
        // number gives "（7）", and an empty number leaves the name alone.
        String device = TextUtil.isEmpty(item.getDeviceName()) ? "" : item.getDeviceName();
        if (!TextUtil.isEmpty(item.getDeviceNum())) {
            device += "（" + item.getDeviceNum() + "）";
        }
        holder.tvDevice.setText(device);
        // The time is shown as it comes, without a label.
        holder.tvTime.setText(item.getMainTime());
        // The building is followed by one space only when it is present: "B1" with "2F" gives "B1
        // 2F", a missing building gives "2F", and both missing leave "位置：" with nothing after it.
        String place = (TextUtil.isEmpty(item.getBuildName()) ? "" : item.getBuildName() + " ")
                + (TextUtil.isEmpty(item.getAddress()) ? "" : item.getAddress());
        holder.tvAddress.setText("位置：" + place);
        holder.tvContent.setText("维保内容：" + (TextUtil.isEmpty(item.getMainContent()) ? "" : item.getMainContent()));
        holder.tvUser.setText("维保人员：" + (TextUtil.isEmpty(item.getMainUserName()) ? "" : item.getMainUserName()));

        // Listeners are set again on every bind because the view is recycled; the final item
        // captured here makes each listener act on the record now shown, not on the one the view
        // first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record itself travels as the "data" extra, and its unit id is passed
                // separately as "unitId".
                activity.startActivity(new Intent(activity, WeibaoAddActivity.class)
                        .putExtra("type", "detail")
                        .putExtra("unitId", item.getUnitId())
                        .putExtra("data", item));
            }
        });
        if (!UserHelper.JIANDU.equals(UserHelper.getRoleId())) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(item);
                    // Returning true consumes the long press, so the tap handler does not also
                    // run.
                    return true;
                }
            });
        } else {
            // Setting null explicitly leaves this role's rows without any long-press handler.
            convertView.setOnLongClickListener(null);
        }
        return convertView;
    }

    /**
     * Only the positive button deletes; the negative button has no listener and only closes the
     * dialog.
     */
    private void confirmDelete(final WeibaoRecordBean.WeibaoRecordItem item) {
        new AlertDialog.Builder(activity).setMessage("确定要删除该维保记录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(item);
                    }
                }).show();
    }

    private void delete(final WeibaoRecordBean.WeibaoRecordItem item) {
        // Identifies the record to the server by its mainId, together with the current token and
        // sid.
        Http.getHttpService().deleteWeibao(UserHelper.getToken(), UserHelper.getSid(), item.getMainId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(activity, "删除失败");
                    }

                    @Override
                    public void onNext(Bean bean) {
                        // Only code 0 counts as success. Any other code leaves the list untouched
                        // and shows the server's message, while a failed request or a failed parse
                        // ends in onError with a fixed "删除失败" toast.
                        if (bean.code == 0) {
                            // Removes the first element equal to item from the shared list, then
                            // redraws, so the rows after it move up by one.
                            data.remove(item);
                            notifyDataSetChanged();
                            ToastUtils.showShortToast(activity, "删除成功");
                        } else {
                            ToastUtils.showShortToast(activity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Keeps the row's text views in the row tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvDevice;
        TextView tvTime;
        TextView tvAddress;
        TextView tvContent;
        TextView tvUser;
    }
}
