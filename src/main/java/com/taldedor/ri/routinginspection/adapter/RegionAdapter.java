/*
 * Draws one row per region with its name, its count and a bar whose width scales the count against
 * the largest count in the list. Clicking a row passes the adapter's current type, the region id
 * and the position to the bank trade fragment's static instance.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.RegionBean;
import com.taldedor.ri.routinginspection.fragment.trade.BankTradeMainFragment;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.Collections;
import java.util.List;

public class RegionAdapter extends EasyRVAdapter<RegionBean.ProgressBean> {
    private Context mContext;
    private int type;
    public interface OnItemChangedListener {
        void onItemChanged(int type,String id,int position);
    }

    private int totalWidth;//进度条最大宽度
    private int maxCount;//进度条最大数量
    public RegionAdapter(Context context, List<RegionBean.ProgressBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        mContext = context;
        totalWidth = (int) (context.getResources().getDisplayMetrics().widthPixels*0.5);
        //获取数据中最大的值
        if (!datas.isEmpty()) {
            // A ProgressBean instance serves as the comparator. The maximum is found only once,
            // here, and stays 0 for an empty list.
            maxCount = Collections.max(datas, new RegionBean().new ProgressBean()).regionNumber;
        }
    }

    @Override
    protected void onBindData(EasyRVHolder easyRVHolder, final int position, final RegionBean.ProgressBean item) {
        easyRVHolder.setText(R.id.tv_name, item.regionName);
        easyRVHolder.setText(R.id.tv_count, item.regionNumber + "");
        // The available bar width is the screen width less 132dp and 32dp. For example, 1080 − 396
        // − 96 = 588px at density 3.
        totalWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px
                (mContext, 132) - DensityUtils.dip2px(mContext, 32);
        View progressBar = easyRVHolder.getView(R.id.view_progress);

        LinearLayout linearLayout = (LinearLayout) easyRVHolder.getView(R.id.linearlayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when the click happens, so a later setType call also affects rows
                // that are already bound.
                BankTradeMainFragment.bankTradeMainFragment.onItemChanged(type,item.regionId, position);
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // With a width of 588px, regionNumber 5 and maxCount 20, the bar is 588 × 0.25 = 147px,
        // and the region with the largest count gets the full width.
        layoutParams.width = (int) (totalWidth * ((double) item.regionNumber / maxCount));
        progressBar.setLayoutParams(layoutParams);
    }

    public void setType(int type) {
        this.type = type;
    }
}
