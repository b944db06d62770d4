/*
 * Shows a grid of devices fetched from the server for the point type ID passed in the launch
 * intent, and hands the tapped device's name and ID back to the caller as result code 3 before
 * closing. initView reads the ID and initData starts the request, which runs on the IO scheduler
 * and delivers its results on the main thread. When the request fails with one of two specific
 * HTTP errors, the activity logs in again and sends the request once more.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.AssociatedEquipmentAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.AssociatedEquipmentDataBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssociatedEquipmentActivity extends BaseActivity {
    /*关联设备*/
    @BindView(R.id.gv_associated_equipment)
    GridView gv_associated_equipment;
    /**
     * Created anew on each successful response and set on the grid, replacing any earlier adapter.
     */
    AssociatedEquipmentAdapter associatedEquipmentAdapter;
    /**
     * Backing list shared by the adapter and the item click listener; each successful response
     * appends to it rather than replacing it.
     */
    List<AssociatedEquipmentDataBean.DataBean> mData = new ArrayList<>();
    /**
     * Null when the launching intent carries no "pointTypeID" extra; it is passed unchanged to
     * both the request and the adapter.
     */
    String pointTypeID;
    @Override
    protected void initView() {
        initTitleBar("关联设备");

        Intent intent=getIntent();
        pointTypeID=intent.getStringExtra("pointTypeID");

    }

    @Override
    protected void initData() {
        getAssociatedEquipment();

    }

    /**
     * 获取关联设备
     */
    private void getAssociatedEquipment() {
        // Token and session ID are read from UserHelper on every call, so a repeated request sends
        // whatever values are stored at that moment.
        Http.getHttpService().associatedEquipment(UserHelper.getToken(),  UserHelper.getSid(),
                pointTypeID)

                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<AssociatedEquipmentDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",e.toString());
                        // The check compares the exception's whole toString text, including the
                        // trailing space, so any other failure or differently worded message is
                        // only logged.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ",e.toString())
                                ||TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ",e.toString())){
                            // Logs in again with the stored name and password and repeats the
                            // request only when login returns code 0; a login that ends in an
                            // error shows a short message.
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    if (loginBean.code == 0) {
                                        getAssociatedEquipment();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e("error", e.toString());
                                    Toast.makeText(AssociatedEquipmentActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AssociatedEquipmentDataBean bean) {
                        // Only code 0 fills the grid; any other code logs the server message and
                        // leaves the grid as it was.
                        if (bean.getCode()==0){
                            mData.addAll(bean.getData());
                            
                            associatedEquipmentAdapter = new AssociatedEquipmentAdapter(mData, AssociatedEquipmentActivity.this,pointTypeID);
                            gv_associated_equipment.setAdapter(associatedEquipmentAdapter);

                            gv_associated_equipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes mData directly, the same list the adapter
                                    // shows; the caller receives result code 3 with extras
                                    // DeviceName and DeviceNum, the latter holding the device ID.
                                    setResult(3,new Intent().
                                            putExtra("DeviceName",mData.get(position).getDeviceName()).
                                            putExtra("DeviceNum",mData.get(position).getDeviceID()));//将选中的设备回传回去
                                    finish();
                                }
                            });
                        }else {
                            LogUtils.e("error",bean.getMsg());
                        }
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_associated_equipment;
    }
}
