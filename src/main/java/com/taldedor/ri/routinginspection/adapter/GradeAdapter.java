/*
 * Lists inspection types in a ListView. Each row shows the type name, a normal/abnormal radio
 * pair, and a GridView of that type's image URLs through InspectPictureAdapter. The radio choice
 * is written straight into the row's InspectTypeBean.Data, and the checked button is restored from
 * it on every bind. Tapping the last grid cell asks the static GradeActivity.gradeActivity to add
 * a picture; other cells open DrawingInfoActivity with their URL. refresh swaps the list and
 * notifies this adapter and the picture adapter it holds.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.activity.GradeActivity;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;

import java.util.List;

public class GradeAdapter extends BaseAdapter {

    private GradeActivity context;
    private LayoutInflater mInflator;
    private List<InspectTypeBean.Data> datas;
    /**
     * Holds only the picture adapter made by the latest getView call.
     */
    InspectPictureAdapter inspectPictureAdapter;

    public GradeAdapter(GradeActivity context, List<InspectTypeBean.Data> datas) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_photograph_group, null);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.rg_state = view.findViewById(R.id.rg_state);
            viewHolder.rb_normal = view.findViewById(R.id.rb_normal);
            viewHolder.rb_abnormal = view.findViewById(R.id.rb_abnormal);
            viewHolder.gridView = view.findViewById(R.id.gridView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_title.setText(datas.get(position).getInspectTypeName());
        // A new picture adapter is built on every bind, and the field is overwritten each time.
        inspectPictureAdapter=new InspectPictureAdapter(context, datas.get(position).getImlUrls());
        viewHolder.gridView.setAdapter(inspectPictureAdapter);

        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int picturePosition, long id) {
                // 最后一项为添加图片
                if(picturePosition == datas.get(position).getImlUrls().size()-1){
                    // The last URL slot is treated as the add cell. With 4 URLs, picturePosition 3
                    // starts adding and 0 to 2 open the viewer.
                    GradeActivity.gradeActivity.onNeedAddItem(position,picturePosition);
                }else {
                    context.startActivity(new Intent(context, DrawingInfoActivity.class).putExtra("imgUrl", datas.get(position).getImlUrls().get(picturePosition)));
                }

            }
        });
        // Installed before the setChecked calls below. On a recycled view, those calls then write
        // this row's existing value back to this row, instead of firing the previous row's
        // listener and overwriting that row.
        viewHolder.rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == viewHolder.rb_normal.getId()) {
                    datas.get(position).setAbNormal(false);
                } else if (i == viewHolder.rb_abnormal.getId()) {
                    datas.get(position).setAbNormal(true);
                }
            }
        });
        // Restores the radio state from the data, because the recycled view may still show another
        // row's choice.
        if (datas.get(position).isAbNormal()) {
            viewHolder.rb_abnormal.setChecked(true);
            viewHolder.rb_normal.setChecked(false);
        } else {
            viewHolder.rb_abnormal.setChecked(false);
            viewHolder.rb_normal.setChecked(true);
        }
        return view;
    }

    public void refresh(List<InspectTypeBean.Data> data) {
        this.datas = data;
        notifyDataSetChanged();
        // Only the picture adapter from the latest bind is notified; rebinding the rows recreates
        // the others.
        if (inspectPictureAdapter != null) {
            inspectPictureAdapter.notifyDataSetChanged();
        }
    }


    static class ViewHolder {
        TextView tv_title;
        ImageView img;
        RadioGroup rg_state;
        RadioButton rb_normal, rb_abnormal;
        GridView gridView;
    }

    private OnItemChangedListener mItemChangedListener = null;

    /**
     * 外部事件 子项改变接口类
     */
    public interface OnItemChangedListener {
        /**
         * Carries the row position and the tapped grid cell position.
         */
        void onNeedAddItem(int position,int picturePosition);

    }
}
