/*
 * Lists a unit's staff with avatar, name, phone and on-duty status, plus a checkbox that mirrors
 * each person's NFC role. Tapping a row flips that person's role between 0 and 1 directly in the
 * shared data list, then redraws, so the checkbox always re-reads the role. Avatars are fetched
 * with Picasso from the user image base URL, cropped to a circle, and show a default drawable
 * while loading or on error.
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
import com.taldedor.ri.routinginspection.bean.GetAllNFCUserInfoByUnitBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;
import com.calrira.util.CircleTransform;

import java.util.List;

public class StaffPowerSetAdapter extends BaseAdapter {

    private LayoutInflater mInflator;
    private Activity context;
    private List<GetAllNFCUserInfoByUnitBean.DataBean> datas;

    public StaffPowerSetAdapter(Activity c, List<GetAllNFCUserInfoByUnitBean.DataBean> datas) {
        super();
        this.context = c;
        this.mInflator = c.getLayoutInflater();
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list, which the row click also mutates.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns null, so records must be read from the data list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // General ListView optimization code.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.item_staff_power_set, null);


            viewHolder.relativalayout = (RelativeLayout) view.findViewById(R.id.relativalayout);
            viewHolder.tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            viewHolder.ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
            viewHolder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A new listener is set on every bind so it captures the position currently shown, not the
        // one the recycled view was first built for.
        viewHolder.relativalayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nfcRole = datas.get(position).getNFCRole();
                // Only roles 0 and 1 are toggled; any other value is written back unchanged.
                if (nfcRole == 0) {
                    nfcRole = 1;
                } else if (nfcRole == 1) {
                    nfcRole = 0;
                }
                // Only the entry at the clicked position is written, the same as setting it
                // directly at that index.
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        datas.get(i).setNFCRole(nfcRole);//改变选中item的复选框状态
                    }
                }
                // Redrawing rebinds the row so the checkbox reflects the new role.
                notifyDataSetChanged();
            }
        });
        // The checkbox is ticked only when the role is exactly 1.
        viewHolder.cb_select.setChecked(datas.get(position).getNFCRole() == 1);
        viewHolder.tv_tel.setText(datas.get(position).getMobileNum());
        // Status 1 shows "在岗" in white; any other value shows "离岗" in red.
        if (datas.get(position).getPStatus() == 1) {
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        viewHolder.tv_status.setText(datas.get(position).getPStatus() == 1 ? "在岗" : "离岗");
        viewHolder.tv_name.setText(datas.get(position).getEName());
        // The image URL is the base from UserHelper.getImgUrl with the image path appended and no
        // separator added. The same drawable serves as placeholder and error image.
        Picasso.with(context).load(UserHelper.getImgUrl() + datas.get(position).getImgPath())
                .error(R.drawable.my).placeholder(R.drawable.my).transform(new CircleTransform()).into(viewHolder.ivHeader);
        return view;
    }

    static class ViewHolder {
        private RelativeLayout relativalayout;
        private TextView tv_tel;
        private TextView tv_status;
        private TextView tv_name;
        private TextView tv_rank;
        private ImageView ivHeader;
        private CheckBox cb_select;
    }

}
