/*
 * Lets the user pick patrol objects category by category and returns the chosen IDs and names to
 * the caller. initView sets up a horizontal category strip and requests the category list. When
 * that list arrives, the first category is marked and its objects are fetched; tapping a different
 * category fetches again. Fetched objects whose IDs appear in the incoming "objectList" extra are
 * pre-marked as selected. On confirm, the marked objects in the list adapter become an ID list and
 * a comma-joined name string, returned with result code 100.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SelectPatrolObjectAdapter;
import com.taldedor.ri.routinginspection.adapter.SelectPatrolTopAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.bean.SelectPatrolTopBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择单位
 */
public class SelectPatrolObjectActivity extends BaseActivity {

    /**
     * Vertical list showing the objects of the currently highlighted category.
     */
    @BindView(R.id.rv_patrol_object_list)
    RecyclerView rv_patrol_object_list;

    /**
     * Objects of the current category. It is cleared before each page-1 response and on request
     * failure, then refilled from the response.
     */
    private List<PatrolObjectBean> patrolObjectBeanList;
    private SelectPatrolObjectAdapter selectPatrolObjectAdapter;

    /**
     * Passed to setResult in confirm, together with the "id" and "name" extras.
     */
    public static final int SELECT_OBJECT_RESULT_CODE = 100;
    /**
     * IDs handed in by the launching intent; any fetched object with a matching patrolObjectId is
     * marked selected.
     */
    private ArrayList<String> objectList;

    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    private String tag = "SelectPatrolObjectActivity";
    @BindView(R.id.rv_top)
    RecyclerView rv_top;
    SelectPatrolTopAdapter selectPatrolTopAdapter;
    /**
     * Categories shown in the top strip, filled by subitinInfo and read by the click listener to
     * find each category's ID.
     */
    List<SelectPatrolTopBean.DataBean> topList = new ArrayList<>();
    /**
     * Index of the highlighted category; starts at 0 to match the first category, which is marked
     * after loading.
     */
    int selectPosition = 0;
    /**
     * Filled in confirm with the IDs of marked objects and returned as the "id" extra.
     */
    private ArrayList<String> selectId = new ArrayList<>();
    /**
     * Filled in confirm with marked object names joined by commas and returned as the "name"
     * extra.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_patrol_object;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        initTitleBar("选择重点巡查对象");
        // Read before any fetch, because every object response walks this list to pre-mark
        // selections.
        objectList = getIntent().getStringArrayListExtra("objectList");
        rv_patrol_object_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        patrolObjectBeanList = new ArrayList<>();
        // Separate horizontal manager for the category strip; the object list above uses a
        // vertical one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(layoutManager);
        selectPatrolTopAdapter = new SelectPatrolTopAdapter(this, topList);
        rv_top.setAdapter(selectPatrolTopAdapter);
        selectPatrolTopAdapter.setOnItemClickLingsenner(new SelectPatrolTopAdapter.OnItemClickLingsenner() {
            @Override
            public void onItemClick(int position) {
                // Tapping the already highlighted category does nothing beyond the reassignment.
                // Example: selectPosition 0, tap 2 → fetch category 2, mark item 2, unmark item 0,
                // refresh, selectPosition becomes 2.
                if (selectPosition != position) {
                    String categoryID = topList.get(position).getCategoryID();
                    getPatrolObjectList(1, categoryID);
                    topList.get(position).setSelect(true);
                    topList.get(selectPosition).setSelect(false);
                    selectPatrolTopAdapter.notifyDataSetChanged();
                }
                selectPosition = position;
            }
        });
        // Starts the category load, which in turn triggers the first object fetch.
        subitinInfo();
    }

    /**
     * Requests the category list with the stored token and sid, on the io scheduler. Results are
     * delivered on the main thread so the handlers can update adapters.
     */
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
                        LogUtils.e(tag, e.toString());
                        // Compares the whole exception text with two fixed status strings. On a
                        // match it logs in again with the stored name and password and repeats
                        // this request only if the login code is 0. Other errors, and a failed
                        // login, are only logged or ignored.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())) {
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onNext(LoginBean data) {
                                    if (data.code == 0) {
                                        subitinInfo();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                            });
                        }
                    }

                    @Override
                    public void onNext(SelectPatrolTopBean bean) {
                        if (bean.getCode() == 0) {
                            // Replaces the whole category list rather than appending, so a
                            // repeated request after re-login does not duplicate tabs.
                            topList.clear();
                            topList.addAll(bean.getData());
                            selectPatrolTopAdapter.notifyDataSetChanged();
                            // The first category is selected only when the server returned at
                            // least one.
                            if (!topList.isEmpty()) {
                                topList.get(0).setSelect(true);
                                getPatrolObjectList(1, topList.get(0).getCategoryID());
                            }
                        } else {
                            LogUtils.e(tag, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * page only decides whether the list is cleared first; every call here passes 1, so each
     * response replaces the list. The request asks for the child units of the user's unit within
     * the given category.
     */
    private void getPatrolObjectList(final int page, String categoryID) {
        Http.getHttpService().GetChildUnitListByUnitIDAndCategoryID(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getUnitId(), categoryID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpBean<List<PatrolObjectBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(tag, e.toString());
                        // Emptied on failure so objects from the previous category do not stay
                        // under the new highlight.
                        patrolObjectBeanList.clear();
                        if (selectPatrolObjectAdapter != null) {
                            selectPatrolObjectAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNext(BaseHttpBean<List<PatrolObjectBean>> data) {
                        if (page == 1) {
                            patrolObjectBeanList.clear();
                        }
                        // A non-zero code adds nothing, so after the page-1 clear the list stays
                        // empty.
                        if (data.code == 0) {
                            patrolObjectBeanList.addAll(data.data);
                        }

                        // Marks each fetched object whose ID equals any incoming ID; it only sets
                        // true and never clears a mark. Example: incoming ["A","C"] and fetched A,
                        // B, C → A and C marked.
                        for (int i = 0; i < objectList.size(); i++) {
                            for (int j = 0; j < patrolObjectBeanList.size(); j++) {
                                String objectId = objectList.get(i);
                                PatrolObjectBean patrolObjectBean = patrolObjectBeanList.get(j);
                                if (patrolObjectBean.patrolObjectId.equals(objectId)) {
                                    patrolObjectBean.isSelect = true;
                                }
                            }
                        }
                        if (selectPatrolObjectAdapter != null) {
                            selectPatrolObjectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // When the adapter is null, the loop is skipped and the intent carries selectId and sb as
        // they already are.
        if (selectPatrolObjectAdapter != null) {
            List<PatrolObjectBean> list = selectPatrolObjectAdapter.getList();
            LogUtils.e(tag, list.size() + "");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect) {
                    selectId.add(list.get(i).patrolObjectId);
                    // The first name goes in bare and later ones get a leading comma. Example:
                    // names X then Y → "X,Y".
                    if (sb.length() == 0) {
                        sb.append(list.get(i).patrolObjectName);
                    } else {
                        sb.append("," + list.get(i).patrolObjectName);
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("id", selectId);
        intent.putExtra("name", sb.toString());
        setResult(SELECT_OBJECT_RESULT_CODE, intent);
        finish();
    }
}
