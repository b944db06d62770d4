/*
 * Binds society unit records to a RecyclerView through EasyRVAdapter. Each item shows its ranking
 * in the supplied typeface, padded to two digits, along with the unit name, address and device
 * type count.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SociaUnitEquipmentBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SocietyEquipmentListAdapter extends EasyRVAdapter<SociaUnitEquipmentBean.SocietyUnit> {
    private Typeface typeface;

    public SocietyEquipmentListAdapter(Typeface typeface, Context context, List<SociaUnitEquipmentBean.SocietyUnit> data, int... layoutId) {
        super(context, data, layoutId);
        // The typeface is applied to the ranking text on every bind, since recycled holders may
        // not have had it set.
        this.typeface = typeface;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, SociaUnitEquipmentBean.SocietyUnit item) {

        TextView textView = viewHolder.getView(R.id.tv_num);
        textView.setTypeface(typeface);
        // Rankings below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". A negative
        // rank such as -3 also passes the test and becomes "0-3".
        textView.setText(item.getRanking() < 10 ? "0" + item.getRanking() : item.getRanking() + "");
        viewHolder.setText(R.id.tv_unit, item.getUnitName());
        viewHolder.setText(R.id.tv_address, item.getUnitAddress());
        // The count is converted to text by concatenation so the int is not mistaken for a string
        // resource id.
        viewHolder.setText(R.id.tv_count, item.getDeviceTypeNum() + "");
    }
}
