/*
 * Lists fire drill records of type 2 for the unit whose id is read from the host activity's
 * intent, and shows a placeholder message when the list is empty. Each successful load builds a
 * fresh list. It creates the adapter on first use, or refreshes it on later loads, and then
 * rebinds the click listener that opens the detail screen with type 2. A static field refers to
 * the live instance from initView until its view is destroyed.
 */
package com.taldedor.ri.routinginspection.fragment.society;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.society.AddFireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillInfoActivity;
import com.taldedor.ri.routinginspection.adapter.FireDrillAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.FireDrillBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消防演练
 */
public class ManoeuvreFragment extends BaseFragment implements AddFireDrillActivity.UpdateFireDrill {
    /**
     * Assigned in initView and cleared after super.onDestroyView, but only while it still refers
     * to this instance.
     */
    public static ManoeuvreFragment manoeuvreFragment;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Replaced on every successful load; the click listener reads it at click time, so positions
     * refer to the latest list.
     */
    List<FireDrillBean.Data> datas;
    FireDrillAdapter fireDrillAdapter;
    /**
     * Taken from the host activity's unitId extra and sent unchanged in the request; null when the
     * extra is absent.
     */
    private String unitId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fire_drill;
    }

    @Override
    protected void initView() {
        manoeuvreFragment = this;
        unitId = getActivity().getIntent().getStringExtra("unitId");
    }

    @Override
    protected void initData() {
        getFireDrills();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps a newer instance's reference intact when an older view is
        // destroyed after it.
        if (manoeuvreFragment == this) {
            manoeuvreFragment = null;
        }
    }

    private void getFireDrills() {
        // The trailing 2 selects drill records; FireDrillFragment sends 1 to the same endpoint.
        Http.getHttpService().getFireDrills(UserHelper.getToken(), UserHelper.getSid(), unitId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireDrillBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(FireDrillBean bean) {
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            datas.clear();
                            datas.addAll(bean.getData());
                            // An empty result hides the list and shows the placeholder; the
                            // adapter keeps its previous rows, but they are not visible.
                            if (datas.size() > 0) {
                                layout_no_data.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                // The adapter is built once; later loads hand the new list to
                                // refresh.
                                if (fireDrillAdapter == null) {
                                    fireDrillAdapter = new FireDrillAdapter(getActivity(), datas);
                                    listview.setAdapter(fireDrillAdapter);
                                } else {
                                    fireDrillAdapter.refresh(datas);
                                }
                            } else {
                                layout_no_data.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                                tv_no_data.setText("暂无消防演练记录");
                            }
                            // Runs after every successful load, including empty ones, and replaces
                            // the previous listener.
                            setListener();
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type extra 2 matches the request type, so the detail screen is told it is
                // showing a drill record.
                startActivity(new Intent(getActivity(), FireDrillInfoActivity.class)
                        .putExtra("type", 2)
                        .putExtra("trainId", datas.get(position).getTrainId())
                        .putExtra("trainTitle", datas.get(position).getTrainTitle()));
            }
        });

    }

    /**
     * 添加消防训练记录，演练记录之后更新列表
     */
    @Override
    public void onUpdateFireDrillListener() {
        // Reloads the whole list from the server instead of inserting the new record locally.
        getFireDrills();
    }
}
