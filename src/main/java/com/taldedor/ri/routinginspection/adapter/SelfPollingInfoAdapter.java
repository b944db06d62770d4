/*
 * Binds a list of SelfInfo records to rows of detail_polling_info_self_item. Each row shows a
 * title, time, abnormal details and description, and sets a normal/abnormal radio pair from the
 * record's state. When a record is flagged checked, the row expands a grid of pictures taken from
 * its comma-separated files string. Tapping a picture opens DrawingInfoActivity with that entry
 * under "imgUrl". The adapter keeps a reference to the caller's list, so later edits to that list
 * appear on the next redraw.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.SelfInfoBean;

import java.util.Arrays;
import java.util.List;

/**
 * 功    能：自主巡检详情适配器
 */
public class SelfPollingInfoAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Activity context;
    private List<SelfInfoBean.SelfInfo> mList;

    public SelfPollingInfoAdapter(Activity c, List<SelfInfoBean.SelfInfo> list) {
        super();
        this.context = c;
        this.mInflator = c.getLayoutInflater();
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // This always returns null, so a position lookup on the owning list yields no record, and
        // callers must index their own list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever the list is reordered or
        // shortened.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // General ListView optimization code.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the row root's XML layout params are not applied.
            view = context.getLayoutInflater().inflate(R.layout.detail_polling_info_self_item, null);


            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            viewHolder.tv_abnormal = (TextView) view.findViewById(R.id.tv_abnormal);
            viewHolder.tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            viewHolder.gridView = (GridView) view.findViewById(R.id.gridView);

            viewHolder.rg_state = (RadioGroup) view.findViewById(R.id.rg_state);
            viewHolder.rb_normal = (RadioButton) view.findViewById(R.id.rb_normal);
            viewHolder.rb_abnormal = (RadioButton) view.findViewById(R.id.rb_abnormal);
            viewHolder.img = (ImageView) view.findViewById(R.id.img);
            viewHolder.linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
            viewHolder.ll_abnormal = (LinearLayout) view.findViewById(R.id.ll_abnormal);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.title.setText(mList.get(i).getTitleName());
        viewHolder.tv_time.setText(mList.get(i).getTime());

        viewHolder.tv_abnormal.setText(mList.get(i).getAbnormalInfos());
        viewHolder.tv_describe.setText(mList.get(i).getDescribe());

        // State 1 means normal and hides the abnormal section; any other value, such as 0 or 2,
        // shows it. Both radios are set explicitly so a recycled row never keeps the old
        // selection.
        if (mList.get(i).getState() == 1) {
            viewHolder.ll_abnormal.setVisibility(View.GONE);
            viewHolder.rb_normal.setChecked(true);
            viewHolder.rb_abnormal.setChecked(false);
        } else {
            viewHolder.ll_abnormal.setVisibility(View.VISIBLE);
            viewHolder.rb_normal.setChecked(false);
            viewHolder.rb_abnormal.setChecked(true);
        }
        // The checked flag chooses the arrow icon here and, below, whether the picture panel is
        // expanded.
        if (mList.get(i).isChecked()) {
            viewHolder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            viewHolder.img.setImageResource(R.drawable.icon_less);
        }
        if (mList.get(i).isChecked()) {
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            // Files are split on commas, so "a.jpg,b.jpg" gives two grid cells and an empty string
            // gives one empty entry.
            List<String> list = Arrays.asList(mList.get(i).getFiles().split(","));
            // A new PictureAdapter and click listener are attached on each expanded bind so the
            // grid shows this row's pictures even in a recycled view.
            PictureAdapter pictureAdapter = new PictureAdapter(context, list);
            viewHolder.gridView.setAdapter(pictureAdapter);
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, DrawingInfoActivity.class);
                    // The grid position indexes the same split list the grid was built from, so
                    // the tapped cell maps to its file entry.
                    intent.putExtra("imgUrl", list.get(position));
                    context.startActivity(intent);
                }
            });
        } else {
            // Collapsing only hides the panel; the grid keeps its last adapter until the row is
            // expanded again.
            viewHolder.linearLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the row's child views so findViewById runs only when a view is first inflated.
     */
    static class ViewHolder {
        private TextView title;
        private TextView tv_time;
        private RelativeLayout relativelayout;
        private RadioGroup rg_state;
        private LinearLayout ll_abnormal;
        private RadioButton rb_normal;
        private RadioButton rb_abnormal;
        private TextView tv_abnormal;
        private TextView tv_describe;
        private GridView gridView;
        private ImageView img;
        private LinearLayout linearLayout;//点击之后显示的布局图片
    }
}
