/*
 * Fetches plan statistics for the user's unit, shows the total plan count, draws two pie charts
 * (done versus not done, on time versus late) and fills a list with per-type counts. getData runs
 * from initData and again on every resume, and its result is applied on the main thread.
 * getPieData builds ordered slice maps and matching color lists, skips zero-valued slices so
 * entries and colors stay aligned, and shows a no-data text instead of a chart when both counts
 * for that chart are zero. The static MPChartHelper.LINE_COLORS2 is reassigned just before each
 * chart is drawn.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SupervisionStatisticsFragmentAdapter;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.SupervisionStatisticsFragmentBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.MPChartHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.calrira.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupervisionStatisticsFragment extends BaseFragment {


    @BindView(R.id.mPieChart1)
    PieChart mPieChart1;
    @BindView(R.id.mPieChart2)
    PieChart mPieChart2;
    @BindView(R.id.lv_01)
    ListViewForScrollView lv_01;
    @BindView(R.id.tv_yearnum)
    TextView tv_yearnum;

    SupervisionStatisticsFragmentAdapter adapter;
    /**
     * LinkedHashMap keeps insertion order, so slice i lines up with entry i of the matching color
     * list.
     */
    private Map<String, Float> pieValues1;
    private Map<String, Float> pieValues2;
    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to show new
     * rows.
     */
    List<SupervisionStatisticsFragmentBean.DataBean.TypeCountInfoBean> datas = new ArrayList<>();

    @Override
    protected void initView() {
        adapter = new SupervisionStatisticsFragmentAdapter(getActivity(),datas);
        lv_01.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the statistics each time the fragment comes back to the foreground.
        getData();
    }

    @Override
    protected void initData() {
        getData();

    }

    /**
     * Builds both charts from the four counts. With done=5 and not done=0, pieValues1 holds only
     * the done slice and color1 only the green entry, so the chart draws a single green slice.
     */
    private void getPieData(float donePlanCount,float noDonePlanCount,float onTimePlanCount,float noOnTimePlanCount) {
        // The color lists are fields reused across responses; without clearing, colors from
        // earlier responses would pile up and stop matching the slices.
        color1.clear();
        color2.clear();
        pieValues1 = new LinkedHashMap<>();
        if (donePlanCount != 0)
        {
            pieValues1.put("已完成", donePlanCount);
            color1.add(Color.rgb(81, 153, 79));
        }
        if (noDonePlanCount != 0)
        {
            pieValues1.put("未完成", noDonePlanCount);
            color1.add(Color.rgb(231, 151, 65));
        }
        pieValues2 = new LinkedHashMap<>();
        if (onTimePlanCount != 0)
        {
            pieValues2.put("按期实施", onTimePlanCount);
            color2.add(Color.rgb(81, 153, 79));
        }
        if (noOnTimePlanCount != 0)
        {
            pieValues2.put("未按期实施", noOnTimePlanCount);
            color2.add(Color.rgb(231, 151, 65));
        }

        // Copies the boxed colors into an int array in the same order as the pieValues1 entries.
        int[] colors1 = new int[color1.size()];
        for (int i = 0; i < color1.size(); i++) {
            colors1[i] = color1.get(i);
        }
        // Assigned right before the first chart is drawn, because the same static is overwritten
        // with the second chart's colors a few lines later.
        MPChartHelper.LINE_COLORS2 = colors1;
        // With both counts zero there are no slices, so the chart is cleared and shows the no-data
        // text in yellow instead.
        if (donePlanCount == 0 && noDonePlanCount == 0)
        {
            mPieChart1.setNoDataText("暂无计划");
            mPieChart1.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
            mPieChart1.clear();
        }
        else
        {
            MPChartHelper.setPieChart2(mPieChart1, pieValues1, "", false);
        }
        int[] colors2 = new int[color2.size()];
        for (int i = 0; i < color2.size(); i++) {
            colors2[i] = color2.get(i);
        }
        // Now holds the second chart's colors, matching the order of the pieValues2 entries.
        MPChartHelper.LINE_COLORS2 = colors2;
        // Same empty case for the on-time chart, with its own no-data text.
        if (onTimePlanCount == 0 && noOnTimePlanCount == 0)
        {
            mPieChart2.setNoDataText("暂无已完成计划");
            mPieChart2.setNoDataTextColor(MyApplication.context.getResources().getColor(R.color.yellow));
            mPieChart2.clear();
        }
        else
        {
            MPChartHelper.setPieChart2(mPieChart2, pieValues2, "", false);
        }
    }
    private ArrayList<Integer> color1 = new ArrayList<>();
    private ArrayList<Integer> color2 = new ArrayList<>();
    private void getData() {
        UserHelper.getToken();
        UserHelper.getSid();
        UserHelper.getUnitId();
        Http.getHttpService().SelectPatrolTaskInfoCount(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupervisionStatisticsFragmentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the charts and list keep whatever they showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SupervisionStatisticsFragmentBean bean) {
                        if (bean.getCode() == 0) {
                            // Concatenated with an empty string so setText gets text and not an
                            // int, which it would treat as a resource id.
                            tv_yearnum.setText(""+bean.getData().getAllPlanCount());
                            getPieData(bean.getData().getDonePlanCount(),bean.getData().getNoDonePlanCount(),
                                    bean.getData().getOnTimePlanCount(),bean.getData().getNoOnTimePlanCount());
                            // Per-type rows replace the previous contents instead of being
                            // appended.
                            datas.clear();
                            datas.addAll(bean.getData().getTypeCountInfo());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server's message and leaves the views
                            // unchanged.
                            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_supervision;
    }
}
