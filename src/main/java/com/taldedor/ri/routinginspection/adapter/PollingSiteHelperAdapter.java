/*
 * Supplies list rows for a list of HelperBean.Data entries, each row showing a device name and an
 * icon chosen from that entry's device id. The constructor stores the caller's list reference, and
 * getCount and getView read it directly, so any later change to that list is what the next layout
 * pass sees. getView reuses a recycled row through a ViewHolder kept as the view's tag, and then
 * sets both the text and the icon for the requested position.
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
import com.taldedor.ri.routinginspection.bean.HelperBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

public class PollingSiteHelperAdapter extends BaseAdapter {
	/**
	 * Activity whose LayoutInflater inflates each new row in getView.
	 */
	private Activity context;
	private LayoutInflater mInflator;
	/**
	 * Backing rows read by position; getCount calls size on it, so it must be non-null.
	 */
	private List<HelperBean.Data> datas;

	public PollingSiteHelperAdapter(Activity context, List<HelperBean.Data> datas) {
		super();
		this.context = context;
		this.mInflator = context.getLayoutInflater();
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so an entry's id changes whenever entries before it
		// are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// two child views are looked up once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.item_polling_site_helper, null);
			holder.iv_equipment = (ImageView) convertView.findViewById(R.id.iv_equipment);
			holder.tv_equipment = (TextView) convertView.findViewById(R.id.tv_equipment);
			// Storing the holder as the tag lets later calls that receive this recycled view skip
			// the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HelperBean.Data data = datas.get(position);
		// When TextUtil.isEmpty reports the name empty, a fixed placeholder label is shown
		// instead; both branches set the text, so a recycled row never keeps the previous entry's
		// name.
		if(TextUtil.isEmpty(data.getDeviceName())){
			holder.tv_equipment.setText("暂无");
		}else {
			holder.tv_equipment.setText(data.getDeviceName());
		}
		// Device ids are matched as exact strings with equals, so deviceId must be non-null, and a
		// value such as "01" or " 1" matches no branch and falls through to the default icon.
		String deviceId = data.getDeviceId();
		// Every branch sets an image, so a recycled row's old icon is always replaced; because all
		// compared ids differ, the order of the branches does not change the result.
		if(deviceId.equals("1")){
			holder.iv_equipment.setImageResource(R.drawable.icon_kongzhiqi1);
		}else if(deviceId.equals("6")){
			holder.iv_equipment.setImageResource(R.drawable.icon_yingjizhaoping1);
		}else if(deviceId.equals("7")){
			holder.iv_equipment.setImageResource(R.drawable.icon_shusanbiaozhi1);
		}else if(deviceId.equals("9")){
			holder.iv_equipment.setImageResource(R.drawable.icon_xiaofangzhuanyongdianhua1);
		}else if(deviceId.equals("10")){
			// The same drawable is used for id "142" below, so both ids show an identical icon.
			holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
		}else if(deviceId.equals("11")){
			holder.iv_equipment.setImageResource(R.drawable.icon_xiaofangdianti1);
		}else if(deviceId.equals("12")){
			holder.iv_equipment.setImageResource(R.drawable.icon_miehuoqi1);
		}else if(deviceId.equals("102")){
			holder.iv_equipment.setImageResource(R.drawable.firedoor_yellow);
		}else if(deviceId.equals("103")){
			holder.iv_equipment.setImageResource(R.drawable.icon_fanghuofa1);
		}else if(deviceId.equals("105")){
			holder.iv_equipment.setImageResource(R.drawable.shexiangtou_huo);
		}else if(deviceId.equals("115")){
			holder.iv_equipment.setImageResource(R.drawable.icon_paiyankou1);
		}else if(deviceId.equals("117")){
			holder.iv_equipment.setImageResource(R.drawable.fanhuojuanlianmen);
		}else if(deviceId.equals("128")){
			holder.iv_equipment.setImageResource(R.drawable.icon_dianxiang1);
		}else if(deviceId.equals("129")){
			holder.iv_equipment.setImageResource(R.drawable.icon_diangui1);
		}else if(deviceId.equals("130")){
			holder.iv_equipment.setImageResource(R.drawable.icon_diefa1);
		}else if(deviceId.equals("5")){
			holder.iv_equipment.setImageResource(R.drawable.icon_songfengkou1);
		}else if(deviceId.equals("8")){
			holder.iv_equipment.setImageResource(R.drawable.icon_guangbo1);
		}else if(deviceId.equals("134")){
			holder.iv_equipment.setImageResource(R.drawable.icon_kongzhigui1);
		}else if(deviceId.equals("135")){
			holder.iv_equipment.setImageResource(R.drawable.icon_xinhaofa1);
		}else if(deviceId.equals("136")){
			holder.iv_equipment.setImageResource(R.drawable.camera_yellow);
		}else if(deviceId.equals("137")){
			holder.iv_equipment.setImageResource(R.drawable.smoke_alarm_yellow);
		}else if(deviceId.equals("3")){
			holder.iv_equipment.setImageResource(R.drawable.fire_hydrant_yellow);
		}else if(deviceId.equals("139")){
			holder.iv_equipment.setImageResource(R.drawable.autoalarm_yellow);
		}else if(deviceId.equals("4")){
			holder.iv_equipment.setImageResource(R.drawable.zidongmiehuo);
		}else if(deviceId.equals("141")){
			holder.iv_equipment.setImageResource(R.drawable.electrical_monitoring_yellow);
		}else if(deviceId.equals("142")){
			holder.iv_equipment.setImageResource(R.drawable.gas_yellow);
		}else if(deviceId.equals("143")){
			holder.iv_equipment.setImageResource(R.drawable.yanwubaojing);
		}else if(deviceId.equals("150")){
			holder.iv_equipment.setImageResource(R.drawable.zhongdian_quyu);
		}else if(deviceId.equals("21")){
			holder.iv_equipment.setImageResource(R.drawable.icon_tancehuilu1);
		}else if(deviceId.equals("23")){
			holder.iv_equipment.setImageResource(R.drawable.icon_shoudong1);
		}else if(deviceId.equals("24")){
			holder.iv_equipment.setImageResource(R.drawable.icon_xiaohuoshuan1);
		}else if(deviceId.equals("25")){
			holder.iv_equipment.setImageResource(R.drawable.huozaitanceqi);
		}else if(deviceId.equals("30")){
			holder.iv_equipment.setImageResource(R.drawable.icon_ganwen1);
		}else if(deviceId.equals("40")){//雾状灭火
			holder.iv_equipment.setImageResource(R.drawable.fog_alarm_yellow);
		}else if(deviceId.equals("2")){
			holder.iv_equipment.setImageResource(R.drawable.icon_shuibeng1);
		}else if(deviceId.equals("96")){
			holder.iv_equipment.setImageResource(R.drawable.icon_zhishiqi1);
		}else if(deviceId.equals("107")){
			holder.iv_equipment.setImageResource(R.drawable.yangan_y);
		}else if(deviceId.equals("108")){
			holder.iv_equipment.setImageResource(R.drawable.wengan_y);
		}else if(deviceId.equals("144")){
			holder.iv_equipment.setImageResource(R.drawable.shuiyuan_y);
		}else if(deviceId.equals("106")){
			holder.iv_equipment.setImageResource(R.drawable.yewei_y);
		}else{
			holder.iv_equipment.setImageResource(R.drawable.icon_moren1);
		}
		return convertView;
	}

	/**
	 * Caches the two child views of one inflated row; it is static, so it holds no reference to
	 * the adapter.
	 */
	static class ViewHolder {
		ImageView iv_equipment;
		TextView tv_equipment;
	}
}
