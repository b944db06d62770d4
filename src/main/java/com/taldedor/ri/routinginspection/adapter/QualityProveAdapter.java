/*
 * Shows a grid of certificate pictures with their dates, built from QualityProveInfo records.
 * getView normalizes each record's FilePath through documentsPath and loads the thumbnail with
 * Picasso from the image server address plus that path. It also cuts the creation time down to its
 * first ten characters and sets a click that passes the same relative path to DrawingInfoActivity
 * as "imgUrl". Rows are recycled through a ViewHolder tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.bean.QualityProveListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;
import com.calrira.timeselector.TextUtil;

import java.util.List;

/**
 * 质量合格证明/安全承诺书图片网格适配器。
 * FilePath is a server path under "Documents" (the prefix is added when missing); a tap opens the
 * picture full screen in DrawingInfoActivity.
 */
public class QualityProveAdapter extends BaseAdapter {
    /**
     * An Activity because a row click starts DrawingInfoActivity directly from it.
     */
    private Activity activity;
    private List<QualityProveListBean.QualityProveInfo> data;

    public QualityProveAdapter(Activity activity, List<QualityProveListBean.QualityProveInfo> data) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_quality_prove_row, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_quality_prove);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_quality_prove_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QualityProveListBean.QualityProveInfo info = data.get(position);
        // Final so the click listener sends exactly the path that was loaded; the path stays
        // relative, and the image server address is added only for the Picasso request.
        final String path = documentsPath(info.getFilePath());
        // An empty FilePath makes documentsPath return "", so this request is then for the image
        // server address alone; Picasso shows the loading drawable meanwhile and the default image
        // on failure.
        Picasso.with(activity).load(UserHelper.getImgUrl() + path)
                .resize(200, 200).centerCrop()
                .placeholder(R.drawable.icon_jiazaizhong)
                .error(R.drawable.moren)
                .into(holder.imageView);
        String time = info.getCreateTime() == null ? "" : info.getCreateTime();
        // Keeps at most the first 10 characters, which is the date for a value in yyyy-MM-dd
        // HH:mm:ss form; shorter values show in full and a null value shows empty.
        holder.tvTime.setText(time.length() > 10 ? time.substring(0, 10) : time);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, DrawingInfoActivity.class).putExtra("imgUrl", path));
            }
        });
        return convertView;
    }

    /**
     * 补全 "Documents" 前缀，例如 "/a.png" 变为 "Documents/a.png"
     */
    private static String documentsPath(String filePath) {
        // An empty path yields "" rather than the bare prefix, so no "Documents" address is built
        // from nothing.
        if (TextUtil.isEmpty(filePath)) {
            return "";
        }
        // A path that already starts with "Documents" is kept as it is, so normalizing twice
        // changes nothing.
        return filePath.startsWith("Documents") ? filePath : "Documents" + filePath;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView tvTime;
    }
}
