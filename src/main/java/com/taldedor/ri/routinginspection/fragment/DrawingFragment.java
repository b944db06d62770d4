/*
 * Shows one building's drawings in a grid fetched when data is initialised. getLayoutId reads the
 * building id from the arguments, initData sends the request and subscribes to string events on
 * the app's RxBus, and the response handler either fills the grid or shows the no-data view. The
 * bus handler works on the list and adapter that a successful response left in data and
 * drawingGridViewAdapter. The bus subscription lasts until onDestroyView.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingActivity;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.adapter.DrawingGridViewAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.DrawingInfoBean;
import com.taldedor.ri.routinginspection.bean.DrawingsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawingFragment extends BaseFragment {
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.layout_no_data)
    View noDataView;
    private String buildingId;
    private List<DrawingInfoBean> drawingInfoBeanList = new ArrayList<>();
    DrawingGridViewAdapter drawingGridViewAdapter;
    private List<DrawingsBean.Data> data;
    private Subscription rxBusSubscription;

    @Override
    protected int getLayoutId() {

        // Without arguments, buildingId stays null and that null is sent with the request.
        if (getArguments() != null) {
            buildingId = getArguments().getString("buildingId");
        }
        return R.layout.fragment_drawing;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getDrawings();
        // Kept so onDestroyView can unsubscribe; otherwise events would still reach this
        // fragment's adapter after its view is gone.
        rxBusSubscription = RxBus.getDefault().toObservable(String.class)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                        // The "隐藏" event redraws the grid from the stored list with the flag
                        // false, the opposite of the true set by a long press. It then calls
                        // showFinish on the host's static DrawingActivity.drawingActivity.
                        if (s.equals("隐藏")) {
                            drawingGridViewAdapter.refresh(data, false);
                            DrawingActivity.drawingActivity.showFinish();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The check covers a fragment whose initData never ran, so no subscription exists.
        if (rxBusSubscription != null) {
            rxBusSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
    private void getDrawings() {
        // Runs the request on the io scheduler and delivers the result on the main thread, because
        // onNext changes the GridView and other views.
        Http.getHttpService().getDrawings(UserHelper.getToken(), UserHelper.getSid(), buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DrawingsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the grid and no-data view keep whatever
                        // visibility they had.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(final DrawingsBean drawingsBean) {
                        if (drawingsBean.code == 0) {
                            // data is a fresh copy kept for the bus handler, while the adapter and
                            // the click listeners below use drawingsBean.getData() itself.
                            data = new ArrayList<>();
                            data.addAll(drawingsBean.getData());
                            if (data.size() > 0) {
                                gridView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                drawingGridViewAdapter = new DrawingGridViewAdapter(getActivity(), drawingsBean.getData(), false);
                                gridView.setAdapter(drawingGridViewAdapter);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        //查看图纸详情
                                        startActivity(new Intent(getActivity(), DrawingInfoActivity.class)
                                                .putExtra("imgUrl", drawingsBean.getData().get(position).getDrawing()));
                                    }
                                });
                                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                                        // Returning true consumes the long press, so the item
                                        // click that opens the drawing detail is not also fired
                                        // for it.
                                        drawingGridViewAdapter.refresh(drawingsBean.getData(), true);
                                        DrawingActivity.drawingActivity.showFinish();
                                        return true;
                                    }
                                });
                            } else {
                                // An empty result changes only visibility and the message; any
                                // earlier adapter and listeners stay on the hidden grid.
                                gridView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无图纸");
                            }
                        } else {
                            // A non-zero code is treated as failure: the server message is logged,
                            // data is not replaced and nothing on screen changes.
                            LogUtils.e("error", drawingsBean.getMsg());
                        }
                    }
                });

    }
}
