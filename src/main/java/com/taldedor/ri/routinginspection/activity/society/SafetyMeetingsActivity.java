/*
 * Shows the meeting records of one unit in a list with an empty-state view, fetched by
 * getFireDrills with category 3. A left icon closes the screen, and a right icon opens
 * AddSafeMeetingActivity. The live instance is exposed through the public static
 * safetyMeetingsActivity field, and its onUpdateFireDrillListener reloads the list when called.
 * Each successful load builds a new datas list, hands it to the adapter and reinstalls the item
 * click handler, which opens the tapped record in FireDrillInfoActivity.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.adapter.SafeMeetingListAdapter;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.bean.FireDrillBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafetyMeetingsActivity extends BaseActivity implements AddSafeMeetingActivity.UpdateFireDrill{

    @BindView(R.id.listview)
    ListView listview;
    SafeMeetingListAdapter meetingAdapter;
    /**
     * Points at the live instance from initView until onDestroy and is null otherwise, so readers
     * must check it for null.
     */
    public static SafetyMeetingsActivity safetyMeetingsActivity;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private String unitId;

    @Override
    protected void initView() {

        safetyMeetingsActivity = this;
        unitId = getIntent().getStringExtra("unitId");
    }

    @OnClick(R.id.icon_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.icon_right)
    public void right() {
        startActivity(new Intent(this, AddSafeMeetingActivity.class));

    }

    @Override
    protected void initData() {

        getFireDrills();
    }

    List<FireDrillBean.Data> datas;

    private void getFireDrills() {

        // Passes 3 as the last argument, and the same number goes into the detail intent as
        // "type".
        Http.getHttpService().getFireDrills(UserHelper.getToken(), UserHelper.getSid(), unitId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FireDrillBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list and the empty view keep their
                        // previous state.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(FireDrillBean bean) {
                        if (bean.code == 0) {
                            // The click handler reads the datas field, so positions are looked up
                            // in the list built by the latest load, the same list just given to
                            // the adapter.
                            datas = new ArrayList<>();
                            datas.clear();

                            datas.addAll(bean.getData());
                            if (datas.size() > 0) {
                                layout_no_data.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);

                                // The adapter is created on the first non-empty load and refreshed
                                // with the new list on later loads.
                                if (meetingAdapter == null) {
                                    meetingAdapter = new SafeMeetingListAdapter(SafetyMeetingsActivity.this, datas,unitId);
                                    listview.setAdapter(meetingAdapter);
                                } else {
                                    meetingAdapter.refresh(datas);
                                }
                            }else {

                                // An empty result hides the list and shows the empty view with its
                                // no-records text, and the adapter keeps its old items.
                                layout_no_data.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                                tv_no_data.setText("暂无安全例会记录");
                            }

                            // Runs on every successful load, even when the list is empty, and
                            // replaces the previous listener.
                            setListener();

                        } else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }

    private void setListener() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Opens the detail screen with type 3 and the tapped record's id and title, looked
                // up by position in datas.
                startActivity(new Intent(SafetyMeetingsActivity.this, FireDrillInfoActivity.class)
                        .putExtra("type",3)
                        .putExtra("trainId", datas.get(position).getTrainId())
                        .putExtra("trainTitle", datas.get(position).getTrainTitle()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_safety_meetings;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so the reference
        // to a newer instance survives.
        if (safetyMeetingsActivity == this) {
            safetyMeetingsActivity = null;
        }
    }

    @Override
    public void onUpdateFireDrillListener() {

        // Fetches the list from the server again when the callback fires.
        getFireDrills();
    }
}
