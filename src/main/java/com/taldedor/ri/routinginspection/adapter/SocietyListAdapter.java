/*
 * Binds society unit records to a RecyclerView through EasyRVAdapter. Each item shows a ranking in
 * the supplied typeface with a leading zero below 10, the unit name, address and alarm count.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SocietyListAdapter extends EasyRVAdapter<SocietyUnitsBean.SocietyUnit> {
    private Typeface typeface;

    public SocietyListAdapter(Typeface typeface, Context context, List<SocietyUnitsBean.SocietyUnit> data, int... layoutId) {
        super(context, data, layoutId);
        this.typeface = typeface;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, SocietyUnitsBean.SocietyUnit item) {

        TextView textView = viewHolder.getView(R.id.tv_num);
        textView.setTypeface(typeface);
        // Rankings below 10 get a leading zero: 3 shows as "03" and 15 as "15".
        textView.setText(item.getRanking() < 10 ? "0" + item.getRanking() : item.getRanking() + "");
        viewHolder.setText(R.id.tv_unit, item.getUnitName());
        viewHolder.setText(R.id.tv_address, item.getUnitAddress());
        // The alarm count is concatenated with "" so setText receives a string, not a resource id.
        viewHolder.setText(R.id.tv_count, item.getAlarmAum()+"");
    }


}
