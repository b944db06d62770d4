/*
 * Lists accounts with phone, rank, name, avatar and a checkbox, and lets any number of them be
 * checked. A tap flips only the tapped account's select flag and then redraws the list. Selection
 * state lives in the Account beans of the list passed in. getList returns that same list, so the
 * caller can collect every checked account. Avatars load from UserHelper.getImgUrl joined with
 * each user's head path.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.IntToSmallChineseNumber;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

public class SelectPeopleCheckAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Activity context;
    /**
     * This is the caller's list, shared. Row clicks write the select flags straight into its
     * beans.
     */
    private List<AccountsBean.Account> datas;

    public SelectPeopleCheckAdapter(Activity context, List<AccountsBean.Account> datas) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and its views cached in a ViewHolder tag only when no recycled view is
        // supplied.
        if (view == null) {
            holder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_select_people, null);

            holder.relativalayout = (RelativeLayout) view.findViewById(R.id.relativalayout);
            holder.tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            holder.ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
            holder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The listener is set on every bind because a recycled row may now show a different index
        // i.
        holder.relativalayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelect = !(datas.get(i).isSelect());

                // Only index i is touched, so other rows keep their flags. Example: rows 0 and 2
                // checked, row 1 tapped, and all three end up checked.
                for (int m = 0; m < datas.size(); m++) {
                    if (m == i) {
                        datas.get(m).setSelect(isSelect);
                    }
                }
                // Redraws every row so the tapped checkbox shows its new flag.
                notifyDataSetChanged();
            }
        });

        // The checkbox is set from the flag on every bind, so recycled rows drop any previous
        // state.
        holder.cb_select.setChecked(datas.get(i).isSelect());
        holder.tv_tel.setText(datas.get(i).getPhone());
        holder.tv_rank.setText(IntToSmallChineseNumber.ToCH(datas.get(i).getRank()) + "级");
        holder.tv_name.setText(datas.get(i).getUsername());
        // The image base comes from UserHelper.getImgUrl. The my drawable shows while loading and
        // on error, and the image passes through CircleTransform.
        Picasso.with(context).load(UserHelper.getImgUrl() + datas.get(i).getUserHead()).error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(holder.ivHeader);
        return view;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_status;
        RelativeLayout relativalayout;
        TextView tv_tel;
        TextView tv_rank;
        CheckBox cb_select;
        ImageView ivHeader;
    }


    /**
     * Returns the same list instance, so the caller sees each tap's flag changes.
     */
    public List<AccountsBean.Account> getList() {
        return datas;
    }
}
