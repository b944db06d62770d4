/*
 * Lists vehicles, one row each, showing name, type, plate, driver and purchase time. Each value
 * after the name is prefixed with a fixed label. Rows reuse views through a ViewHolder kept as the
 * view's tag. A private helper builds a popup listing video channels through ChannelAdapter. The
 * popup is anchored under a given image and closes when any channel is tapped.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.CarsListBean;
import com.taldedor.ri.routinginspection.bean.VideoBean;

import java.util.List;

public class CarsListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Used as passed in, not copied; getCount and getView read it on every call.
     */
    private List<CarsListBean.CarInfo> data;

    public CarsListAdapter(Activity activity, List<CarsListBean.CarInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the seven findViewById lookups happen only for a brand-new row. A recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_list, null);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvNumber = convertView.findViewById(R.id.tv_car_number);
            holder.tvDriver = convertView.findViewById(R.id.tv_driver);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.imageLoc = convertView.findViewById(R.id.image_loc);
            holder.imageVideo = convertView.findViewById(R.id.image_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text field is set on each bind, so a recycled row never keeps text from the car it
        // showed before. The two image views in the holder are not touched here.
        CarsListBean.CarInfo car = data.get(position);
        holder.tvName.setText(car.getName());
        holder.tvType.setText("类型:" + car.getTypeName());
        holder.tvNumber.setText("车牌号:" + car.getLicensePlate());
        holder.tvDriver.setText("司机:" + car.getEName());
        holder.tvTime.setText("购买时间:" + car.getPurchaseTime());
        return convertView;
    }

    /**
     * Inflates the channel layout, wraps it in a popup sized to its content, fills its list from
     * dataX through ChannelAdapter, and shows it as a drop-down below imageView.
     */
    private void showPop(List<VideoBean.Data> dataX, ImageView imageView) {
        View videoView = LayoutInflater.from(activity).inflate(R.layout.pop_safe_exit_video_channel, null);
        // The trailing true makes the popup focusable, so it takes focus and key events while it
        // is open.
        final PopupWindow popupWindow = new PopupWindow(videoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(videoView);
        ListView listView = videoView.findViewById(R.id.lv_channel);
        ChannelAdapter adapter = new ChannelAdapter(activity, dataX);
        listView.setAdapter(adapter);

        popupWindow.showAsDropDown(imageView);
        // The listener is attached after the popup is shown. It does nothing but dismiss the
        // popup, whichever channel was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Cached child views of one car row, filled in once when the row is inflated.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvNumber;
        ImageView imageLoc;
        ImageView imageVideo;
        TextView tvDriver;
        TextView tvTime;
    }


}
