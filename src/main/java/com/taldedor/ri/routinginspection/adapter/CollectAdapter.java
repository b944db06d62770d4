/*
 * Lists per-inspector patrol totals. Each row shows a round avatar, name, phone and five labelled
 * counts taken from one PollingCondition. Avatars are loaded by Picasso from
 * HttpService.BASE_HEADER joined to the item's image path, with the same default picture shown
 * while loading and on failure. Rows are recycled through a ViewHolder kept in the view's tag, and
 * every field is rebound on each call, so recycled rows carry no stale values.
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
import com.taldedor.ri.routinginspection.bean.PollingConditionBean;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getView; the list is not copied, so the caller must keep it
     * non-null.
     */
    private List<PollingConditionBean.PollingCondition> datas;
    private Activity context;
    private LayoutInflater mInflator;

    public CollectAdapter(Activity context, List<PollingConditionBean.PollingCondition> datas) {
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the eight view lookups happen only for a new row; a recycled row takes its
        // holder from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_collect, null);

            viewHolder.iv_header = (ImageView) view.findViewById(R.id.iv_header);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            viewHolder.tv_polling_site_num = (TextView) view.findViewById(R.id.tv_polling_site_num);
            viewHolder.tv_normal_num = (TextView) view.findViewById(R.id.tv_normal_num);
            viewHolder.tv_finish_num = (TextView) view.findViewById(R.id.tv_finish_num);
            viewHolder.tv_abnormal_num = (TextView) view.findViewById(R.id.tv_abnormal_num);
            viewHolder.tv_lose_num = (TextView) view.findViewById(R.id.tv_lose_num);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //设置数据
        PollingConditionBean.PollingCondition collectData = datas.get(position);
        // The avatar address is the base joined directly to the image path with no separator
        // added. CircleTransform is applied to the loaded image before display. Loading into a
        // recycled ImageView replaces any earlier request for it.
        Picasso.with(context)
                .load(HttpService.BASE_HEADER + collectData.getImgPath())
                .error(R.drawable.my)
                .placeholder(R.drawable.my)
                .transform(new CircleTransform())
                .into(viewHolder.iv_header);
        viewHolder.tv_name.setText(collectData.getEName());
        viewHolder.tv_phone.setText(collectData.getMobileNum());
        // Each count is joined to its label by string concatenation. For example, a total of 12
        // patrol points shows as the label, a colon and 12.
        viewHolder.tv_polling_site_num.setText("巡检点:" + collectData.getAllNum());
        viewHolder.tv_normal_num.setText("正常:" + collectData.getNormalNum());
        viewHolder.tv_finish_num.setText("已完成:" + collectData.getFinishNum());
        viewHolder.tv_abnormal_num.setText("异常:" + collectData.getAbnormalNum());
        viewHolder.tv_lose_num.setText("漏检:" + collectData.getMissNum());

        return view;
    }


    static class ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_polling_site_num;
        TextView tv_normal_num;
        TextView tv_finish_num;
        TextView tv_abnormal_num;
        TextView tv_lose_num;
    }
}
