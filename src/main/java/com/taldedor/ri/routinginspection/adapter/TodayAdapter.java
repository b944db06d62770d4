/*
 * Lists each inspector's inspection results for the day: avatar, name, phone, counts of points,
 * normal, finished, abnormal and missed, and a wave gauge showing the missed share as a
 * percentage. Rows are reused through a ViewHolder kept in the view tag. Picasso loads the avatar
 * asynchronously from the image base URL plus the item's path and crops it to a circle. getItem
 * returns null, so callers that need a row's data index into the list they passed in.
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
import com.taldedor.ri.routinginspection.bean.TodayPollingBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

public class TodayAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    List<TodayPollingBean.TodayPolling> datas;

    public TodayAdapter(Activity context, List<TodayPollingBean.TodayPolling> datas ){
        this.context = context;
        mInflator = context.getLayoutInflater();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A fresh row caches all ten child views in its holder once. Reused rows only read the
        // holder back, which saves repeated findViewById calls while scrolling.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_today_polling, null);
            viewHolder.iv_header = view.findViewById(R.id.iv_header);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_phone = view.findViewById(R.id.tv_phone);
            viewHolder.tv_all_num = view.findViewById(R.id.tv_all_num);
            viewHolder.tv_normal_num = view.findViewById(R.id.tv_normal_num);
            viewHolder.tv_finish_num = view.findViewById(R.id.tv_finish_num);
            viewHolder.tv_abnormal_num = view.findViewById(R.id.tv_abnormal_num);
            viewHolder.tv_miss_num = view.findViewById(R.id.tv_miss_num);
            viewHolder.tv_untreated = view.findViewById(R.id.tv_untreated);
            viewHolder.waveLoadingView = view.findViewById(R.id.waveLoadingView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }
        TodayPollingBean.TodayPolling todayPolling = datas.get(position);
        // The same drawable serves as the placeholder while loading and as the fallback if the
        // request fails. Picasso cancels any earlier request aimed at the same ImageView, so a
        // reused row does not end up showing the previous item's picture.
        Picasso.with(context).load(UserHelper.getImgUrl()+todayPolling.getImgPath()).
                error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(viewHolder.iv_header);
        viewHolder.tv_name.setText(datas.get(position).getEName());
        viewHolder.tv_phone.setText(todayPolling.getMobileNum());
        viewHolder.tv_all_num.setText("巡检点:"+todayPolling.getAllNum());
        viewHolder.tv_normal_num.setText("正常:"+todayPolling.getNormalNum());
        viewHolder.tv_finish_num.setText("已完成:"+todayPolling.getFinishNum());
        viewHolder.tv_abnormal_num.setText("异常:"+todayPolling.getAbnormalNum());
        viewHolder.tv_miss_num.setText("漏检:"+todayPolling.getMissNum());
        // 没有巡检点时漏检比例按0处理
        int missPercent = todayPolling.getAllNum() == 0 ? 0 : todayPolling.getMissNum()*100/todayPolling.getAllNum();
        // One computed value drives both the gauge fill and the percentage label, so the two
        // always agree.
        viewHolder.waveLoadingView.setProgressValue(missPercent);
        viewHolder.tv_untreated.setText(missPercent+"%");
        return view;
    }

    static class ViewHolder {
        private ImageView iv_header;
        private TextView tv_name,tv_phone;
        private TextView tv_all_num,tv_normal_num,tv_finish_num,tv_abnormal_num,tv_miss_num,tv_untreated;
        private WaveLoadingView waveLoadingView;
    }
}
