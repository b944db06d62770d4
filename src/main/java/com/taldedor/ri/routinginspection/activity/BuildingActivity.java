/*
 * Loads the buildings of one unit from the server and shows each as a tab, then sends back the
 * edited form of whichever tab is on screen. initView reads the unit id and sets the bottom bar's
 * visibility; initData starts the load. Each successful load rebuilds the building list, the tab
 * titles, the page list and a fresh adapter. updateBuilding picks its page from fgms by the
 * ViewPager's current position, so fgms, titleList and the tabs must stay in the same order. Both
 * requests run on an IO thread and deliver their results on the main thread, where the views are
 * changed.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.fragment.BuildingFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.calrira.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 建筑信息: one BuildingFragment tab per building of the unit in the "unitId" extra. The update
 * button saves the form of the tab on screen. Accounts with the "U103" key only read, so the
 * button bar is hidden for them.
 */
public class BuildingActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_update_building)
    Button btn_update_building;
    /**
     * noDataView and rl_build are toggled as a pair in getBuilding, so one of them is visible and
     * the other gone.
     */
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rl_build)
    RelativeLayout rl_build;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Sent as the unit filter of the building request; getStringExtra gives null when the extra is
     * absent.
     */
    private String unitId;
    /**
     * Page i is the BuildingFragment for building i and tab i. It starts empty, so updateBuilding
     * does nothing until a load that returned buildings has finished.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    /**
     * Tab titles, kept parallel to fgms. This list is cleared and refilled on each load, while
     * fgms is replaced by a new list.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Copy of the last successful response's building list; null until the first response with
     * code 0.
     */
    private List<BuildingBean.Data> data;
    private TabLayoutViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_building_info;
    }

    @Override
    protected void initView() {
        initTitleBar("建筑信息");
        unitId = getIntent().getStringExtra("unitId");
        if (UserHelper.getUkey().equals("U103")) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getBuilding();
    }

    /**
     * Loads the unit's buildings and builds one tab per building; with none, the no-data view
     * shows instead. On HTTP 611/613 it logs in again and repeats the request.
     */
    private void getBuilding() {
        // Token and sid authenticate the request; the result is delivered on the main thread
        // because onNext touches views.
        Http.getHttpService()
                .getBuildings(UserHelper.getToken(), UserHelper.getSid(), unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuildingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Matches the exception's full toString text, trailing space included,
                        // against the two HTTP codes. Any other failure is only logged, and the
                        // screen stays as it was.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // Logs in again with the stored name and password. On code 0 the whole
                            // load repeats; a failed login is dropped silently.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        getBuilding();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BuildingBean bean) {
                        // A response with a non-zero code only logs its message and leaves tabs
                        // and views unchanged.
                        if (bean.code == 0) {
                            // A null data list is treated as empty, so it leads to the no-data
                            // view rather than a crash.
                            data = new ArrayList<>();
                            if (bean.getData() != null) {
                                data.addAll(bean.getData());
                            }
                            if (data.size() > 0) {
                                rl_build.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                titleList.clear();
                                fgms = new ArrayList<>();
                                // Tab i shows building i, in server order.
                                for (int i = 0; i < data.size(); i++) {
                                    titleList.add(data.get(i).getBuildingName());
                                    BuildingFragment buildingFragment = new BuildingFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("building", data.get(i));
                                    buildingFragment.setArguments(bundle);
                                    fgms.add(buildingFragment);
                                }
                                // A new adapter is built from the new lists on every load.
                                // setupWithViewPager then takes the tab texts from the adapter's
                                // titles.
                                adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fgms, titleList);
                                viewpager.setAdapter(adapter);
                                tab.setupWithViewPager(viewpager);
                            } else {
                                //没有建筑
                                rl_build.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无建筑信息");
                            }
                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 修改建筑信息: sends the form of the tab on screen. BuildingFragment.getBuildings() lists the
     * values in the order of the request's fields.
     */
    public void updateBuilding() {
        // Guards the index lookup below when no buildings have been loaded.
        if (fgms.isEmpty()) {
            return;
        }
        // The cast holds because getBuilding fills fgms only with BuildingFragment instances.
        BuildingFragment fragment = (BuildingFragment) fgms.get(viewpager.getCurrentItem());
        List<String> form = fragment.getBuildings();
        // Index 2 is the building name. For example, an empty name shows the toast and sends
        // nothing.
        if (TextUtils.isEmpty(form.get(2))) {
            Toast.makeText(this, "请输入建筑名称", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is closed in onCompleted on success or in onError on failure.
        showUploadProgressDialog();
        // Passes indexes 0 through 26 positionally, so the form list must hold at least 27 values
        // in the order the request expects.
        Http.getHttpService().updateBuilding(UserHelper.getToken(), UserHelper.getSid(),
                form.get(0), form.get(1), form.get(2), form.get(3), form.get(4), form.get(5), form.get(6), form.get(7), form.get(8),
                form.get(9), form.get(10), form.get(11), form.get(12), form.get(13), form.get(14), form.get(15), form.get(16),
                form.get(17), form.get(18), form.get(19), form.get(20), form.get(21), form.get(22), form.get(23), form.get(24),
                form.get(25), form.get(26))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        LogUtils.e("error", e.toString());
                        Toast.makeText(BuildingActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 means the server accepted the change; any other code shows the
                        // server's own message.
                        if (bean.getCode() == 0) {
                            Toast.makeText(BuildingActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BuildingActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
