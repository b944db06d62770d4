/*
 * Shows associated devices, one row per AssociatedEquipmentDataBean.DataBean, with the device name
 * as text and an icon chosen from a single point type ID given at construction. Because that type
 * ID is fixed for the whole adapter, every row shows the same icon and only the name differs. The
 * first time a row is needed, getView inflates it from item_associated_equipment and keeps its two
 * views in a ViewHolder stored as the tag. When the list hands back a recycled row, getView finds
 * those cached views through the tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AssociatedEquipmentDataBean;

import java.util.ArrayList;
import java.util.List;

public class AssociatedEquipmentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with whatever it receives, which may be null.
     * getCount treats a null list as zero rows, so the list view then asks getView for no rows at
     * all.
     */
    List<AssociatedEquipmentDataBean.DataBean> mData=new ArrayList<>();
    private Context mContext;
    /**
     * Every row uses this value. It must not be null, since getView calls equals on it for each
     * row.
     */
    String mPointTypeID;
    public AssociatedEquipmentAdapter(List<AssociatedEquipmentDataBean.DataBean>data, Activity context, String mPointTypeID){
        this.mData =data;
        this.mContext=context;
        this.mPointTypeID=mPointTypeID;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing on size.
        if (mData!=null){
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        View view;
        // Without a recycled row, the layout is inflated and both child views are found once and
        // kept in the holder, which is set as the tag.
        if (convertView==null){
            holder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_associated_equipment,null);
            holder.iv_equipment = (ImageView)view.findViewById(R.id.iv_equipment);
            holder.tv_equipment = (TextView)view.findViewById(R.id.tv_equipment);
            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }
        // This maps the adapter-wide type ID string to a drawable by exact string match. Each ID
        // has exactly one branch, so the order of the tests does not matter. For example, 1 gives
        // icon_kongzhiqi1, both 10 and 142 give gas_yellow, and any unlisted ID gives icon_moren1.
        // The result is the same for every position, yet it is worked out again on each call.
        if (mPointTypeID.equals("1")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_kongzhiqi1);
        } else if (mPointTypeID.equals("10")) {
            holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (mPointTypeID.equals("102")) {
            holder.iv_equipment.setImageResource(R.drawable.firedoor_yellow);
        } else if (mPointTypeID.equals("103")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_fanghuofa1);
        } else if (mPointTypeID.equals("105")) {
            holder.iv_equipment.setImageResource(R.drawable.shexiangtou_huo);
        } else if (mPointTypeID.equals("115")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_paiyankou1);
        } else if (mPointTypeID.equals("117")) {
            holder.iv_equipment.setImageResource(R.drawable.fanhuojuanlianmen);
        } else if (mPointTypeID.equals("128")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_dianxiang1);
        } else if (mPointTypeID.equals("129")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_diangui1);
        } else if (mPointTypeID.equals("130")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_diefa1);
        } else if (mPointTypeID.equals("131")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_songfengkou1);
        } else if (mPointTypeID.equals("132")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_guangbo1);
        } else if (mPointTypeID.equals("134")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_kongzhigui1);
        } else if (mPointTypeID.equals("135")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_xinhaofa1);
        } else if (mPointTypeID.equals("136")) {
            holder.iv_equipment.setImageResource(R.drawable.camera_yellow);
        } else if (mPointTypeID.equals("137")) {
            holder.iv_equipment.setImageResource(R.drawable.smoke_alarm_yellow);
        } else if (mPointTypeID.equals("138")) {
            holder.iv_equipment.setImageResource(R.drawable.fire_hydrant_yellow);
        } else if (mPointTypeID.equals("139")) {
            holder.iv_equipment.setImageResource(R.drawable.autoalarm_yellow);
        } else if (mPointTypeID.equals("140")) {
            holder.iv_equipment.setImageResource(R.drawable.zidongmiehuo);
        } else if (mPointTypeID.equals("141")) {
            holder.iv_equipment.setImageResource(R.drawable.electrical_monitoring_yellow);
        } else if (mPointTypeID.equals("142")) {
            holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
        } else if (mPointTypeID.equals("143")) {
            holder.iv_equipment.setImageResource(R.drawable.yanwubaojing);
        } else if (mPointTypeID.equals("150")) {
            holder.iv_equipment.setImageResource(R.drawable.zhongdian_quyu);
        } else if (mPointTypeID.equals("21")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_tancehuilu1);
        } else if (mPointTypeID.equals("23")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_shoudong1);
        } else if (mPointTypeID.equals("24")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_xiaohuoshuan1);
        } else if (mPointTypeID.equals("25")) {
            holder.iv_equipment.setImageResource(R.drawable.huozaitanceqi);
        } else if (mPointTypeID.equals("30")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_ganwen1);
        } else if (mPointTypeID.equals("40")) {
            holder.iv_equipment.setImageResource(R.drawable.fog_alarm_yellow);
        } else if (mPointTypeID.equals("91")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_shuibeng1);
        } else if (mPointTypeID.equals("96")) {
            holder.iv_equipment.setImageResource(R.drawable.icon_zhishiqi1);
        } else if (mPointTypeID.equals("107")) {
            holder.iv_equipment.setImageResource(R.drawable.yangan_y);
        } else if (mPointTypeID.equals("108")) {
            holder.iv_equipment.setImageResource(R.drawable.wengan_y);
        } else if (mPointTypeID.equals("144")) {
            holder.iv_equipment.setImageResource(R.drawable.shuiyuan_y);
        } else if (mPointTypeID.equals("106")) {
            holder.iv_equipment.setImageResource(R.drawable.yewei_y);
        }else {
            holder.iv_equipment.setImageResource(R.drawable.icon_moren1);
        }
        // The device name is the only value that changes from row to row, and it is read after the
        // icon is set.
        AssociatedEquipmentDataBean.DataBean equipmentDataBean=mData.get(position);
        holder.tv_equipment.setText(equipmentDataBean.getDeviceName());
        return view;
    }
    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        public TextView tv_equipment;
        public ImageView iv_equipment;
    }
}
