/*
 * Shows social units grouped into tabs by unit type, and switches to a flat search-result list
 * while the search box has text. getUnitTypes fetches the types and skips the "其他单位" entry. It
 * then builds one UnitListFragment per remaining type with a matching title, so tab titles and
 * fragments stay in the same order. Typing, or tapping the search icon, stores the text in
 * unitName and calls searchUnit, which cancels the previous search before starting the next.
 * Clearing the box only switches back to the tab layout and sends no request. Tapping a search
 * result opens SocietyDetailActivityJiandu for that unit.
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
import android.widget.Toast;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocietyUnitListActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_no_data)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;


    /**
     * Holds only the last fragment built in getFragementList; each tab's fragment is kept in fgms.
     */
    UnitListFragment unitListFragment;
    private TabLayoutViewPagerAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    /**
     * Fragments shown by the pager, in the same order as titleList. getFragementList appends to
     * this list and returns it.
     */
    private List<BaseFragment> fgms = new ArrayList<>();
    /**
     * Index of the selected page, updated by the pager listener that setListener attaches.
     */
    private int mCurrentPosition;
    /**
     * Unit types from the last successful getUnitTypes call, unfiltered, so "其他单位" is still
     * included.
     */
    private List<UnitTypesBean.Data> data;
    private String unitId;
    private String unitName;
    SocietyListAdapter societyListAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    private List<String> list;
    /**
     * Handle of the active search. It is cancelled before each new search so an older response
     * can't overwrite a newer one.
     */
    private Subscription searchSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_unit_list;
    }

    @Override
    protected void initView() {
       initTitleBar("社会单位列表");
    }

    @Override
    protected void initData() {
        getUnitTypes();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the tab area and shows the search area before searching.
                // Empty text switches the two areas back and sends no request.
                if(!TextUtil.isEmpty(s.toString())){
                    ll_all.setVisibility(View.GONE);
                    ll_search.setVisibility(View.VISIBLE);
                    unitName = et_search.getText().toString();
                    searchUnit();
                } else {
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
     * Requests unit types with the fixed value 4, which is also the "type" argument each tab
     * fragment receives. It runs once from initData. Errors and non-zero codes are only logged,
     * and in that case no adapter is set on the pager.
     */
    private void getUnitTypes() {
        //调用接口
        Http.getHttpService().getUnitTypes(UserHelper.getToken(), UserHelper.getSid(), 4)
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
                    public void onNext(final UnitTypesBean unitTypesBean) {
                        if (unitTypesBean.code == 0) {
                            data = new ArrayList<UnitTypesBean.Data>();
                            data.clear();
                            data.addAll(unitTypesBean.getData());
                            // Example: types [A, 其他单位, B] give titles [A, B] here. In
                            // getFragementList they give fragments for A and B, so tab 0 is A and
                            // tab 1 is B.
                            for (int i = 0; i < unitTypesBean.getData().size(); i++) {
                                if (!unitTypesBean.getData().get(i).getUnitTypeName().equals("其他单位"))
                                titleList.add(unitTypesBean.getData().get(i).getUnitTypeName());
                            }

                            // The check uses the unfiltered data, so the empty view appears only
                            // when the server returned no types at all.
                            if(data.size()>0){
                                fgms = getFragementList();
                                adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fgms, titleList);
                                viewpager.setAdapter(adapter);
                                tab.setupWithViewPager(viewpager);
                                // Page tracking is attached only after the tabs exist.
                                setListener();
                            } else {
                                tab.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无单位分类信息");
                            }
                        } else {
                            LogUtils.e("error", unitTypesBean.getMsg());
                        }
                    }
                });
    }


    private void setListener() {

        // setOnPageChangeListener replaces any listener set earlier instead of adding a second
        // one.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private List<BaseFragment> getFragementList() {
        // Tabs pair in order with the entries of data that are kept, skipping "其他单位" the same
        // way getUnitTypes does for titleList.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUnitTypeName().equals("其他单位")) continue;
            // Each fragment gets its type id and the fixed type 4 as arguments, set before the
            // adapter is built from fgms.
            unitListFragment = new UnitListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", data.get(i).getUnitTypeId());
            bundle.putInt("type", 4);
            unitListFragment.setArguments(bundle);
            fgms.add(unitListFragment);
        }
        // Returns the fgms field itself, so the caller's assignment keeps the same list that the
        // loop filled.
        return fgms;
    }

    public static BuildingActivity buildingActivity;

    @OnClick(R.id.ic_search)
    public void search() {
        // The search icon sends the box text as it is. Unlike typing, it does not switch the
        // visible areas, and an empty box is sent as an empty name.
        unitName = et_search.getText().toString();
        searchUnit();
    }


   private void searchUnit(){
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Searches by name within the logged-in user's unit, which is read from UserHelper at call
        // time. The request runs on the io scheduler and the result is delivered on the main
        // thread.
        searchSubscription = Http.getHttpService().getUnitsForSearch(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), unitName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SocietyUnitsBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only exceptions whose full text equals one of the two strings below,
                        // trailing space included, start a relogin; every other error is just
                        // logged.
                        LogUtils.e("error", e.toString());
                        // 611/613 时重新登录后重试
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            // A successful relogin repeats the search with the current unitName. A
                            // non-zero code ends it silently; a failed login is reported to the user.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean loginBean) {

                                    if (loginBean.code == 0) {
                                        searchUnit();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                    Toast.makeText(SocietyUnitListActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(SocietyUnitsBean societyUnitsBean) {
                        // A code of 0 shows the list and hides the empty view before the size
                        // check, which switches them back if nothing matched.
                        if (societyUnitsBean.code == 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager =
                                    new LinearLayoutManager(SocietyUnitListActivity.this);
                            recyclerview.setLayoutManager(linearLayoutManager);
                            Typeface typeface = Typeface.createFromAsset(getAssets(),
                                    "fonts/AgencyFB.ttf");

                            List<SocietyUnitsBean.SocietyUnit> societyUnits = new ArrayList<>();
                            societyUnits.addAll(societyUnitsBean.getData());

                            if(societyUnits.size()>0){
                                // Each response creates a new adapter that replaces the previous
                                // results. A tapped row passes its own unit id, read from the
                                // clicked item, with the fixed code "A1001".
                                societyListAdapter = new SocietyListAdapter(typeface, SocietyUnitListActivity.this,
                                        societyUnits, new int[]{R.layout.item_unit_list});
                                recyclerview.setAdapter(societyListAdapter);
                                societyListAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<SocietyUnitsBean.SocietyUnit>() {
                                    @Override
                                    public void onItemClick(View v, int position, SocietyUnitsBean.SocietyUnit item) {
                                        SocietyDetailActivityJiandu.start(SocietyUnitListActivity.this,item.getUnitId(),"A1001");

                                    }

                                });
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                tv_no_data.setText("暂无此单位");
                            }

                        } else {
                            // A non-zero code is shown the same way as no match, and the server
                            // message is logged.
                            recyclerview.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            tv_no_data.setText("暂无此单位");
                            LogUtils.e("error", societyUnitsBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Checks the keyboard first, then lets the base class tear down.
        hintKbTwo();
        super.onDestroy();
    }
    private void hintKbTwo() {
        // The show-or-hide call is reached only when the keyboard is reported as showing, so it
        // closes the keyboard here.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }
}
