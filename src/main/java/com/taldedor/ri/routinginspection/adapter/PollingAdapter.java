/*
 * Binds a list of inspection points to rows that show a name, a type icon, a status dot and a
 * timing summary, and opens a detail screen when a row is tapped. The list view calls getCount and
 * getView; getView reuses the row passed back to it, finds the cached views through a ViewHolder
 * stored in the row's tag, then rewrites each field from the point at that position. A point's
 * status, its residue time and its next and current times decide the row's background, colours and
 * which labels are shown. Tapping a row starts DetailPollingSiteActivity with that point's ID and
 * rate type. Callers rebuild rows through refresh, which calls notifyDataSetChanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailPollingSiteActivity;
import com.taldedor.ri.routinginspection.bean.PollintBean;
import com.taldedor.ri.routinginspection.utils.TimeTools;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 巡检设备的列表适配器
 **/
public class PollingAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<PollintBean.Polling> points;//设备实体类
    /**
     * The Activity inflates row layouts, resolves colour resources and launches the detail screen,
     * so it must stay alive while the list is on screen.
     */
    private Activity context;
    private List<Long> mDatas;
    private long normalTime;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up on the
     * next getView pass after notifyDataSetChanged.
     */
    public PollingAdapter(Activity context, List<PollintBean.Polling> points) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.points = points;
    }

    @Override
    public int getCount() {
        // One row per polling point; positions passed to getView and to the click listener index
        // straight into this list.
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow the list order and shift when the list
        // changes.
        return position;
    }

    /**
     * Every field that any branch below changes is set again on each call, because a recycled row
     * still carries the visibility, colours and text of whichever point it last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A null convertView means the list has no spare row, so a new one is inflated and its
        // child views are looked up once; otherwise the holder saved in the tag skips the
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_aq_polling_site, null);
            viewHolder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            viewHolder.tv_equipment = (TextView) view.findViewById(R.id.tv_equipment);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_state);
            viewHolder.view = view.findViewById(R.id.view);
            viewHolder.rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            viewHolder.iv_state= (ImageView) view.findViewById(R.id.iv_state);
            viewHolder.ll_01= (LinearLayout) view.findViewById(R.id.ll_01);
            // The holder is stored in the tag so the else branch can read it back when this row is
            // recycled.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        PollintBean.Polling polling = points.get(position);
        // An empty or missing point name falls back to a fixed placeholder text, so the row never
        // shows a blank label.
        if (TextUtil.isEmpty(polling.getPointName())) {
            viewHolder.tv_equipment.setText("暂无");
        } else {
            viewHolder.tv_equipment.setText(polling.getPointName());
        }
        final String pointTypeID = polling.getPointTypeID();
        // The type ID is matched as an exact string, so "01" or " 1" does not match "1" and falls
        // through to the default icon. Types 10 and 142 share one drawable. An ID with no branch,
        // for example "999", gets icon_moren1.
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

        // Status 2 gives the abnormal layout: the abnormal background and a red dot, with the
        // timing text, the count and the ll_01 block hidden. INVISIBLE keeps the time label's
        // space, while GONE drops the count from the layout.
        if (polling.getPointStatus() == 2) {
            viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_yc);
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.yellow2));
            viewHolder.tv_num.setVisibility(View.GONE);
            viewHolder.iv_state.setImageResource(R.drawable.shape_circle_red);
            viewHolder.ll_01.setVisibility(View.INVISIBLE);
        } else {
            // Every other status shows ll_01 again and marks the state green, undoing a hidden
            // block left over from a reused abnormal row.
            viewHolder.ll_01.setVisibility(View.VISIBLE);
            viewHolder.iv_state.setImageResource(R.drawable.shape_circle_green);
            viewHolder.tv_state.setText("正常");
            viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.green));
            // With no residue time the row shows a count and a countdown worked out from timeNext
            // and timeNow. Both labels are made visible again because the abnormal branch or the
            // residue branch may have hidden them on this reused row.
            if (TextUtil.isEmpty(points.get(position).getResidueTime())) {//无剩余巡检时间
                viewHolder.tv_num.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                // Adding an empty string turns the numeric count into text; passing an int
                // straight to setText would be read as a string resource ID.
                viewHolder.tv_num.setText(points.get(position).getNum() + "");
                long timeNext = points.get(position).getTimeNext();
                long timeNow = points.get(position).getTimeNow();
                // The next time is still ahead. The gap is formatted with the flag set to true and
                // a minutes suffix is added.
                if (timeNext > timeNow) {//正刻度
                    String data = TimeTools.getCountTimeByLong(timeNext - timeNow, true) + "分钟";
                    // If the formatted gap comes out as zero minutes the row takes the same
                    // background and colour as an overdue point. Only a non-zero result gets the
                    // normal background with blue text.
                    if(data.equals("0分钟")){
                        viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_gs);
                        viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.yellow2));

                    }else {
                        viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_zc);
                        viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.blue));
                    }
                    viewHolder.tv_time.setText(data);
                } else if (timeNext < timeNow) {
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_gs);
                    viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.yellow2));
                    String data = TimeTools.getCountTimeByLong(timeNow - timeNext, false) + "分钟";
                    viewHolder.tv_time.setText("-" + data);
                } else {

                    // Equal times are treated like the zero-minute case, with the same background
                    // and colour and a fixed zero-minute text.
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_gs);
                    viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.yellow2));
                    viewHolder.tv_time.setText("0分钟");
                }
            } else {
                // A residue time is present, so the row uses the normal background and shows the
                // residue in days instead of a countdown, and the count is removed.
                viewHolder.rl_bg.setBackgroundResource(R.drawable.xj_bj_zc);
                // A polling state of 1 hides the days text but keeps its space. Any other state
                // shows it with the day suffix.
                if(polling.getPollingState()==1){
                    viewHolder.tv_time.setVisibility(View.INVISIBLE);
                }else {
                    viewHolder.tv_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_time.setText(polling.getResidueTime() + "天");
                }

                viewHolder.tv_num.setVisibility(View.GONE);
            }

        }

        // The listener is attached again on every bind so that a recycled row opens the point now
        // at this position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate type goes out as a String extra, so the receiving activity has to read
                // it as a string, not as an int.
                context.startActivity(new Intent(context, DetailPollingSiteActivity.class)
                        .putExtra("PointID", points.get(position).getPointID())
                        .putExtra("rateType", Integer.toString( points.get(position).getRateType()))
                );
            }
        });
        return view;
    }

    /**
     * Caches the child views of one inflated row so that rebinding does not repeat the view
     * lookups.
     */
    static class ViewHolder {
        ImageView iv_equipment;
        TextView tv_equipment;
        TextView tv_time;
        View view;
        TextView tv_num;
        TextView tv_state;
        RelativeLayout rl_bg;
        ImageView iv_state;
        LinearLayout ll_01;

    }


    /**
     * Stores the given list and asks the list view to rebind every visible row. The rows
     * themselves are still read from points.
     */
    public void refresh(List<Long> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    
}
