/*
 * Shows one row per inspection type, each with a title, a normal/abnormal radio pair and a grid of
 * picture URLs backed by its own InspectPictureAdapter. The radio choice is written straight back
 * into the row's InspectTypeBean.Data, so the list passed in also holds the form state the caller
 * reads later. Tapping the last picture cell asks the hosting Activity, through
 * OnItemChangedListener, to add an item; any other cell opens DrawingInfoActivity on that image.
 * refresh swaps the list and redraws both this adapter and the most recently built picture
 * adapter.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;

import java.util.List;

public class NinePlaceInspectAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Activity context;

    private LayoutInflater mInflator;

    private List<InspectTypeBean.Data> datas;

    public NinePlaceInspectAdapter(Activity context, List<InspectTypeBean.Data> datas) {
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
        return position;
    }


    //定义一个接口，在点击添加图片时回调
    public interface OnItemChangedListener {
        //自定义接口方法，以便在适配器里调用（用来将数据传递给主界面）
        void onNeedAddItem(int position, int childrePosition);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_photograph_group, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.rg_state = (RadioGroup) convertView.findViewById(R.id.rg_state);
            viewHolder.rb_normal = convertView.findViewById(R.id.rb_normal);
            viewHolder.rb_abnormal = convertView.findViewById(R.id.rb_abnormal);
            viewHolder.gridView = (GridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_title.setText(datas.get(position).getInspectTypeName());

        // A fresh picture adapter is built on every bind, and the field keeps only the latest one,
        // which is the one refresh notifies.
        inspectPictureAdapter = new InspectPictureAdapter(context, datas.get(position).getImlUrls());
        viewHolder.gridView.setAdapter(inspectPictureAdapter);

        // The listener is attached before the checked state is set below, so the setChecked calls
        // fire the listener for this same position and write back the value that was just read,
        // not into the row the recycled view showed before.
        viewHolder.rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == viewHolder.rb_normal.getId())
                    datas.get(position).setAbNormal(false);
                else if(checkedId == viewHolder.rb_abnormal.getId())
                    datas.get(position).setAbNormal(true);
            }
        });


        if (datas.get(position).isAbNormal()) {
            viewHolder.rb_abnormal.setChecked(true);
            viewHolder.rb_normal.setChecked(false);
        } else {
            viewHolder.rb_abnormal.setChecked(false);
            viewHolder.rb_normal.setChecked(true);
        }

        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last cell is the add slot. With three URLs, index 2 calls
                // onNeedAddItem(position, 2), while index 0 or 1 opens the viewer with that URL as
                // the "imgUrl" extra. The hosting Activity must implement OnItemChangedListener,
                // or the cast throws ClassCastException.
                if (i == datas.get(position).getImlUrls().size() - 1) {
                    ((OnItemChangedListener) context).onNeedAddItem(position, i);
                } else {
                    context.startActivity(new Intent(context, DrawingInfoActivity.class).putExtra("imgUrl", datas.get(position).getImlUrls().get(i)));
                }
            }
        });

        return convertView;
    }

    //刷新数据
    public void refresh(List<InspectTypeBean.Data> data) {
        this.datas = data;
        this.notifyDataSetChanged();
        // Only the picture adapter from the last getView call is notified here; the other rows get
        // new picture adapters when they bind again after notifyDataSetChanged.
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

    /**
     * Set on each getView and null until the first row is bound, which is why refresh checks it.
     */
    InspectPictureAdapter inspectPictureAdapter;


}
