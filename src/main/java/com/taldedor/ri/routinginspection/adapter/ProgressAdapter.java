/*
 * Binds UnitTypeBean.ProgressBean rows into a RecyclerView through EasyRVAdapter, drawing each row
 * as a name, a count and a bar whose width is proportional to that count. The constructor takes
 * the unitTypeNum of the largest item as the bar maximum. A click on a row is forwarded to one of
 * three fragments held in static fields, chosen by the type set through setType.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.fragment.BuildTypeFragment;
import com.taldedor.ri.routinginspection.fragment.SiteTypeFragment;
import com.taldedor.ri.routinginspection.fragment.UnitTypeFragment;
import com.taldedor.ri.routinginspection.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.Collections;
import java.util.List;

public class ProgressAdapter extends EasyRVAdapter<UnitTypeBean.ProgressBean> {
    private Context mContext;
    private int totalWidth = 0;//进度条总宽度
    /**
     * Largest unitTypeNum, assigned only in the constructor, so the maximum stays fixed for later
     * binds.
     */
    private int maxCount = 0;//进度条最大值

    public interface OnItemChangedListener {
        void onItemChanged(int type, String unitTypeId, int position);
    }

    public ProgressAdapter(Context mContext, List<UnitTypeBean.ProgressBean> list, int... vhTypeAndLayoutIdMap) {
        super(mContext, list, vhTypeAndLayoutIdMap);
        this.mContext = mContext;
        totalWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels)* 0.5);
        // Collections.max uses a fresh ProgressBean as the Comparator and throws
        // NoSuchElementException on an empty list, so the adapter needs at least one item.
        maxCount = Collections.max(list,new UnitTypeBean().new ProgressBean()).unitTypeNum;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final UnitTypeBean.ProgressBean item) {
        holder.setText(R.id.tv_name, item.unitTypeName);
        holder.setText(R.id.tv_count, item.unitTypeNum + "");

        // The bar area is the screen width minus 132dp and 32dp; for example, if those convert to
        // 396px and 96px on a 1080px-wide screen, totalWidth becomes 588px.
        totalWidth = (mContext.getResources().getDisplayMetrics().widthPixels) - DensityUtils.dip2px(mContext,132) - DensityUtils.dip2px(mContext,32);
        View view = holder.getView(R.id.view_progress);

        ((LinearLayout)holder.getView(R.id.linearlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing depends on the value from setType; with type unset (0) or the chosen
                // fragment's static field null, the click does nothing.
                if (type == 1&&UnitTypeFragment.unitTypeFragment != null) {
                    UnitTypeFragment.unitTypeFragment.onItemChanged(type,item.unitTypeId,position);
                }else if (type == 2&&SiteTypeFragment.siteTypeFragment != null) {
                    SiteTypeFragment.siteTypeFragment.onItemChanged(type,item.unitTypeId,position);
                }else if (type == 3&&BuildTypeFragment.buildTypeFragment != null) {
                    BuildTypeFragment.buildTypeFragment.onItemChanged(type,item.unitTypeId,position);
                }
            }
        });

        //开始设置进度条
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Width scales linearly: a count of 5 with maxCount 20 and totalWidth 588 gives 147px, and
        // the largest item fills the whole width. If maxCount is 0, a count of 0 yields NaN, which
        // the int cast turns into 0.
        params.width = (int) (totalWidth * (item.unitTypeNum / (double) maxCount));
        view.setLayoutParams(params);
    }

    private int type;
    /**
     * Picks which fragment receives clicks (1, 2 or 3); it is read when the click happens, so it
     * can be set after rows are bound.
     */
    public void setType(int type){
        this.type = type;
    }
}
