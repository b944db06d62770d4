/*
 * Binds a list of inspection points to simple rows made of a name, a type icon and a coloured
 * status dot. The list view calls getCount and getView, and getView reuses recycled rows through a
 * ViewHolder kept in the row tag, then rewrites the three views from the point at that position.
 * The type-to-icon table is the same one PollingAdapter uses, so a new type has to be added to
 * both adapters to get the same icon. refresh swaps in a new list and triggers a rebind.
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
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean2;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 巡检设备的列表适配器
 **/
public class PollingSiteAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<PollingSiteBean2.DataBean.PointInfosBean> datas;
    private Activity context;

    /**
     * The activity supplies the layout inflater for new rows. The list is used as given, so the
     * caller's later changes show up after notifyDataSetChanged or refresh.
     */
    public PollingSiteAdapter(Activity context, List<PollingSiteBean2.DataBean.PointInfosBean> datas) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // One row per point in the current list; after refresh this reads the size of the new
        // list.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids are not tied to a particular point.
        return position;
    }

    /**
     * Rebinds the name, the icon and the status dot on every call, so a recycled row never keeps
     * another point's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // New rows are inflated only when there is no view to reuse; the holder caches the three
        // child views and is saved as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_polling_site, null);
            viewHolder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            viewHolder.tv_equipment = (TextView) view.findViewById(R.id.tv_equipment);
            viewHolder.view = view.findViewById(R.id.view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        PollingSiteBean2.DataBean.PointInfosBean bean = datas.get(position);
        // An empty or missing name is shown as a fixed placeholder text instead of a blank label.
        if (TextUtil.isEmpty(bean.getPointName())) {
            viewHolder.tv_equipment.setText("暂无");
        } else {
            viewHolder.tv_equipment.setText(bean.getPointName());
        }
        final String pointTypeID = bean.getPointTypeID();
        // Exact string matching of the type ID. Types 10 and 142 map to the same drawable, and any
        // ID without a branch, for example "999", falls back to icon_moren1.
        if (pointTypeID.equals("1")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_kongzhiqi1);
        } else if (pointTypeID.equals("10")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (pointTypeID.equals("102")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.firedoor_yellow);
        } else if (pointTypeID.equals("103")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_fanghuofa1);
        } else if (pointTypeID.equals("105")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.shexiangtou_huo);
        } else if (pointTypeID.equals("115")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_paiyankou1);
        } else if (pointTypeID.equals("117")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.fanhuojuanlianmen);
        } else if (pointTypeID.equals("128")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_dianxiang1);
        } else if (pointTypeID.equals("129")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_diangui1);
        } else if (pointTypeID.equals("130")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_diefa1);
        } else if (pointTypeID.equals("131")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_songfengkou1);
        } else if (pointTypeID.equals("132")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_guangbo1);
        } else if (pointTypeID.equals("134")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_kongzhigui1);
        } else if (pointTypeID.equals("135")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_xinhaofa1);
        } else if (pointTypeID.equals("136")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.camera_yellow);
        } else if (pointTypeID.equals("137")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.smoke_alarm_yellow);
        } else if (pointTypeID.equals("138")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.fire_hydrant_yellow);
        } else if (pointTypeID.equals("139")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.autoalarm_yellow);
        } else if (pointTypeID.equals("140")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.zidongmiehuo);
        } else if (pointTypeID.equals("141")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.electrical_monitoring_yellow);
        } else if (pointTypeID.equals("142")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (pointTypeID.equals("143")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yanwubaojing);
        } else if (pointTypeID.equals("150")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.zhongdian_quyu);
        } else if (pointTypeID.equals("21")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_tancehuilu1);
        } else if (pointTypeID.equals("23")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shoudong1);
        } else if (pointTypeID.equals("24")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_xiaohuoshuan1);
        } else if (pointTypeID.equals("25")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.huozaitanceqi);
        } else if (pointTypeID.equals("30")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_ganwen1);
        } else if (pointTypeID.equals("40")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.fog_alarm_yellow);
        } else if (pointTypeID.equals("91")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shuibeng1);
        } else if (pointTypeID.equals("96")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_zhishiqi1);
        } else if (pointTypeID.equals("107")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yangan_y);
        } else if (pointTypeID.equals("108")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.wengan_y);
        } else if (pointTypeID.equals("144")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.shuiyuan_y);
        } else if (pointTypeID.equals("106")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yewei_y);
        } else {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_moren1);
        }
        // Only status 1 gives a green dot. Every other value, 0 or 2 for example, gives a red one.
        // Both branches set the background, so a reused row loses its old colour.
        if (bean.getPointStatus() == 1) {//点位状态是否异常
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_green);
        } else {
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_red);
        }

        return view;
    }

    /**
     * Cached child views for one row, read back from the tag when the row is reused.
     */
    static class ViewHolder {
        ImageView iv_equipment;
        TextView tv_equipment;
        View view;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so getCount and getView read the
     * new list from then on.
     */
    public void refresh(List<PollingSiteBean2.DataBean.PointInfosBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
