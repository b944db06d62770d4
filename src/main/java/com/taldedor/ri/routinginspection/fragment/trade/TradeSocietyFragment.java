/*
 * Dashboard fragment that shows three arc gauges and two lists built from JSON files bundled as
 * assets. The base class inflates the layout named by getLayoutId, and initView then colours and
 * fills the gauges, gives each RecyclerView a layout manager, parses each asset into beans and
 * hands them to an adapter. Every list item click and a tap on the gauge row start
 * SocietyListActivity with no extras, so nothing about the tapped item is passed on. Each time the
 * fragment becomes visible, the gauges get the same fixed counts again.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.adapter.SupervisionGriddingHAdapter;
import com.taldedor.ri.routinginspection.adapter.SupervisionGriddingVAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.SupervisionGriddingHBean;
import com.taldedor.ri.routinginspection.bean.SupervisionSafeChildBean;
import com.taldedor.ri.routinginspection.utils.StepArcView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.util.GsonUtils;

import java.util.List;

public class TradeSocietyFragment extends BaseFragment {
    @BindView(R.id.stepArcView1)
    StepArcView stepArcView1;
    @BindView(R.id.stepArcView2)
    StepArcView stepArcView2;
    @BindView(R.id.stepArcView3)
    StepArcView stepArcView3;
    @BindView(R.id.rv_vertical)
    RecyclerView rv_vertical;
    @BindView(R.id.rv_horizontal)
    RecyclerView rv_horizontal;
    @BindView(R.id.ll_StepArcView)
    LinearLayout ll_StepArcView;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // The inflated layout must contain all six ids bound on the fields above, because a
        // missing one makes view binding throw.
        return R.layout.fragment_society_trade;
    }


    @Override
    protected void initView() {
        //跑道
        stepArcView1.currentColor = R.color.red;
        // Each gauge gets its colour resource id first and then a fixed pair of counts. The first
        // argument is 49 for all three, and the second differs: 20, 24 and 40.
        stepArcView1.setCurrentCount(49, 20);
        stepArcView2.currentColor = R.color.text_color_yellow;
        stepArcView2.setCurrentCount(49, 24);
        stepArcView3.currentColor = R.color.green;
        stepArcView3.setCurrentCount(49, 40);
        LinearLayoutManager lmH = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lmV = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_vertical.setLayoutManager(lmV);//添加布局
        rv_horizontal.setLayoutManager(lmH);//添加布局
        // Turning nested scrolling off stops both lists from taking part in a nested-scroll
        // parent's scrolling.
        rv_vertical.setNestedScrollingEnabled(false);
        rv_horizontal.setNestedScrollingEnabled(false);
        //竖向
        String responseVertical = GsonUtils.getJsonFromAssets("supervision_safe_child.json", getContext());
        // The asset is read into one JSON string and parsed as a list of beans. The adapter draws
        // each bean with the given item layout.
        List<SupervisionSafeChildBean> myListVertical = GsonUtils.fromJsonList(responseVertical, SupervisionSafeChildBean.class);
        SupervisionGriddingVAdapter adapterV = new SupervisionGriddingVAdapter(getContext(), myListVertical, R.layout.item_supervision_gridding_v);
        rv_vertical.setAdapter(adapterV);

        //横向
        String responseHorizontal = GsonUtils.getJsonFromAssets("supervision_gridding_h.json", getContext());
        List<SupervisionGriddingHBean> myListHorizontal = GsonUtils.fromJsonList(responseHorizontal, SupervisionGriddingHBean.class);
        SupervisionGriddingHAdapter adapterH = new SupervisionGriddingHAdapter(getContext(), myListHorizontal, R.layout.item_supervision_gridding_h);
        rv_horizontal.setAdapter(adapterH);
        // Position and data are ignored, so every horizontal item opens the same list screen.
        adapterH.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SupervisionGriddingHBean>() {
            @Override
            public void onItemClick(View holder, int position, SupervisionGriddingHBean data) {
                startActivity(new Intent(getContext(), SocietyListActivity.class));
            }
        });
        // Vertical items behave like the horizontal ones: any item opens SocietyListActivity.
        adapterV.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SupervisionSafeChildBean>() {
            @Override
            public void onItemClick(View holder, int position, SupervisionSafeChildBean data) {
                startActivity(new Intent(getContext(), SocietyListActivity.class));
            }
        });
        ll_StepArcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SocietyListActivity.class));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The counts are applied again only when the hint is true. They are the same three pairs
        // as in initView.
        if (isVisibleToUser) {
            stepArcView1.setCurrentCount(49, 20);
            stepArcView2.setCurrentCount(49, 24);
            stepArcView3.setCurrentCount(49, 40);
        }
    }
}
