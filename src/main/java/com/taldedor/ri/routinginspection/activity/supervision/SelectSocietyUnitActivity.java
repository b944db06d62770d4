/*
 * Lets the user pick patrol objects across category tabs and returns them as a serializable list.
 * initView seeds the set sets with the "objectList" extra. initData loads the categories and
 * builds one fragment for each of the first three, each given its categoryID; when there are no
 * categories, a no-data message is shown instead. getObjLists exposes the live set, so changes
 * made through it change what confirm returns. confirm sends the set's contents back with code
 * 100, or shows a toast when the set is empty.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SupervisionAdapter;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.bean.SelectPatrolTopBean;
import com.taldedor.ri.routinginspection.fragment.supervision.second.AllUnitFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.RecommendUnitFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.VitalUnitFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择单位
 */
public class SelectSocietyUnitActivity extends BaseActivity {

    public static final int SELECT_OBJECT_RESULT_CODE = 100;

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.rl_obj)
    RelativeLayout rl_obj;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.layout_no_data)
    View noDataView;

    private List<BaseFragment> fgms = new ArrayList<>();
    private TabLayoutViewPagerAdapter adapter;
    private SupervisionAdapter viewPagerAdapter;

    private String tag = "SelectSocietyUnitActivity";
    /**
     * Selected objects. Whether two beans count as duplicates depends on PatrolObjectBean's equals
     * and hashCode.
     */
    Set<PatrolObjectBean> sets = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_society_unit;
    }

    /**
     * Categories from the last successful response; getFragementList reads the first three.
     */
    private List<SelectPatrolTopBean.DataBean> data;
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void initView() {
        initTitleBar("选择巡查对象");
        // Unchecked cast: the extra must hold a List of PatrolObjectBean.
        List<PatrolObjectBean> objectList = (List<PatrolObjectBean>) getIntent().getSerializableExtra("objectList");
        sets.addAll(objectList);

    }

    @Override
    protected void initData() {
        subitinInfo();
    }

    private void subitinInfo() {
        Http.getHttpService()
                .GetUnitTypeList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectPatrolTopBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, with no re-login, so the pager stays without
                        // tabs.
                        LogUtils.e(tag, e.toString());
                    }

                    @Override
                    public void onNext(SelectPatrolTopBean bean) {
                        if (bean.getCode() == 0) {
                            data = new ArrayList<>();
                            data.addAll(bean.getData());
                            // One title per category even when there are more than three. Example:
                            // 5 categories → 5 titles but 3 fragments, both handed to
                            // SupervisionAdapter.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                titleList.add(bean.getData().get(i).getCategoryName());
                            }
                            // This guard protects getFragementList, which reads data.get(0)
                            // without checking.
                            if (data.size() > 0) {
                                fgms = getFragementList();
                                viewPagerAdapter = new SupervisionAdapter(getSupportFragmentManager(), fgms, titleList);
                                viewpager.setAdapter(viewPagerAdapter);
                                // TabLayout creates its tabs from the pager adapter's page titles.
                                tab.setupWithViewPager(viewpager);
                            } else {
                                //没有对象
                                rl_obj.setVisibility(View.GONE);
                                // Hides the selection area and shows the empty-state layout with
                                // its text.
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无对象");
                            }
                        } else {
                            LogUtils.e(tag, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds up to three fragments, from categories 0, 1 and 2, one for each category the
     * response holds.
     */
    private List<BaseFragment> getFragementList() {
        // Reassigns the field and also returns it, so the caller's assignment stores the same
        // list.
        fgms = new ArrayList<>();

        AllUnitFragment allUnitFragment = new AllUnitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryID", data.get(0).getCategoryID());
        allUnitFragment.setArguments(bundle);
        fgms.add(allUnitFragment);

        // Example: 2 categories → only the All and Vital fragments, for categories 0 and 1.
        if (data.size() > 1) {
            VitalUnitFragment vitalUnitFragment = new VitalUnitFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("categoryID", data.get(1).getCategoryID());
            vitalUnitFragment.setArguments(bundle1);
            fgms.add(vitalUnitFragment);
        }

        if (data.size() > 2) {
            RecommendUnitFragment recommendUnitFragment = new RecommendUnitFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("categoryID", data.get(2).getCategoryID());
            recommendUnitFragment.setArguments(bundle2);
            fgms.add(recommendUnitFragment);
        }

        return fgms;
    }

    /**
     * Returns the set itself, not a copy.
     */
    public Set<PatrolObjectBean> getObjLists() {
        return sets;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {

        // With nothing selected, a long toast is shown and the activity stays open.
        if (sets.size() > 0) {
            List<PatrolObjectBean> objectList = new ArrayList<>();
            // Copied into an ArrayList so it can travel as a Serializable extra; list order
            // follows HashSet iteration and is not defined.
            objectList.addAll(sets);
            //选择巡查对象完成
            Intent intent = new Intent();
            intent.putExtra("objectList", (Serializable) objectList);
            setResult(SELECT_OBJECT_RESULT_CODE, intent);
            finish();
        } else {
            ToastUtils.showLongToast(this, "请选择巡查对象");
        }

    }
}
