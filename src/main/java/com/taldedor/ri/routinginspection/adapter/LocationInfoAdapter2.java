/*
 * Binds each LocationBean to a list row through the EasyLVAdapter base class, which handles
 * inflating and recycling rows; convert writes the bean's name and address into two text views by
 * id.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.LocationBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 位置信息列表适配器
 */

public class LocationInfoAdapter2 extends EasyLVAdapter<LocationBean> {

    /**
     * The layout ids are passed unchanged to the base class.
     */
    public LocationInfoAdapter2(Context context, List<LocationBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, LocationBean item) {
        // The name goes into tv_car_numner and the address into tv_car_type, so the layout must
        // contain both ids.
        holder.setText(R.id.tv_car_numner, item.name);
        holder.setText(R.id.tv_car_type, item.address);
    }
}
