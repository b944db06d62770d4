/*
 * Binds each SupervisionSafeChildBean into a recycler row with a one-based sequence label, its
 * address, its count and its equipment count wrapped in a fixed label prefix and suffix.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SupervisionSafeChildBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SupervisionGriddingVAdapter extends EasyRVAdapter<SupervisionSafeChildBean> {

    public SupervisionGriddingVAdapter(Context context, List<SupervisionSafeChildBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, SupervisionSafeChildBean item) {
        // Positions start at zero, so the first row reads "No.1" and the fifth "No.5".
        viewHolder.setText(R.id.tv_num, "No." + (position + 1));
        viewHolder.setText(R.id.tv_address, item.address);
        viewHolder.setText(R.id.tv_count, item.count + "");
        viewHolder.setText(R.id.tv_equipment_count, "物联网设备:" + item.equipment_count + "台");
    }
}
