/*
 * Feeds a list of inspection points from an AllTypePollingsiteBean into an Android list view, one
 * row per point, using the item_polling_site layout. The first time a row is needed, getView
 * inflates it and keeps its child views in a ViewHolder stored as the row's tag. When the list
 * hands back a recycled row, getView reuses that row and its cached views. Each call then writes
 * the point's name, number, a type icon and a dot whose color follows the point's state. refresh
 * swaps in a new list, and the points field is the one piece of state that getCount, getItem and
 * getView all read.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

public class AllPollingSiteAdapter2 extends BaseAdapter {
    private int state;
    private Activity context;
    /**
     * The field holds the caller's list by reference, so getCount and getView see any changes made
     * to that same list. It must not be null, because getCount calls size on it.
     */
    private List<AllTypePollingsiteBean.Point> points;
    private LayoutInflater mInflator;

    public AllPollingSiteAdapter2(Activity context, List<AllTypePollingsiteBean.Point> points) {
        this.context = context;
        this.points = points;
        mInflator = context.getLayoutInflater();
        this.state = state;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so after refresh the same ID can refer to a different
        // point.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means there is no recycled row to reuse. A new row is inflated, its
        // four child views are looked up once and kept in the holder, and setting the holder as
        // the tag lets the else branch get them back without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_polling_site, null);
            holder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            holder.tv_equipment = (TextView) view.findViewById(R.id.tv_equipment);
            holder.tvEquipmentNumber = (TextView) view.findViewById(R.id.tv_equipment_number);
            holder.view = view.findViewById(R.id.view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Every field below is written on every call, fallback branches included, because a
        // recycled row still shows the previous point's values until they are overwritten.
        AllTypePollingsiteBean.Point point = points.get(position);
        // When TextUtil.isEmpty reports the device name as empty, a fixed placeholder text is
        // shown instead of the name.
        if (TextUtil.isEmpty(point.getDeviceName())){
            holder.tv_equipment.setText("暂无");
        }else {
            holder.tv_equipment.setText(point.getDeviceName());
        }
        // Appending an empty string turns the number into text. If the getter returns an int,
        // passing it directly would pick the resource-ID overload of setText.
        holder.tvEquipmentNumber.setText(point.getDeviceNumber() + "");
        // The type ID is compared as a string with exact equals, so it must not be null, and for
        // example 01 does not match 1. Each ID appears in only one branch, so the order of the
        // tests does not change the result. Examples: 137 selects smoke_alarm_yellow, both 10 and
        // 142 select gas_yellow, and an unlisted ID such as 999 falls through to icon_moren1.
        String typeID = point.getDeviceTypeId();
        if (typeID.equals("1")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_kongzhiqi1);
        } else if (typeID.equals("10")) {
            holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (typeID.equals("102")) {
            holder.iv_equipment.setImageResource(R.drawable.firedoor_yellow);
        } else if (typeID.equals("103")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_fanghuofa1);
        } else if (typeID.equals("105")) {
            holder.iv_equipment.setImageResource(R.drawable.shexiangtou_huo);
        } else if (typeID.equals("115")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_paiyankou1);
        } else if (typeID.equals("117")) {
            holder.iv_equipment.setImageResource(R.drawable.fanhuojuanlianmen);
        } else if (typeID.equals("128")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_dianxiang1);
        } else if (typeID.equals("129")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_diangui1);
        } else if (typeID.equals("130")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_diefa1);
        } else if (typeID.equals("131")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_songfengkou1);
        } else if (typeID.equals("132")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_guangbo1);
        } else if (typeID.equals("134")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_kongzhigui1);
        } else if (typeID.equals("135")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_xinhaofa1);
        } else if (typeID.equals("136")) {
            holder.iv_equipment.setImageResource(R.drawable.camera_yellow);
        } else if (typeID.equals("137")) {
            holder.iv_equipment.setImageResource(R.drawable.smoke_alarm_yellow);
        } else if (typeID.equals("138")) {
            holder.iv_equipment.setImageResource(R.drawable.fire_hydrant_yellow);
        } else if (typeID.equals("139")) {
            holder.iv_equipment.setImageResource(R.drawable.autoalarm_yellow);
        } else if (typeID.equals("140")) {
            holder.iv_equipment.setImageResource(R.drawable.zidongmiehuo);
        } else if (typeID.equals("141")) {
            holder.iv_equipment.setImageResource(R.drawable.electrical_monitoring_yellow);
        } else if (typeID.equals("142")) {
            holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (typeID.equals("143")) {
            holder.iv_equipment.setImageResource(R.drawable.yanwubaojing);
        } else if (typeID.equals("150")) {
            holder.iv_equipment.setImageResource(R.drawable.zhongdian_quyu);
        } else if (typeID.equals("21")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_tancehuilu1);
        } else if (typeID.equals("23")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_shoudong1);
        } else if (typeID.equals("24")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_xiaohuoshuan1);
        } else if (typeID.equals("25")) {
            holder.iv_equipment.setImageResource(R.drawable.huozaitanceqi);
        } else if (typeID.equals("30")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_ganwen1);
        } else if (typeID.equals("40")) {
            holder.iv_equipment.setImageResource(R.drawable.fog_alarm_yellow);
        } else if (typeID.equals("91")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_shuibeng1);
        } else if (typeID.equals("96")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_zhishiqi1);
        }else if (typeID.equals("107")) {
            holder.iv_equipment.setImageResource(R.drawable.yangan_y);
        }else if (typeID.equals("108")) {
            holder.iv_equipment.setImageResource(R.drawable.wengan_y);
        }else if (typeID.equals("144")) {
            holder.iv_equipment.setImageResource(R.drawable.shuiyuan_y);
        }else if (typeID.equals("106")) {
            holder.iv_equipment.setImageResource(R.drawable.yewei_y);
        } else {
            holder.iv_equipment.setImageResource(R.drawable.icon_moren1);
        }
        // State 1 gives a green dot and state 2 a red one; any other value, including 0, gives the
        // yellow dot.
        if (point.getDeviceState() == 1) {
            holder.view.setBackgroundResource(R.drawable.shape_circle_green);
        } else if (point.getDeviceState() == 2) {
            holder.view.setBackgroundResource(R.drawable.shape_circle_red);
        } else {
            holder.view.setBackgroundResource(R.drawable.shape_circle_yellow);
        }
        return view;
    }

    /**
     * The view field is the dot whose background shows the device state.
     */
    static class ViewHolder {
        ImageView iv_equipment;
        TextView tv_equipment;
        TextView tvEquipmentNumber;
        View view;
    }

    /**
     * This replaces the list reference instead of merging into it, then notifyDataSetChanged makes
     * the list call getCount and getView again. The new list must not be null.
     */
    public void refresh(List<AllTypePollingsiteBean.Point> datas) {
        this.points = datas;
        notifyDataSetChanged();
    }
}
