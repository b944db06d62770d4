/*
 * Lists fire-source records, each row showing the name, the start and end time, the type and the
 * responsible person. Tapping a row opens SyetemInfoActivity with the record's name and content.
 * loadWeb wraps an HTML fragment into a full page and shows it in a WebView.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.SyetemInfoActivity;
import com.taldedor.ri.routinginspection.bean.FireSourceListBean;
import com.taldedor.ri.routinginspection.bean.SystemBean;

import java.util.List;

public class FireSourceListAdapter extends BaseAdapter {

    private Activity activity;
    private List<FireSourceListBean.FireSourceInfo> data;

    public FireSourceListAdapter(Activity activity, List<FireSourceListBean.FireSourceInfo> data) {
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
        ViewHolder viewHolder;
        if(convertView==null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_fire_source_list, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvFuzeren = (TextView) convertView.findViewById(R.id.tv_fuzeren);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below can capture this row's record; the listener is set
        // again on every bind, so a recycled row opens the record it now shows.
        final FireSourceListBean.FireSourceInfo item = data.get(position);

        viewHolder.tvTitle.setText(item.getName());
        // The start and end times are joined with 至 between them.
        viewHolder.tvTime.setText(item.getStartTime()+" 至 "+item.getEndTime());
        viewHolder.tvType.setText("类型："+item.getTypeName());
        viewHolder.tvFuzeren.setText("负责人："+item.getEName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is repackaged as SystemBean.SystemData, carrying only the name and
                // content, under the extra key systemData.
                SystemBean.SystemData sd = new SystemBean.SystemData();
                sd.setSystemName(item.getName());
                sd.setSystemContent(item.getContent());
                activity.startActivity(new Intent(activity, SyetemInfoActivity.class).putExtra("systemData", sd));
            }
        });

        return convertView;
    }


    private void loadWeb(String s, WebView tv) {
        // The head sets a viewport that blocks zooming and turns off phone-number detection; the
        // styles stretch iframes to full width, remove paragraph margins and make text white.
        String str = "<html><head><meta charset=\"utf-8\">\n <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no\">\n" +
                "<meta name=\"format-detection\" content=\"telephone=no\">";
        str = str + "<style type=\"text/css\"> iframe{width:100%;height:auto;}p { margin: 0;padding: 0; }body {margin-right:0px;margin-left:0px;margin-top:3px;margin-bottom:0px;}html{color:#ffffff;}</style>";
        // Every <img in the fragment gets an inline max-width of 100 percent so that images scale
        // to the WebView width.
        str = str + "</head>" + s.replace("" +
                "<img","<img style=\"max-width:100%;height:auto\"") + "</body></html>";
        tv.loadData(str, "text/html", "utf-8");
        // The background is made transparent and its alpha zeroed so the white text shows over
        // whatever lies behind the WebView.
        tv.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        tv.getBackground().setAlpha(0); // 设置填充透明度
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvType;
        TextView tvFuzeren;
    }
}
