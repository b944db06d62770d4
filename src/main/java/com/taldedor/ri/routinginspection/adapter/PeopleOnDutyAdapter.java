/*
 * Binds a list of on-duty people to reusable rows, filling each row with the name, department and
 * phone from one PeopleDepartInfo and making the phone field open the dialer. getView inflates a
 * row only when the list passes no recycled view. It caches the row's three TextViews in a
 * ViewHolder stored as the view's tag, and recycled rows reuse that holder. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged for the rows to follow.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DutyListBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 值班人员列表适配器：姓名、部门、电话；点电话打开拨号界面。
 */
public class PeopleOnDutyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, not copied; getCount reads its size directly, so it must not be
     * null.
     */
    private List<DutyListBean.PeopleDepartInfo> data;

    public PeopleOnDutyAdapter(Context context, List<DutyListBean.PeopleDepartInfo> data) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_people_on_duty_row, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_duty_name);
            holder.tvDepart = (TextView) convertView.findViewById(R.id.tv_duty_depart);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_duty_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DutyListBean.PeopleDepartInfo info = data.get(position);
        holder.tvName.setText(info.getName());
        holder.tvDepart.setText(info.getDepartName());
        holder.tvPhone.setText(info.getPhone());
        // A new listener is set on every bind, so a recycled row dials the number of the person it
        // now shows, captured through the final info.
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number skips the dial; ACTION_DIAL only opens the dialer with the
                // number filled in and places no call itself.
                if (!TextUtil.isEmpty(info.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getPhone()));
                    // NEW_TASK is needed because context may be a non-Activity Context, from which
                    // startActivity otherwise fails.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDepart;
        TextView tvPhone;
    }
}
