/*
 * Binds each SupervisionGriddingHBean into a recycler row by writing its count and name into two
 * text views; the layout IDs given to the constructor go straight to the base adapter.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.SupervisionGriddingHBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SupervisionGriddingHAdapter extends EasyRVAdapter<SupervisionGriddingHBean> {

    public SupervisionGriddingHAdapter(Context context, List<SupervisionGriddingHBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, SupervisionGriddingHBean item) {
        // Concatenating with an empty string turns the count into text and shows a null name as
        // "null" instead of throwing.
        viewHolder.setText(R.id.tv_num, item.count + "");
        viewHolder.setText(R.id.tv_name, item.name + "");
    }
}
