/*
 * Lists certificates by type name only, one TextView per row, reusing rows through a ViewHolder
 * stored in the view's tag.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.CertificateInfoBean;

import java.util.List;

public class CertificateInfoAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getView on each call, so it must not be null.
     */
    private List<CertificateInfoBean.Data> datas;
    private Activity context;
    private LayoutInflater mInflator;

    public CertificateInfoAdapter(Activity context, List<CertificateInfoBean.Data> datas) {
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
        // Inflating with a null parent means the row root's layout_ attributes from XML are not
        // applied. A recycled view skips inflation and reuses its holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_certificate_info, null);

            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The position indexes straight into datas; the list view asks only for positions below
        // getCount.
        viewHolder.tv_name.setText(datas.get(position).certificateTypeName);
        return view;
    }

    static class ViewHolder {
        private TextView tv_name;
    }
}
