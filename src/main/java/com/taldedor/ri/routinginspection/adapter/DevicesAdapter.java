/*
 * Builds one list row per device-type record, showing an icon, the type name with its total count,
 * and the abnormal, online and offline counts. getView reuses row views through a ViewHolder kept
 * in the view tag and rebinds every field on each call. Each of the three count panes opens a
 * device list for that type, filtered by a state number. The target screen and its extras depend
 * on the role id, which is read from UserHelper when the pane is tapped. The list given to the
 * constructor is held by reference, so the row count follows whatever that list holds when the
 * view asks.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.EquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.SocietyEquipmentListActivity;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;

import java.util.List;

public class DevicesAdapter extends BaseAdapter {


    /**
     * The activity is needed both to inflate rows and to start the follow-up screens from the
     * click handlers.
     */
    private Activity context;
    private LayoutInflater mInflator;


    /**
     * Backing records; getCount reads its size directly, so it must be non-null.
     */
    private List<DevicesTypeBean.TypeData> datas;

    public DevicesAdapter(Activity context, List<DevicesTypeBean.TypeData> datas) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply the positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row to reuse, so a new one is inflated and its
        // child views are looked up once and cached in the tag. Otherwise the cached holder is
        // reused with no findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_equipment, null);
            viewHolder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            viewHolder.tv_equipment = (TextView) view.findViewById(R.id.tv_equipment);
            viewHolder.tv_abnormal_number = (TextView) view.findViewById(R.id.tv_abnormal_number);
            viewHolder.tv_on_line = (TextView) view.findViewById(R.id.tv_on_line);
            viewHolder.tv_off_line = (TextView) view.findViewById(R.id.tv_off_line);

            viewHolder.ll_abnormal = view.findViewById(R.id.ll_abnormal);
            viewHolder.ll_on_line = view.findViewById(R.id.ll_on_line);
            viewHolder.ll_off_line = view.findViewById(R.id.ll_off_line);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The point type id picks the icon: eight fixed ids each map to their own drawable, and
        // they are compared in order until one matches.
        if (datas.get(position).getPointTypeId().equals("p101")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.dianqi);
        } else if (datas.get(position).getPointTypeId().equals("p102")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.zidong);
        } else if (datas.get(position).getPointTypeId().equals("p103")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.shuiyuan);
        } else if (datas.get(position).getPointTypeId().equals("p104")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.keranqi);
        } else if (datas.get(position).getPointTypeId().equals("p105")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.shebei_y);
        } else if (datas.get(position).getPointTypeId().equals("p106")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yewei);
        } else if (datas.get(position).getPointTypeId().equals("p107")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yangan);
        } else if (datas.get(position).getPointTypeId().equals("p108")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.wengan);
        }
        // The title is the type name followed by the total in parentheses, so a record named Pumps
        // with an all-number of 12 shows as Pumps(12).
        viewHolder.tv_equipment.setText(datas.get(position).getPointTypeName() + "(" + datas.get(position).getAllNumber() + ")");
        viewHolder.tv_abnormal_number.setText(datas.get(position).getAbnormal());
        viewHolder.tv_on_line.setText(datas.get(position).getOnline());
        viewHolder.tv_off_line.setText(datas.get(position).getOffline());

        // Listeners are set on every bind, not only at inflation, because a recycled row must
        // capture its new position. The abnormal pane sends state 2.
        viewHolder.ll_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // state：正常1 异常2 离线3
                if (UserHelper.getRoleId().equals("A1001")) {
                    // Role A1001, and A1004 in the next branch, go to EquipmentTypeActivity with
                    // the user's unit id plus the type id and state. The two branches build the
                    // same intent.
                    context.startActivity(new Intent(context, EquipmentTypeActivity.class)
                            .putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 2));
                } else if (UserHelper.getRoleId().equals("A1004")) {
                    context.startActivity(new Intent(context,
                            EquipmentTypeActivity.class).putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 2));
                } else {
                    // Any other role goes to SocietyEquipmentListActivity, which receives only the
                    // type id and state, with no unit id.
                    context.startActivity(new Intent(context, SocietyEquipmentListActivity.class)
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 2));
                }

            }
        });
        // Same role routing as the abnormal pane, but the online pane sends state 1.
        viewHolder.ll_on_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // state：正常1 异常2 离线3
                if (UserHelper.getRoleId().equals("A1001")) {
                    context.startActivity(new Intent(context, EquipmentTypeActivity.class)
                            .putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 1));
                } else if (UserHelper.getRoleId().equals("A1004")) {
                    context.startActivity(new Intent(context, EquipmentTypeActivity.class)
                            .putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 1));
                } else {
                    context.startActivity(new Intent(context,
                            SocietyEquipmentListActivity.class)
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 1));
                }
            }
        });

        // Same role routing again; the offline pane sends state 3.
        viewHolder.ll_off_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // state：正常1 异常2 离线3
                if (UserHelper.getRoleId().equals("A1001")) {
                    context.startActivity(new Intent(context, EquipmentTypeActivity.class)
                            .putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 3));
                } else if (UserHelper.getRoleId().equals("A1004")) {
                    context.startActivity(new Intent(context,
                            EquipmentTypeActivity.class).putExtra("unitId", UserHelper.getUnitId())
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 3));
                } else {
                    context.startActivity(new Intent(context,
                            SocietyEquipmentListActivity.class)
                            .putExtra("deviceTypeNum", datas.get(position).getPointTypeId())
                            .putExtra("state", 3));
                }
            }
        });


        return view;
    }


    /**
     * Caches the row's child views so recycled rows skip the lookups. The three LinearLayouts are
     * the clickable panes around the counts.
     */
    static class ViewHolder {
        private ImageView iv_equipment;
        private TextView tv_equipment;
        private TextView tv_abnormal_number;
        private TextView tv_on_line;
        private TextView tv_off_line;

        LinearLayout ll_abnormal;
        LinearLayout ll_on_line;
        LinearLayout ll_off_line;
    }
}
