/*
 * Lists patrol points, each row showing the device name, an icon chosen by device type id, and a
 * green or red dot for the device state. getView reads one point and fills its name, using a
 * placeholder when the name is empty. It then walks an else-if chain of string ids to pick a
 * drawable, falling back to a default icon for any id not listed. refresh replaces the list and
 * redraws.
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

public class AllPollingSiteAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Activity context;
    /**
     * Kept by reference from the constructor or refresh; getCount and getView read it directly.
     */
    private List<AllTypePollingsiteBean.Point> points;


    public AllPollingSiteAdapter(Activity context, List<AllTypePollingsiteBean.Point> points) {
        this.context = context;
        this.points = points;
        this.mInflator = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int i) {
        return points.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder=null;
        // Rows are inflated once and their views cached in a ViewHolder tag for reuse when
        // recycled.
        if (view==null){
            viewHolder=new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_polling_site, null);
            viewHolder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            viewHolder.tv_equipment =  view.findViewById(R.id.tv_equipment);
            viewHolder.view =   view.findViewById(R.id.view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        AllTypePollingsiteBean.Point point=points.get(i);
        // When TextUtil.isEmpty reports no device name, the row shows 暂无 rather than blank text.
        if (TextUtil.isEmpty(point.getDeviceName())){
            viewHolder.tv_equipment.setText("暂无");
        }else {
            viewHolder.tv_equipment.setText(point.getDeviceName());
        }

        // The id must be non-null and is matched exactly as a string, so "10" matches but "010" or
        // " 10" falls to the default icon. Each id appears once, so branch order does not change
        // the result. A new type needs its own branch before the final else.
        String deviceTypeId=point.getDeviceTypeId();
        // Every path sets an image, including the default. This matters because a recycled row's
        // ImageView would otherwise keep the previous point's icon.
        if (deviceTypeId.equals("1")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_kongzhiqi1);

        }else if (deviceTypeId.equals("10")){
            //燃气
            viewHolder.iv_equipment.setImageResource(R.drawable.gas_yellow);

        }else if (deviceTypeId.equals("102")){
            viewHolder.iv_equipment.setImageResource(R.drawable.firedoor_yellow);

        }else if (deviceTypeId.equals("103")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_fanghuofa1);

        }else if (deviceTypeId.equals("105")){
            viewHolder.iv_equipment.setImageResource(R.drawable.shexiangtou_huo);

        }else if (deviceTypeId.equals("115")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_paiyankou1);

        }else if (deviceTypeId.equals("117")){
            viewHolder.iv_equipment.setImageResource(R.drawable.fanhuojuanlianmen);

        }else if (deviceTypeId.equals("128")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_dianxiang1);

        }else if (deviceTypeId.equals("129")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_diangui1);

        }else if (deviceTypeId.equals("130")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_diefa1);

        }else if (deviceTypeId.equals("131")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_songfengkou1);

        }else if (deviceTypeId.equals("132")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_guangbo1);

        }else if (deviceTypeId.equals("134")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_kongzhigui1);

        }else if (deviceTypeId.equals("135")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_xinhaofa1);

        }else if (deviceTypeId.equals("136")){
            viewHolder.iv_equipment.setImageResource(R.drawable.camera_yellow);

        }else if (deviceTypeId.equals("137")){
            viewHolder.iv_equipment.setImageResource(R.drawable.smoke_alarm_yellow);

        }else if (deviceTypeId.equals("138")){
            viewHolder.iv_equipment.setImageResource(R.drawable.fire_hydrant_yellow);

        }else if (deviceTypeId.equals("139")){
            viewHolder.iv_equipment.setImageResource(R.drawable.autoalarm_yellow);

        } else if (deviceTypeId.equals("140")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.zidongmiehuo);
        }else if (deviceTypeId.equals("141")){
            viewHolder.iv_equipment.setImageResource(R.drawable.electrical_monitoring_yellow);

        }else if (deviceTypeId.equals("142")){
            // Ids 10 and 142 both map to the same gas icon.
            viewHolder.iv_equipment.setImageResource(R.drawable.gas_yellow);

        }else if (deviceTypeId.equals("143")){
            viewHolder.iv_equipment.setImageResource(R.drawable.yanwubaojing);

        }else if (deviceTypeId.equals("150")){
            viewHolder.iv_equipment.setImageResource(R.drawable.zhongdian_quyu);

        }else if (deviceTypeId.equals("21")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_tancehuilu1);

        }else if (deviceTypeId.equals("23")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shoudong1);

        }else if (deviceTypeId.equals("24")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_xiaohuoshuan1);

        }else if (deviceTypeId.equals("25")){
            viewHolder.iv_equipment.setImageResource(R.drawable.huozaitanceqi);

        }else if (deviceTypeId.equals("30")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_ganwen1);

        }else if (deviceTypeId.equals("40")){
            viewHolder.iv_equipment.setImageResource(R.drawable.fog_alarm_yellow);

        }else if (deviceTypeId.equals("91")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shuibeng1);

        }else if (deviceTypeId.equals("96")){
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_zhishiqi1);

        } else if (deviceTypeId.equals("107")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.yangan_y);
        } else if (deviceTypeId.equals("108")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.wengan_y);
        } else if (deviceTypeId.equals("144")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.shuiyuan_y);
        } else if (deviceTypeId.equals("106")) {
            // The last listed id before the default branch; any id not matched above, such as 999,
            // gets icon_moren1.
            viewHolder.iv_equipment.setImageResource(R.drawable.yewei_y);
        } else {
            //默认
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_moren1);

        }

        //是否正常
        if (point.getDeviceState()==1){
            // A device state of exactly 1 gets the green dot.
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_green);
        }else {
            // Any other state, including 0 or unexpected values, gets the red dot.
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_red);

        }

        return view;
    }

    /**
     * Replaces the list reference and redraws every visible row from the new points.
     */
    public void refresh(List<AllTypePollingsiteBean.Point> points){
        this.points=points;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView iv_equipment;
        TextView  tv_equipment;
        /**
         * The status dot whose background drawable is swapped between green and red.
         */
        View view;

    }

}
