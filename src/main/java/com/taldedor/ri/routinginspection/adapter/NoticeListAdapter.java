/*
 * Renders notices in a ListView row with a title, content, publish time and read-status marker,
 * reusing rows through a ViewHolder stored as the view's tag. Titles and contents are shortened to
 * fixed labels when they carry certain keywords, and other content is shown as plain text taken
 * from its HTML. The isSend flag, set by the three-argument constructor, hides the read marker on
 * every row; otherwise readstatus decides it. refresh replaces the list and redraws.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.NoticeBean;
import com.calrira.timeselector.TextUtil;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    //定义一个Activity用来获取上下文
    private Activity context;
    private List<NoticeBean> listNoticeBean;

    private LayoutInflater mInflator;
    /**
     * Stays false unless the second constructor sets it.
     */
    private boolean isSend;

    //在新建的时候要传入这个Activity

    public NoticeListAdapter(Activity context, List<NoticeBean> listNoticeBean) {
        this.context = context;
        this.mInflator = context.getLayoutInflater();
        this.listNoticeBean = listNoticeBean;
    }

    public NoticeListAdapter(Activity context, List<NoticeBean> listNoticeBean, boolean isSend) {
        this.context = context;
        this.mInflator = context.getLayoutInflater();
        this.listNoticeBean = listNoticeBean;
        this.isSend = isSend;
    }

    @Override
    public int getCount() {
        return listNoticeBean.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_notice, null);

            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
            viewHolder.iv_read_status = convertView.findViewById(R.id.iv_read_status);

            //将viewHolder对象放入到convertView中
            convertView.setTag(viewHolder);
        } else {
            //当convertView不为空，并且有缓存那就直接拿出来用吧
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A title ending with "督办" is shown as just that word; a null or empty title falls through
        // and is shown as it is.
        if (!TextUtil.isEmpty(listNoticeBean.get(position).title) && listNoticeBean.get(position).title.endsWith("督办")) {
            viewHolder.tv_title.setText("督办");
        } else {
            viewHolder.tv_title.setText(listNoticeBean.get(position).title);
        }
        // Content must not be null here, since indexOf is called on it. Content that contains
        // "整改通知书" anywhere collapses to that label, and all other content goes through
        // Html.fromHtml, so tags are dropped and only the text remains.
        if (listNoticeBean.get(position).content.indexOf("整改通知书") != -1) {
            viewHolder.tv_content.setText("整改通知书");
        } else {
            viewHolder.tv_content.setText(String.valueOf(Html.fromHtml(listNoticeBean.get(position).content)));
        }

        viewHolder.tv_publish_time.setText(listNoticeBean.get(position).publishTime);

        if (isSend) {
            viewHolder.iv_read_status.setVisibility(View.GONE);
        } else {
            // Only the exact string "1" hides the marker, and any other value shows it. A null
            // readstatus throws NullPointerException.
            if (listNoticeBean.get(position).readstatus.equals("1")) {
                viewHolder.iv_read_status.setVisibility(View.GONE);
            } else {
                viewHolder.iv_read_status.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    //刷新数据
    public void refresh(List<NoticeBean> data) {
        this.listNoticeBean = data;
        this.notifyDataSetChanged();

    }

    static class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private ImageView iv_read_status;
        private TextView tv_publish_time;

    }
}
