/*
 * Shows a unit and its related units, each with its staff, in an expandable list, and returns that
 * list to the caller. When the launching intent already carries a non-empty "selectBeans" list,
 * that list is shown as is. Otherwise getPeopleList fetches the data from the server and flattens
 * it into UnitPersonBean2 entries. The same list object is given to the adapter and sent back by
 * sure() under result code 1, so sure() returns whatever the list holds at that moment. Clicks on
 * both buttons arrive through the generated binding.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.ContantsExpandableListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean2;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择单位人员
 */
public class SelectUnitPersonActivity extends BaseActivity {

    @BindView(R.id.lv_contacts)
    ExpandableListView lvContacts;
    @BindView(R.id.all_checkbox)
    CheckBox all_checkbox;
    @BindView(R.id.all_no_checkbox)
    CheckBox all_no_checkbox;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_all_check)
    LinearLayout ll_all_check;
    @BindView(R.id.ll_all_no_check)
    LinearLayout ll_all_no_check;
    @BindView(R.id.btn_against_check)
    Button btn_against_check;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    //已选择下单人员，编辑状态
    List<UnitPersonBean2> listSelectUnitPerson = new ArrayList<>();
    /**
     * Stays null until a list is available: edit data from the intent, or a successful fetch.
     */
    private ContantsExpandableListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_unit_person;
    }

    @Override
    protected void initView() {
        initTitleBar("选择单位人员");
    }

    @OnClick(R.id.btn_sure)
    public void sure() {
        // The result code is 1, not RESULT_OK, so the caller must check for 1. The cast always
        // holds: the field is either the ArrayList created here or a value read as a Serializable
        // extra.
        setResult(1, new Intent().putExtra("selectBeans", (Serializable) listSelectUnitPerson));
        finish();
    }

    @OnClick(R.id.btn_cancle)
    public void cancle() {

    }

    @Override
    protected void initData() {
        // Unchecked cast; the result is null when the intent has no such extra.
        listSelectUnitPerson = (List<UnitPersonBean2>) getIntent().getSerializableExtra("selectBeans");//编辑状态，已有选择人员
        // An empty list counts as having no selection and falls through to a fresh fetch.
        if (listSelectUnitPerson != null && listSelectUnitPerson.size() > 0) {
            adapter = new ContantsExpandableListAdapter(this,listSelectUnitPerson);
            lvContacts.setAdapter(adapter);
        }else{
            // getPeopleList calls clear and add on this list, so it must not be null by then.
            if (listSelectUnitPerson == null) {
                listSelectUnitPerson = new ArrayList<>();
            }
            getPeopleList();
        }
    }

    public void getPeopleList() {
        // Loads the user's own unit and its related units on an io thread and builds the adapter
        // on the main thread. An error is logged and shown, leaving the list empty and no adapter set.
        Http.getHttpService().getAllPeople(UserHelper.getToken(),UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitPersonBean>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("info", "getPeopleList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("info", "getPeopleList onError: " + e);
                        ToastUtils.showToast(SelectUnitPersonActivity.this, "获取人员列表失败");
                    }

                    @Override
                    public void onNext(UnitPersonBean response) {
                        // Only code 0 is handled; any other code leaves the list and the adapter
                        // as they were, with no message.
                        if (response.getCode() == 0) {
                            // Removes entries left by an earlier call, so calling this twice does
                            // not duplicate units.
                            listSelectUnitPerson.clear();
                            // The four unit-type branches build the same order: the user's own
                            // unit at index 0, then the industry units, then the sociology units,
                            // each in server order. For example, 2 industry units and 3 sociology
                            // units give 6 entries.
                            if (TextUtils.equals(response.getData().getTheUnit().getUnitType(), "1")) {
                                //把”我“的内容也添加进去
                                UnitPersonBean.DataBean.TheUnitBean theUnitBean = response.getData().getTheUnit();
                                listSelectUnitPerson.add(copyOwnUnit(theUnitBean));

                                for (int i = 0; i < response.getData().getIndustryUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getIndustryUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                                for (int i = 0; i < response.getData().getSociologyUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getSociologyUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                            } else if (TextUtils.equals(response.getData().getTheUnit().getUnitType(), "3")) {
                                //把”我“的内容也添加进去
                                UnitPersonBean.DataBean.TheUnitBean theUnitBean = response.getData().getTheUnit();
                                listSelectUnitPerson.add(copyOwnUnit(theUnitBean));

                                for (int i = 0; i < response.getData().getIndustryUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getIndustryUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                                for (int i = 0; i < response.getData().getSociologyUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getSociologyUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                            } else if (TextUtils.equals(response.getData().getTheUnit().getUnitType(), "2")) {
                                //把”我“的内容也添加进去
                                UnitPersonBean.DataBean.TheUnitBean theUnitBean = response.getData().getTheUnit();
                                listSelectUnitPerson.add(copyOwnUnit(theUnitBean));
                                for (int i = 0; i < response.getData().getIndustryUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getIndustryUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                                for (int i = 0; i < response.getData().getSociologyUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getSociologyUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                            } else {
                                //把”我“的内容也添加进去
                                UnitPersonBean.DataBean.TheUnitBean theUnitBean = response.getData().getTheUnit();
                                listSelectUnitPerson.add(copyOwnUnit(theUnitBean));
                                for (int i = 0; i < response.getData().getIndustryUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getIndustryUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                                for (int i = 0; i < response.getData().getSociologyUnitList().size(); i++) {
                                    UnitPersonBean.DataBean.TheUnitBean bean = response.getData().getSociologyUnitList().get(i);
                                    listSelectUnitPerson.add(copyRelatedUnit(bean));
                                }
                            }

                            // A new adapter is built over the shared list, so sure() returns
                            // exactly the entries shown.
                            adapter = new ContantsExpandableListAdapter(SelectUnitPersonActivity.this, listSelectUnitPerson);
                            lvContacts.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * The user's own unit carries its staff in getUnitEmpList.
     */
    private UnitPersonBean2 copyOwnUnit(UnitPersonBean.DataBean.TheUnitBean bean) {
        UnitPersonBean2 bean2 = new UnitPersonBean2();
        bean2.setUnitId(bean.getUnitId());
        bean2.setUnitName(bean.getUnitName());
        bean2.setUnitType(bean.getUnitType());
        bean2.setUnitEmpList(bean.getUnitEmpList());
        return bean2;
    }

    /**
     * Related units carry their staff in getEmpJson instead, so copyOwnUnit would copy the wrong
     * field for them.
     */
    private UnitPersonBean2 copyRelatedUnit(UnitPersonBean.DataBean.TheUnitBean bean) {
        UnitPersonBean2 bean2 = new UnitPersonBean2();
        bean2.setUnitId(bean.getUnitId());
        bean2.setUnitName(bean.getUnitName());
        bean2.setUnitType(bean.getUnitType());
        bean2.setUnitEmpList(bean.getEmpJson());
        return bean2;
    }
}
