/*
 * A fragment that loads the unit-type progress list from the HTTP service with RxJava and shows it
 * in a RecyclerView through a ProgressAdapter. When a row is chosen, it opens UnitTypeListActivity
 * for that row. onCreateView registers the page's root view at position 2 of whichever main
 * fragment is currently alive: supervision, trade or bank trade. The request's Subscription is
 * held in a field, so a new load replaces the old one and onDestroy cancels it.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.UnitTypeListActivity;
import com.taldedor.ri.routinginspection.adapter.ProgressAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.BankTradeMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMainFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildTypeFragment extends BaseFragment implements ProgressAdapter.OnItemChangedListener {
    /**
     * Set in initView, this static field lets other code reach the current instance.
     */
    public static BuildTypeFragment buildTypeFragment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private CustomViewPager vp;
    private View rootView = null;
    private int fragmentID = 0;
    /**
     * A copy of the last successful response's rows, used by onItemChanged to look up the name for
     * a clicked position.
     */
    List<UnitTypeBean.ProgressBean> datas;
    private Subscription unitTypeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_type_build, container, false);
        ButterKnife.bind(this, rootView);
        // The checks run in a fixed order, so supervision wins over trade, and trade wins over
        // bank trade. The else branch assumes BankTradeMainFragment.bankTradeMainFragment is set
        // whenever the other two are null.
        if (SupervisionMainFragment.supervisionMainFragment != null) {
            SupervisionMainFragment.supervisionMainFragment.getViewpager().setObjectForPosition(rootView, 2);
        } else if (TradeMainFragment.tradeMainFragment != null) {
            TradeMainFragment.tradeMainFragment.getViewpager().setObjectForPosition(rootView, 2);
        } else {
            BankTradeMainFragment.bankTradeMainFragment.getViewpager().setObjectForPosition(rootView, 2);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_build;
    }

    @Override
    protected void initView() {
        buildTypeFragment = this;
    }

    @Override
    protected void initData() {
        getUnitType();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops the pending response from reaching onNext and touching recyclerView
        // after the fragment is gone.
        if (unitTypeSubscription != null) {
            unitTypeSubscription.unsubscribe();
            unitTypeSubscription = null;
        }
        super.onDestroy();
    }

    private void getUnitType() {

        // Any earlier request is cancelled first, so only the newest response can fill the list.
        if (unitTypeSubscription != null) {
            unitTypeSubscription.unsubscribe();
        }
        // The request is built from the token, sid and unit id in UserHelper plus the constant 3.
        // It runs on the io scheduler and delivers its result on the main thread, where views may
        // be touched.
        unitTypeSubscription = Http.getHttpService().getUnitType(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getUnitId(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(final UnitTypeBean bean) {
                        // Only code 0 fills the list. Any other code just logs the message, and
                        // the previous list stays on screen.
                        if (bean.code == 0) {
                            datas = new ArrayList<>();
                            datas.addAll(bean.getData());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(layoutManager);
                            // The adapter gets bean.getData() itself, while datas holds a copy in
                            // the same order. So position values mean the same row in both as long
                            // as the adapter does not reorder its list.
                            ProgressAdapter adapter = new ProgressAdapter(getActivity(), bean.getData(), R.layout.item_progress);
                            adapter.setType(3);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(adapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void onItemChanged(int type, String typeId, int position) {
        // The name comes from datas at the given position, while type and typeId come from the
        // caller. A position beyond the loaded rows would throw from datas.get.
        startActivity(new Intent(getActivity(), UnitTypeListActivity.class)
                .putExtra("name", datas.get(position).unitTypeName)
                .putExtra("type", type)
                .putExtra("typeId", typeId));
    }
}
