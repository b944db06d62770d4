/*
 * Lists the unit's inspection types and opens a per-type list when an item is chosen. initData
 * requests the types: a success copies them into datas and builds a new adapter and layout
 * manager, while an HTTP 611 or 613 error triggers a login followed by a new request. onCreateView
 * inflates and binds the layout itself and hands the root view to a parent main fragment's pager
 * at position 1. initView publishes the instance through a static field, and onItemChanged reads
 * datas by position, so it depends on an earlier successful load.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.BankTradeMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMainFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡检
 */
public class SiteTypeFragment extends BaseFragment implements ProgressAdapter.OnItemChangedListener {

    /**
     * Bound in onCreateView through ButterKnife.bind on the root inflated there.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private CustomViewPager vp;
    private int fragmentID = 0;
    private View rootView = null;
    /**
     * Points at the most recent instance once initView has run.
     */
    public static SiteTypeFragment siteTypeFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_site;
    }

    @Override
    protected void initData() {
        getUnitType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here with the same id that getLayoutId returns, and the fields
        // are bound to this new root.
        rootView = inflater.inflate(R.layout.fragment_type_site, container, false);
        //如果页面有控件 请用rootView.findViewById
        ButterKnife.bind(this, rootView);
        // Only one parent pager receives this view at position 1: the supervision fragment comes
        // first, then the trade fragment, and the bank trade fragment is used when neither of
        // those statics is set.
        if (SupervisionMainFragment.supervisionMainFragment != null) {
            SupervisionMainFragment.supervisionMainFragment.getViewpager().setObjectForPosition(rootView, 1);
        } else if (TradeMainFragment.tradeMainFragment != null) {
            TradeMainFragment.tradeMainFragment.getViewpager().setObjectForPosition(rootView, 1);
        } else {
            BankTradeMainFragment.bankTradeMainFragment.getViewpager().setObjectForPosition(rootView, 1);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        siteTypeFragment = this;
    }

    //获取巡检列表
    private void getUnitType() {
        // Requests types for the stored unit id with 2 as the last argument; the work runs on an
        // io thread and results arrive on the main thread.
        Http.getHttpService().getUnitType(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), 2).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UnitTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // The whole exception string is compared, including the trailing space.
                        // Only HTTP 611 or 613 triggers a login with the stored name and password.
                        // The list is requested again only when that login returns code 0, and
                        // login errors are logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                }

                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getUnitType();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(UnitTypeBean bean) {
                        if (bean.code == 0) {
                            // On success, datas and the adapter get the same order: datas is a new
                            // copy used by onItemChanged, and the adapter gets the response list
                            // itself with type 2.
                            datas = new ArrayList<>();
                            datas.addAll(bean.getData());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            ProgressAdapter adapter = new ProgressAdapter(getActivity(), bean.getData(), R.layout.item_progress);
                            adapter.setType(2);
                            // With nested scrolling off, the list scrolls along with its parent
                            // instead of on its own.
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(adapter);

                        } else {
                            // A non-zero code only logs the message and leaves the previous list
                            // and datas in place.
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onItemChanged(int type, String typeId, int pos) {
        // Opens the type list screen with the chosen item's name read from datas at pos, plus the
        // type and type id the adapter reports; pos must be within datas.
        startActivity(new Intent(getActivity(), UnitTypeListActivity.class)
                .putExtra("name", datas.get(pos).unitTypeName)
                .putExtra("type", type)
                .putExtra("typeId", typeId));
    }


    /**
     * Replaced on each successful load and null before the first one.
     */
    List<UnitTypeBean.ProgressBean> datas;
}
