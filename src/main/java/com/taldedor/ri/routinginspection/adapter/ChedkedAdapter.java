/*
 * Lists inspection records for ChedkedActivity. Each row shows inspector name, time, comment, a
 * star rating with a worded grade and the normal or abnormal state. When a record is marked
 * checked, the row also shows a grid of its photos. getView only inflates or recycles the row and
 * hands the holder to setData, which rebinds every field from datas. The checked flag lives on
 * each data item, so whatever code toggles it must have the list redrawn before the arrow icon and
 * photo grid change. Tapping a photo opens DrawingInfoActivity with that photo's path.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.ChedkedActivity;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.ChedkedInspectBean;
import com.calrira.timeselector.TextUtil;

import java.util.Arrays;
import java.util.List;

public class ChedkedAdapter extends BaseAdapter {

    private List<ChedkedInspectBean.Data> datas;
    private ChedkedActivity context;
    private LayoutInflater mInflator;
    ListView lv_chedked;

    public ChedkedAdapter(ChedkedActivity context, List<ChedkedInspectBean.Data> datas, ListView lv_chedked) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = datas;
        this.lv_chedked = lv_chedked;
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Eleven child views are looked up once per new row and kept in the holder tag. Recycled
        // rows reuse them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_chedked, null);

            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            viewHolder.relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            viewHolder.gridView = (GridView) view.findViewById(R.id.gridView);
            viewHolder.ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            viewHolder.iv_less = (ImageView) view.findViewById(R.id.iv_less);
            viewHolder.rg_state = (RadioGroup) view.findViewById(R.id.rg_state);
            viewHolder.rb_normal = (RadioButton) view.findViewById(R.id.rb_normal);
            viewHolder.rb_abnormal = (RadioButton) view.findViewById(R.id.rb_abnormal);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        setData(viewHolder,position);
        return view;
    }

    private void setData(final ViewHolder viewHolder,final int position) {
        // When TextUtil.isEmpty reports a name or time as empty, the field is cleared rather than
        // skipped, so a recycled row does not keep the previous record's text.
        if (!TextUtil.isEmpty(datas.get(position).getInspectName())) {
            viewHolder.tv_name.setText(datas.get(position).getInspectName());
        } else {
            viewHolder.tv_name.setText("");
        }
        if (!TextUtil.isEmpty(datas.get(position).getInspectTime())) {
            viewHolder.tv_time.setText(datas.get(position).getInspectTime());
        } else {
            viewHolder.tv_time.setText("");
        }
        // The arrow icon follows the same checked flag that shows or hides the photo grid further
        // down.
        if (datas.get(position).isChecked()) {
            viewHolder.iv_less.setImageResource(R.drawable.icon_down_gray);
        } else {
            viewHolder.iv_less.setImageResource(R.drawable.icon_less);
        }
        viewHolder.tv_title.setText(datas.get(position).getComment());

        // Example: a grade of 2.5 fails the < 1 and < 2 tests and meets < 3, so the third of the
        // five labels is shown. Every grade of 4 or more gets the last label, and any grade below
        // 1 gets the first.
        viewHolder.ratingbar.setRating(datas.get(position).getGrade());
        if (datas.get(position).getGrade() < 1) {
            viewHolder.tv_grade.setText("非常差");
        } else if (datas.get(position).getGrade() < 2) {
            viewHolder.tv_grade.setText("差");
        } else if (datas.get(position).getGrade() < 3) {
            viewHolder.tv_grade.setText("一般");
        } else if (datas.get(position).getGrade() < 4) {
            viewHolder.tv_grade.setText("好");
        } else {
            viewHolder.tv_grade.setText("非常好");
        }
        // Only state 1 counts as normal; every other value checks the abnormal button. Both
        // buttons are set explicitly so a recycled row shows the right one.
        if (datas.get(position).getInspectState() == 1){
            viewHolder.rb_normal.setChecked(true);
            viewHolder.rb_abnormal.setChecked(false);
        }else {
            viewHolder.rb_normal.setChecked(false);
            viewHolder.rb_abnormal.setChecked(true);
        }

        // The adapter and listener are rebuilt on each bind of a checked row, so the grid always
        // reflects this record's photos.
        if (datas.get(position).isChecked()) {
            viewHolder.gridView.setVisibility(View.VISIBLE);
            // The comma-separated photo string is split into paths. For example, "a.jpg,b.jpg"
            // gives two cells, and tapping the second sends "b.jpg". A string with no comma gives
            // a one-cell grid.
            final List list = Arrays.asList(datas.get(position).getImlUrls().split(","));
            PictureAdapter adapter = new PictureAdapter(context, list);
            viewHolder.gridView.setAdapter(adapter);
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    context.startActivity(new Intent(context, DrawingInfoActivity.class).putExtra("imgUrl", (String) list.get(positions)));
                }
            });
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
        }

    }


    /**
     * Cached child views of one inspection row.
     */
    static class ViewHolder {

        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_grade;
        private TextView tv_title;
        private GridView gridView;
        private ImageView iv_less;
        private RatingBar ratingbar;
        private RelativeLayout relativelayout;
        private RadioGroup rg_state;
        private RadioButton rb_normal;
        private RadioButton rb_abnormal;
    }
}
