/*
 * Binds a list of SocietyInfoBean.Manage entries to list rows, one row per entry, each showing
 * that entry's manage user name and phone. getView inflates item_manage only when no recycled row
 * is passed in. It caches the two text views in a ViewHolder kept as the row's tag, then fills
 * them from the entry at the requested position.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SocietyInfoBean;

import java.util.List;

public class ManageAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater mInflator;
    /**
     * Held by reference and read on every getCount and getView call, so the row count follows the
     * list's current size and the list must not be null.
     */
    private List<SocietyInfoBean.Manage> datas;

    public ManageAdapter(Activity context, List<SocietyInfoBean.Manage> list) {
        super();
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.datas = list;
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
        // The position doubles as the row id, so an id names the same entry only while the list
        // order stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_manage, null);
            viewHolder.tv_manage_user_name = view.findViewById(R.id.tv_manage_user_name);
            viewHolder.tv_manage_user_phone = view.findViewById(R.id.tv_manage_user_phone);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both text views are set on every bind, so a recycled row never keeps the previous
        // entry's name or phone.
        viewHolder.tv_manage_user_name.setText(datas.get(i).getManageUserName());
        viewHolder.tv_manage_user_phone.setText(datas.get(i).getManageUserPhone());
        return view;
    }

    static class ViewHolder {
        private TextView tv_manage_user_name;
        private TextView tv_manage_user_phone;
    }
}
