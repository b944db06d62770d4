/*
 * Lists safety training meetings with their title and date, and sends a report request for a
 * meeting when its report button is tapped. Each report carries the unit id given at construction,
 * along with the logged-in user's token and sid, and the result is shown as a toast. refresh swaps
 * in a new list and redraws the rows.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.FireDrillBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;
import com.calrira.util.AppUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：安全培训会议
 */
public class SafeMeetingListAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<FireDrillBean.Data> datas;
    private Activity context;
    private String unitId;


    public SafeMeetingListAdapter(Activity context, List<FireDrillBean.Data> datas, String unitId) {
        this.context = context;
        this.mInflator = context.getLayoutInflater();
        this.datas = datas;
        this.unitId = unitId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflator.inflate(R.layout.item_safe_meeting_list, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvReport = (TextView) view.findViewById(R.id.tv_report);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Keeps only the text before the first space, so a date-and-time value shows just its date
        // part. An empty value is left unchanged.
        String datetime = datas.get(i).getFireTrainTime();
        if (!TextUtils.isEmpty(datetime)) {
            if (datetime.contains(" ")) {
                datetime = datetime.substring(0, datetime.indexOf(" "));
            }
        }
        viewHolder.tv_name.setText(datas.get(i).getTrainTitle());
        viewHolder.tvTime.setText(datetime + "");

        // The listener captures this call's position i, so rebinding a recycled row replaces its
        // listener with one for the new meeting.
        viewHolder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils.isFastClick returns true, the tap is ignored and no report is
                // sent.
                if (AppUtils.isFastClick()) {
                    return;
                }
                report(datas.get(i).getTrainId());
            }
        });

        return view;
    }

    /**
     * The new list replaces the old reference entirely, and notifyDataSetChanged makes the
     * ListView call getCount and getView again.
     */
    public void refresh(List<FireDrillBean.Data> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. Code 0
     * toasts success, any other code shows the server's msg, and a failed request toasts a failure
     * message.
     */
    private void report(String trainId) {
        Http.getHttpService().reportMeeting(UserHelper.getToken(), UserHelper.getSid(),
                unitId, trainId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, "上报失败");

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.code == 0) {
                            ToastUtils.showToast(context, "上报成功");
                        } else {
                            ToastUtils.showToast(context, baseBean.msg + "");
                        }
                    }
                });
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView tvTime;
        private TextView tvReport;
    }
}
