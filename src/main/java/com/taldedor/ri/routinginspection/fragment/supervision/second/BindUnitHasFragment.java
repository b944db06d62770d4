/*
 * Shows the list of units already bound to the current user and keeps it current. initData hands
 * the shared data list to a BindUnitAdapter and runs the first fetch. Later fetches come from a
 * swipe-to-refresh gesture and from a "refresh" string posted on the default EventBus. Each fetch
 * runs on an IO thread, and its result is delivered on the main thread, where it either replaces
 * the list contents or shows the server message as a toast. The bus registration made in initView
 * is released in onDestroy.
 */
package com.taldedor.ri.routinginspection.fragment.supervision.second;

import android.app.Activity;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.BindUnitAdapter;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BindUnitListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindUnitHasFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_unit)
    ListView lvUnit;
    private Activity activity;
    /**
     * Updated in place by clear and addAll rather than reassigned; the adapter was built with this
     * list in initData and is notified after each change.
     */
    private List<BindUnitListBean.BindUnitInfo> data = new ArrayList<>();
    private BindUnitAdapter adapter;


    protected void initView() {
        activity = getActivity();
        // Registering here and unregistering in onDestroy keeps onEvent receiving posts only while
        // the fragment exists; registering again without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.gray_color);
        // The pull gesture re-runs the same request; the spinner is stopped in whichever callback
        // fires first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUnitList();
            }
        });
    }

    protected void initData() {
        adapter = new BindUnitAdapter(activity, data);
        lvUnit.setAdapter(adapter);
        getUnitList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // Only the exact string "refresh" triggers a reload; any other String posted on the bus is
        // ignored.
        if (s.equals("refresh")) {
            getUnitList();
        }
    }

    /**
     * The request is built from the token, sid and eid read from UserHelper each time, so a
     * refresh always uses the current values.
     */
    private void getUnitList() {

        Http.getHttpService().getMyUnit(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getEid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindUnitListBean>() {
                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtils.showToast(activity, e.getMessage() + "");
                    }

                    @Override
                    public void onNext(BindUnitListBean unitListBean) {
                        swipeRefreshLayout.setRefreshing(false);
                        // For code 0 the whole list is replaced, e.g. 3 old rows and 5 returned
                        // give 5 rows; any other code keeps the old rows and toasts msg.
                        if (unitListBean.code == 0) {
                            data.clear();
                            data.addAll(unitListBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(activity, unitListBean.msg + "");
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment leaves the bus only when it is destroyed, not when its view is destroyed,
        // so events can still arrive between those two points.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_unit_has;
    }
}
