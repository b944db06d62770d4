/*
 * Lists accounts in a ListView, each row showing phone, rank, name, a round-cropped avatar and a
 * checkbox. After any tap, at most one account is selected: the tapped account's flag flips and
 * every other flag is cleared. The list is then notified so all rows redraw from the flags.
 * Selection lives in the Account beans of the shared list, which getList hands back so the caller
 * can find the chosen account.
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
import com.taldedor.ri.routinginspection.http.HttpService;
import com.taldedor.ri.routinginspection.utils.IntToSmallChineseNumber;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

public class SelectPeopleAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Activity context;
    /**
     * This is the caller's list, shared. Row clicks write each account's select flag directly into
     * it.
     */
    private List<AccountsBean.Account> datas;

    public SelectPeopleAdapter(Activity context, List<AccountsBean.Account> datas) {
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
        // A new row is inflated, with its child views cached in a ViewHolder tag, only when no
        // recycled view is passed in.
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

        // The listener is set on every call because a recycled row may now stand for a different
        // index i.
        holder.relativalayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of the tapped row's state. Tapping the already
                // selected row therefore leaves no account selected.
                boolean isSelect = !(datas.get(i).isSelect());

                // Example: three accounts, row 0 selected, row 1 tapped. Rows 0 and 2 become false
                // and row 1 becomes true.
                for (int m = 0; m < datas.size(); m++) {
                    if (m == i) {
                        datas.get(m).setSelect(isSelect);
                    } else {
                        datas.get(m).setSelect(false);
                    }
                }
                // Other rows' checkboxes may have changed too, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        });

        // The checkbox is set from the flag on every bind, so a recycled row never keeps the
        // previous account's state.
        holder.cb_select.setChecked(datas.get(i).isSelect());
        holder.tv_tel.setText(datas.get(i).getPhone());
        holder.tv_rank.setText(IntToSmallChineseNumber.ToCH(datas.get(i).getRank()) + "级");
        holder.tv_name.setText(datas.get(i).getUsername());
        // The avatar URL is HttpService.BASE_HEADER joined with the user's head path. The my
        // drawable shows while loading and on error, and the image passes through CircleTransform.
        Picasso.with(context).load(HttpService.BASE_HEADER + datas.get(i).getUserHead()).error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(holder.ivHeader);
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
     * Returns the same list instance, so the caller sees the selection flags written by taps.
     */
    public List<AccountsBean.Account> getList() {
        return datas;
    }
}
