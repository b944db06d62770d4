/*
 * Shows emergency supply entries in a ListView and lets the user delete one on the server. getView
 * fills each recycled row, using dateOf for the dates and isExpired for the expiry colour, and
 * installs a long-press listener that leads to confirmDelete. The dialog's positive button calls
 * delete. On success, delete removes the entry from the held list and redraws.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.EmergencySuppliesBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.timeselector.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 应急物资(设施器材)列表适配器。
 * Each row shows name, quantity, equipment, purchase and expiry dates; an expired entry shows its
 * expiry date in red. A long press deletes the entry after confirmation (not for role A1003, which
 * also gets no add button).
 */
public class EmergencySuppliesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied: a successful delete removes from this same list object, so
     * the list the caller passed in shrinks too.
     */
    private List<EmergencySuppliesBean.DataBean> data;

    public EmergencySuppliesAdapter(Context context, List<EmergencySuppliesBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 刷新列表
     */
    public void refresh(List<EmergencySuppliesBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emergency_supplies_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_supplies_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_supplies_number);
            holder.tvEquipment = (TextView) convertView.findViewById(R.id.tv_supplies_equipment);
            holder.tvProcurement = (TextView) convertView.findViewById(R.id.tv_supplies_procurement);
            holder.tvExpiration = (TextView) convertView.findViewById(R.id.tv_supplies_expiration);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The final local is captured by the long-press listener, so each press deletes the entry
        // bound to the row at this moment.
        final EmergencySuppliesBean.DataBean item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.tvNumber.setText("数量：" + item.getNumber());
        // Both branches set visibility because a recycled row may still be GONE from an earlier
        // entry that had no responsible person.
        if (TextUtil.isEmpty(item.getEName())) {
            holder.tvEquipment.setVisibility(View.GONE);
        } else {
            holder.tvEquipment.setVisibility(View.VISIBLE);
            holder.tvEquipment.setText("负责人：" + item.getEName());
        }
        holder.tvProcurement.setText("采购时间：" + dateOf(item.getProcurementTime()));
        holder.tvExpiration.setText("过期时间：" + dateOf(item.getExpirationTime()));
        // 已过期的物资用红色标出
        holder.tvExpiration.setTextColor(isExpired(item.getExpirationTime()) ? Color.RED : Color.parseColor("#666666"));

        // The listener is set or cleared on every bind; otherwise a recycled row could keep a
        // listener holding an earlier row's entry and delete the wrong one.
        if (!UserHelper.JIANDU.equals(UserHelper.getRoleId())) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(item);
                    return true;
                }
            });
        } else {
            convertView.setOnLongClickListener(null);
        }
        return convertView;
    }

    /**
     * 只显示日期部分，例如 "2020-05-01T00:00:00" 显示为 "2020-05-01"
     */
    private static String dateOf(String time) {
        // Null or empty gives an empty string, which isExpired then treats as not expired.
        if (TextUtil.isEmpty(time)) {
            return "";
        }
        // A value longer than 10 characters keeps only its first 10, e.g. a 19-character date-time
        // becomes its 10-character date; shorter values pass through unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Checks the expiry day against the device clock; a date part shorter than 10 characters, or
     * one that does not parse as yyyy-MM-dd, counts as not expired.
     */
    private static boolean isExpired(String time) {
        String day = dateOf(time);
        if (day.length() < 10) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
            // The parsed date is midnight at the start of the expiry day in the device's default
            // time zone; adding 24 hours keeps the entry valid through that whole day, and it
            // turns red from the following midnight.
            return date != null && date.getTime() + 24L * 3600 * 1000 <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    private void confirmDelete(final EmergencySuppliesBean.DataBean item) {
        new AlertDialog.Builder(context).setMessage("确定要删除“" + item.getName() + "”吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(item);
                    }
                }).show();
    }

    private void delete(final EmergencySuppliesBean.DataBean item) {
        // Sends the session token and id from UserHelper with the entry's GoodsID; the request
        // runs on an IO thread and the callbacks come back on the main thread, which onNext needs
        // because it changes the adapter and shows toasts.
        Http.getHttpService().deleteEmergencySupplies(UserHelper.getToken(), UserHelper.getSid(), item.getGoodsID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        ToastUtils.showShortToast(context, "删除失败");
                    }

                    @Override
                    public void onNext(Bean bean) {
                        // Code 0 means success; any other code keeps the entry and shows the
                        // server's message.
                        if (bean.code == 0) {
                            // Removes by object rather than by position, so positions that shifted
                            // while the request ran cannot cause a different entry to be removed.
                            data.remove(item);
                            notifyDataSetChanged();
                            ToastUtils.showShortToast(context, "删除成功");
                        } else {
                            ToastUtils.showShortToast(context, bean.getMsg());
                        }
                    }
                });
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvEquipment;
        TextView tvProcurement;
        TextView tvExpiration;
    }
}
