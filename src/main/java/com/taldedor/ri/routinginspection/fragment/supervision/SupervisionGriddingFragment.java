/*
 * Fills a supervision dashboard with fixed figures: a pie chart of six category shares, three arc
 * gauges, and two lists whose items are parsed from JSON assets. initView puts the pie data into
 * the pieValues field, sets the gauge colors and counts, and attaches layout managers and
 * adapters. It also wires clicks that open SocietyListActivity. setUserVisibleHint repeats the
 * gauge and pie drawing from the same pieValues each time the page is shown, and initData is
 * empty, so all setup happens in initView.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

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
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.taldedor.ri.routinginspection.utils.StepArcView;
import com.github.mikephil.charting.charts.PieChart;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络监督
 */
public class SupervisionGriddingFragment extends BaseFragment {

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
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.ll_StepArcView)
    LinearLayout ll_StepArcView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network_supervision;
    }

    /**
     * Kept as a field rather than a local so setUserVisibleHint can redraw the pie from the same
     * entries; as a HashMap it does not keep the order in which entries are put.
     */
    Map<String, Float> pieValues = new HashMap<>();

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // The six shares add up to 100 (21 + 14 + 25 + 12 + 8 + 20), so each reads directly as a
        // percentage.
        pieValues.put("街道、乡镇", 21f);
        pieValues.put("基层监督", 14f);
        pieValues.put("社会单位、场所", 25f);
        pieValues.put("居民楼、村组", 12f);
        pieValues.put("居委、村委", 8f);
        pieValues.put("消防系统", 20f);
        MPChartHelper.setPieChart2(piechart, pieValues, "", false);


        // The color is assigned before setCurrentCount so it is in place when the count is
        // applied. All three gauges take 32 as the first argument, and their second arguments 2, 6
        // and 24 add up to 32.
        stepArcView1.currentColor = R.color.red;
        stepArcView1.setCurrentCount(32, 2);
        stepArcView2.currentColor = R.color.yellow;
        stepArcView2.setCurrentCount(32, 6);
        stepArcView3.currentColor = R.color.green;
        stepArcView3.setCurrentCount(32, 24);

        // Despite the names, leftLayoutManager is the horizontal one and goes to rv_horizontal,
        // while rightLayoutManager is vertical and goes to rv_vertical.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_vertical.setLayoutManager(rightLayoutManager);
        rv_horizontal.setLayoutManager(leftLayoutManager);
        // Both lists stop dispatching nested scroll events, so a scrolling parent handles the
        // scrolling.
        rv_vertical.setNestedScrollingEnabled(false);
        rv_horizontal.setNestedScrollingEnabled(false);

        // Each list reads its items from a JSON file in assets, parses them into beans and shows
        // them with its own row layout, so the rows are exactly the contents of those files.
        String verticalJson = GsonUtils.getJsonFromAssets("supervision_safe_child.json", getContext());
        List<SupervisionSafeChildBean> verticalItems = GsonUtils.fromJsonList(verticalJson, SupervisionSafeChildBean.class);
        SupervisionGriddingVAdapter adapter = new SupervisionGriddingVAdapter(getContext(), verticalItems, R.layout.item_supervision_gridding_v);
        rv_vertical.setAdapter(adapter);


        String horizontalJson = GsonUtils.getJsonFromAssets("supervision_gridding_h_person.json", getContext());
        List<SupervisionGriddingHBean> horizontalItems = GsonUtils.fromJsonList(horizontalJson, SupervisionGriddingHBean.class);
        SupervisionGriddingHAdapter hAdapter = new SupervisionGriddingHAdapter(getContext(), horizontalItems, R.layout.item_supervision_gridding_h);
        rv_horizontal.setAdapter(hAdapter);


        // The clicked view and bean are ignored, so every horizontal item opens the same
        // SocietyListActivity with no extras.
        hAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SupervisionGriddingHBean>() {
            @Override
            public void onItemClick(View view, int viewType, SupervisionGriddingHBean bean) {
                startActivity(new Intent(getContext(), SocietyListActivity.class));
            }
        });


        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SupervisionSafeChildBean>() {
            @Override
            public void onItemClick(View view, int viewType, SupervisionSafeChildBean bean) {

            }
        });


        ll_StepArcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SocietyListActivity.class));
            }
        });
    }


    /**
     * Runs whenever a pager marks this page visible or hidden; only the visible case redraws, so
     * the gauges and pie are drawn again on each return to the page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checking stepArcView1 alone is enough because the binding assigns all views together; if
        // the hint arrives while they are unbound, nothing is drawn.
        if (isVisibleToUser && stepArcView1 != null) {
            stepArcView1.setCurrentCount(32, 2);
            stepArcView2.setCurrentCount(32, 6);
            // Only the third gauge has its color set again; the first two keep the colors from
            // initView.
            stepArcView3.currentColor = R.color.green;
            stepArcView3.setCurrentCount(32, 24);
            MPChartHelper.setPieChart2(piechart, pieValues, "", false);
        }
    }


}
