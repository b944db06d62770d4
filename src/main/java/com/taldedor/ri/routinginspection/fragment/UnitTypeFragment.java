/*
 * Fetches the unit-type progress list for the logged-in user's unit, shows it in a RecyclerView,
 * and opens UnitTypeListActivity when an item reports a change. onCreateView inflates the layout
 * and registers the root view with whichever parent pager fragment's static instance is set.
 * initData starts the request, and its main-thread callback stores the items in datas and installs
 * the adapter. onItemChanged reads datas by position, so it depends on that response having
 * arrived; onDestroy cancels the request if it is still pending.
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

public class UnitTypeFragment extends BaseFragment implements ProgressAdapter.OnItemChangedListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    public static UnitTypeFragment unitTypeFragment;


    private View rootView = null;

    /**
     * Position under which onCreateView registers rootView in the parent pager; nothing in this
     * class changes it from 0.
     */
    private int fragmentID = 0;

    /**
     * Copy of the items from the last successful response; null until then, and indexed by
     * onItemChanged.
     */
    List<UnitTypeBean.ProgressBean> datas;

    private CustomViewPager vp;

    /**
     * Pending unit-type request, kept so onDestroy can unsubscribe it.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_type_unit, container, false);
        ButterKnife.bind(this, rootView);
        // Checks the parent pagers' static instances in a fixed order (supervision, then trade,
        // then bank trade) and registers the root view with the first one that is set.
        if(SupervisionMainFragment.supervisionMainFragment != null){
            SupervisionMainFragment.supervisionMainFragment.getViewpager().setObjectForPosition(rootView, fragmentID);
        }else if(TradeMainFragment.tradeMainFragment != null){
            TradeMainFragment.tradeMainFragment.getViewpager().setObjectForPosition(rootView, fragmentID);
        }else {
            BankTradeMainFragment.bankTradeMainFragment.getViewpager().setObjectForPosition(rootView, fragmentID);
        }

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_unit;
    }

    @Override
    protected void initData() {
        getUnitType();
    }

    @Override
    protected void initView() {
        unitTypeFragment = this;
    }

    private void getUnitType() {
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because onNext touches the RecyclerView.
        subscription = Http.getHttpService().getUnitType(UserHelper.getToken(), UserHelper.getSid(),UserHelper.getUnitId(),1)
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
                    public void onNext(UnitTypeBean bean) {
                        // A code of 0 marks success; any other code only logs the server message
                        // and leaves the list as it was.
                        if (bean.code == 0) {
                            // A fresh list on each success, so a repeat response replaces the
                            // items rather than appending to them.
                            datas = new ArrayList<>();
                            datas.addAll(bean.getData());
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(manager);
                            ProgressAdapter adapter = new ProgressAdapter(getActivity(), bean.getData(), R.layout.item_progress);
                            adapter.setType(1);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(adapter);
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the request before super so that a late response cannot reach the views of a
        // destroyed fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChanged(int type, String typeId, int position) {
        // Passes the tapped item's unitTypeName together with the type and typeId given by the
        // caller; position must index datas as filled by the last successful response.
        startActivity(new Intent(getActivity(), UnitTypeListActivity.class)
                .putExtra("name", datas.get(position).unitTypeName)
                .putExtra("type", type)
                .putExtra("typeId", typeId));
    }


}
