/*
 * Shows the inspection points of one polling type as rows of item_self_polling_site. Each row
 * shows a name, an icon chosen from the type id passed to the constructor, and a coloured status
 * dot. Because the type id is fixed per adapter, every row gets the same icon. refresh swaps in a
 * new list and asks the owning view to redraw.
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
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

public class SelfPollingSiteAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private Activity context;
    private List<SelfInspectionBean.SelfInspectionPoint> selfInspectionPoints;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String pollingTypeId;

    public SelfPollingSiteAdapter(Activity c, List<SelfInspectionBean.SelfInspectionPoint> selfInspectionPoints, String pollingTypeId) {
        super();
        this.context = c;
        this.mInflator = c.getLayoutInflater();
        this.selfInspectionPoints = selfInspectionPoints;
        this.pollingTypeId = pollingTypeId;
    }

    @Override
    public int getCount() {
        // The count reads the current list, which refresh may have replaced.
        return selfInspectionPoints.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns null, so records must be read from the caller's list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // General ListView optimization code.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_self_polling_site, null);
            viewHolder.iv_equipment = (ImageView) view.findViewById(R.id.iv_equipment);
            viewHolder.tv_equipment = (TextView) view.findViewById(R.id.tv_equipment);
            viewHolder.view = view.findViewById(R.id.view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SelfInspectionBean.SelfInspectionPoint selfInspectionPoint = selfInspectionPoints.get(i);

        // When TextUtil.isEmpty reports the name empty, the placeholder "暂无" is shown instead of a
        // blank row.
        if (TextUtil.isEmpty(selfInspectionPoint.getPointName())) {
            viewHolder.tv_equipment.setText("暂无");
        } else {
            viewHolder.tv_equipment.setText(selfInspectionPoint.getPointName());
        }

        selfInspectionPoint.getPointId();
        // Type ids patr10001 through patr10008 each map to their own drawable, and any other id
        // falls through to icon_qita. The chain is re-run for each row even though the result is
        // the same for all rows.
        if (pollingTypeId.equals("patr10001")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_minghuozuoyequ);
        } else if (pollingTypeId.equals("patr10002")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_miehuoqi1);
        } else if (pollingTypeId.equals("patr10003")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shusanlouti1);
        } else if (pollingTypeId.equals("patr10004")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_anquanchukou1);
        } else if (pollingTypeId.equals("patr10005")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shusanbiaozhi1);
        } else if (pollingTypeId.equals("patr10006")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_yingjizhaoping1);
        } else if (pollingTypeId.equals("patr10007")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_shineixiaohuoshuan1);
        } else if (pollingTypeId.equals("patr10008")) {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_chupingjian1);
        } else {
            viewHolder.iv_equipment.setImageResource(R.drawable.icon_qita);
        }
        //巡检位点状态
        int pointState = selfInspectionPoint.getPointState();
        // State 1 draws a green dot and state 2 a yellow dot. Every other value, including 0 or 3,
        // draws red.
        if (pointState == 1) {
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_green);
        } else if (pointState == 2) {
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_yellow);
        } else {
            viewHolder.view.setBackgroundResource(R.drawable.shape_circle_red);
        }
        return view;
    }

    //添加刷新方法
    public void refresh(List<SelfInspectionBean.SelfInspectionPoint> selfInspectionPoints) {
        // The field is replaced rather than merged, and notifyDataSetChanged makes the list
        // re-query getCount and getView against the new list.
        this.selfInspectionPoints = selfInspectionPoints;
        notifyDataSetChanged();
    }

    /**
     * Caches the icon, name and status dot views for reuse.
     */
    static class ViewHolder {
        ImageView iv_equipment;
        TextView tv_equipment;
        View view;
    }
}
