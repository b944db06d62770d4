/*
 * Binds each NoticeBean's title, content and publish time into an EasyRVAdapter row, and shows the
 * unread marker only when readstatus parses to 0.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.View;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.NoticeBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class NoticeAdapter extends EasyRVAdapter<NoticeBean> {

    public NoticeAdapter(Context context, List<NoticeBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, NoticeBean bean) {
        holder.setText(R.id.tv_title, bean.title);
        holder.setText(R.id.tv_content, bean.content);
        holder.setText(R.id.tv_publish_time, bean.publishTime);
        // A null readstatus or any number other than 0 hides the marker; a non-numeric string
        // makes Integer.parseInt throw NumberFormatException.
        if (bean != null && bean.readstatus != null && Integer.parseInt(bean.readstatus) == 0) {
            holder.setVisible(R.id.iv_read_status, View.VISIBLE);
        } else {
            holder.setVisible(R.id.iv_read_status, View.GONE);
        }
    }
}
