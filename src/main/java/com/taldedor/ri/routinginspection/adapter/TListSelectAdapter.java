/*
 * Shows a mixed list of selectable values, each row a single text picked by the element's runtime
 * type: a device type's point-type name, a building's name, an account's username, or toString for
 * anything else.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.DeviceTypeBean;

import java.util.List;

public class TListSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Typed as Object so one adapter can show any of the supported bean types; getItem returns the
     * element as stored.
     */
    private List<Object> data;

    public TListSelectAdapter(Context context, List<Object> data) {
        this.context = context;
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
        // Every call inflates a new row and ignores convertView, so no view recycling takes place.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_list_select, null);
        TextView tv_value = convertView.findViewById(R.id.tv_value);

        Object object = data.get(position);
        // Types are tested in this order and the first match sets the text; any other element, for
        // example a plain String, shows its toString value.
        if (object instanceof DeviceTypeBean.DataBean) {
            tv_value.setText(((DeviceTypeBean.DataBean) object).getPointTypeName());
        } else if (object instanceof BuildingBean.Data) {
            tv_value.setText(((BuildingBean.Data) object).getBuildingName());
        } else if (object instanceof AccountsBean.Account) {
            tv_value.setText(((AccountsBean.Account) object).getUsername());
        } else {
            tv_value.setText(object.toString());
        }
        return convertView;
    }
}
