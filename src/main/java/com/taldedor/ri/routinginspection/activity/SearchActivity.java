/*
 * Lets a user browse units by type and search units by name within the logged-in user's unit.
 * initData first requests the unit types and builds one UnitListFragment tab per type, skipping
 * the type named 其他单位, then starts watching the search box. While the box has text, the tab area
 * ll_all is hidden, the result area ll_search is shown and searchUnit runs on each change;
 * clearing the text switches back to the tabs. searchUnit fills the result list or the no-data
 * view, logs in again and retries after two specific HTTP errors, and tapping a result opens that
 * unit's detail page.
 */
package com.taldedor.ri.routinginspection.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SocietyListAdapter;
import com.taldedor.ri.routinginspection.adapter.TabLayoutViewPagerAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.bean.UnitTypesBean;
import com.taldedor.ri.routinginspection.fragment.supervision.second.UnitListFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SoftKeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.calrira.timeselector.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Index of the last selected tab page, updated by the listener from setListener.
     */
    private int mCurrentPosition;
    private TabLayoutViewPagerAdapter adapter;
    private List<BaseFragment> fgms = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> list;
    UnitListFragment unitListFragment;
    /**
     * Unit types from the latest successful getUnitTypes response, including 其他单位, which
     * getFragementList skips.
     */
    private List<UnitTypesBean.Data> data;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Text of the search being run; searchUnit reads it when sending, and responses for any other
     * value are dropped.
     */
    private String unitName;
    /**
     * Replaced by a new adapter on every non-empty result.
     */
    SocietyListAdapter societyListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        initTitleBar("搜索");


    }

    /**
     * The search icon runs the same search as typing, using the box's current text.
     */
    @OnClick(R.id.ic_search)
    public void search() {
        unitName = et_search.getText().toString();
        searchUnit();
    }

    /**
     * 搜素单位
     */
    private void searchUnit() {
        // Searches units under the logged-in user's unit by unitName. Each successful response for
        // the current unitName rebuilds the layout manager and adapter, so the new list replaces
        // the previous one.
        final String query = unitName;
        // query is captured before the call so onNext can compare it with unitName when the
        // response arrives.
        Http.getHttpService().getUnitsForSearch(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), unitName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        // Under RxJava's contract onCompleted never follows onError, so the
                        // progress dialog is dismissed here only on success.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Only these two exact exception texts, including the trailing space,
                        // trigger a silent login with the stored name and password; any other
                        // failure is only logged and leaves the list as it was.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) || TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // After a successful login the search repeats, using whatever
                                    // unitName holds by then.
                                    if (loginBean.code == 0) {
                                        searchUnit();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                    // If the login fails, the result list is replaced by the
                                    // no-data message.
                                    recyclerview.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                    tv_no_data.setText("暂无此单位");
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyUnitsBean societyUnitsBean) {
                        // Drops stale responses. Typing a then ab fires two requests; if the one
                        // for a returns after unitName became ab, a differs from ab and nothing is
                        // shown.
                        if (!TextUtils.equals(query, unitName)) return;
                        // Code 0 with entries shows the list; code 0 with no entries, or any other
                        // code, shows 暂无此单位 instead.
                        if (societyUnitsBean.code == 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
                            recyclerview.setLayoutManager(layoutManager);
                            Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/AgencyFB.ttf");
                            List<SocietyUnitsBean.SocietyUnit> data = new ArrayList<>();
                            data.addAll(societyUnitsBean.getData());
                            if (data.size() > 0) {
                                // A fresh adapter is built for each non-empty result, so the click
                                // listener has to be attached to it each time.
                                societyListAdapter = new SocietyListAdapter(fontFace, SearchActivity.this, data, new int[]{R.layout.item_unit_list});
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {

                                    // Opens the detail page for the tapped unit, always passing
                                    // role A1001 whatever the current user's role is.
                                    @Override
                                    public void onItemClick(View view, int position, SocietyUnitsBean.SocietyUnit item) {
                                        //单位及监管单位信息
                                        SocietyDetailActivityJiandu.start(SearchActivity.this, item.getUnitId(), "A1001");
                                    }
                                });
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无此单位");
                            }
                        } else {
                            LogUtils.e("error", societyUnitsBean.getMsg());
                            recyclerview.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无此单位");
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The type tabs are requested once here; the text watcher attached below then drives
        // searching.
        getUnitTypes();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit sends a request, so fast typing sends several overlapping
                // ones; onNext keeps only the one matching the latest text.
                if (!TextUtil.isEmpty(s.toString())) {
                    ll_all.setVisibility(View.GONE);
                    ll_search.setVisibility(View.VISIBLE);
                    unitName = et_search.getText().toString();
                    searchUnit();
                } else {
                    // Empty text brings back the type tabs; the last result list stays inside the
                    // hidden search area.
                    ll_all.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 单位分类
     */
    private void getUnitTypes() {
        // Type 4 is sent here and is also given to each UnitListFragment as its type argument.
        Http.getHttpService().getUnitTypes(UserHelper.getToken(), UserHelper.getSid(),
                4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitTypesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(UnitTypesBean unitTypesBean) {
                        if (unitTypesBean.code == 0) {
                            data = new ArrayList<>();
                            data.addAll(unitTypesBean.getData());
                            // Titles skip 其他单位 just as getFragementList does, which keeps title i
                            // aligned with fragment i: types [A, 其他单位, B] give titles [A, B] and
                            // two fragments.
                            for (int i = 0; i < unitTypesBean.getData().size(); i++) {
                                if (!unitTypesBean.getData().get(i).getUnitTypeName().equals("其他单位"))
                                    titleList.add(unitTypesBean.getData().get(i).getUnitTypeName());
                            }
                            // This count includes every returned type, 其他单位 as well.
                            if (data.size() > 0) {
                                // Tabs are built only after the types arrive; until then the pager
                                // has no adapter.
                                fgms = getFragementList();
                                adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fgms, titleList);
                                viewpager.setAdapter(adapter);
                                tab.setupWithViewPager(viewpager);
                                setListener();
                            } else {
                                // With no types, the tabs are hidden and the no-data view shows
                                // 暂无单位分类信息.
                                tab.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无单位分类信息");
                            }
                        } else {
                            // A non-zero code is only logged, and the tab area stays empty.
                            LogUtils.e("error", unitTypesBean.getMsg());
                        }
                    }
                });

    }


    private void setListener() {
        // Only page selection is tracked; scroll events are ignored.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 将返回的数据加入到页面集合中
    private List<BaseFragment> getFragementList() {
        // Appends to fgms itself and returns that list, adding one fragment for each type other
        // than 其他单位, each carrying its typeId and type 4.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUnitTypeName().equals("其他单位")) continue;
            unitListFragment = new UnitListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", data.get(i).getUnitTypeId());
            bundle.putInt("type", 4);
            unitListFragment.setArguments(bundle);
            fgms.add(unitListFragment);
        }
        return fgms;
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the activity is torn down.
        hintKbTwo();
        super.onDestroy();
    }

    //若当前页面显示了软键盘则隐藏
    private void hintKbTwo() {
        // showORhideSoftKeyboard is called only when the keyboard is reported as visible.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            //键盘打开状态
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
