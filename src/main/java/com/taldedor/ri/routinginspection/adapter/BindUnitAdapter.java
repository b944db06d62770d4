/*
 * Lists units with a bind toggle in each row and sends a bind or unbind request when that toggle
 * is tapped. A row counts as bound when getAgent2UnitID is non-empty. That one test picks both the
 * label and background in getView and which request the click handler sends. Requests run on the
 * io scheduler and deliver results on the Android main thread, where they are shown as toasts. On
 * success the string refresh is posted to the default EventBus, and the adapter's own list is not
 * changed here.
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
import com.taldedor.ri.routinginspection.bean.BindUnitListBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindUnitAdapter extends BaseAdapter {
    private Activity activity;
    private List<BindUnitListBean.BindUnitInfo> data;

    public BindUnitAdapter(Activity activity, List<BindUnitListBean.BindUnitInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_bind_unit, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvBind = (TextView) view.findViewById(R.id.tv_bind);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(data.get(position).getUnitName() + "");
        // TextUtils.isEmpty is true for both null and empty strings. Either value gets the unbound
        // label with the green background; any other value gets the bound label with the gray
        // background.
        if (!TextUtils.isEmpty(data.get(position).getAgent2UnitID())) {
            holder.tvBind.setText("已绑定");
            holder.tvBind.setBackgroundResource(R.drawable.bg_corner_gray);
        } else {
            holder.tvBind.setText("绑定");
            holder.tvBind.setBackgroundResource(R.drawable.bg_corner_green);
        }
        // A new listener is set on every bind, replacing the one left on a recycled row. It
        // captures position and reads the item again at click time, so it acts on whatever the
        // list holds at that index when the toggle is tapped.
        holder.tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.get(position).getAgent2UnitID())) {
                    unBindUnit(data.get(position));
                } else {
                    bindUnit(data.get(position));
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvName, tvBind;
    }

    /**
     * Sends the stored token, sid, eid and role ID along with the row's unit ID.
     */
    private void bindUnit(final BindUnitListBean.BindUnitInfo info) {
        Http.getHttpService().bindMyUnit(UserHelper.getToken(),
                UserHelper.getSid(), UserHelper.getEid(),
                info.getUnitID(), UserHelper.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request shows the exception's text as a toast, and no
                        // retry follows.
                        ToastUtils.showToast(activity, "" + e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 0 counts as success. Any other code shows the server's msg, and
                        // because of the string concatenation a null msg would show as the text
                        // null.
                        if (baseBean.code == 0) {
                            EventBus.getDefault().post("refresh");
                            ToastUtils.showToast(activity, "绑定成功");
                        } else {
                            ToastUtils.showToast(activity, "" + baseBean.msg);
                        }
                    }
                });
    }

    /**
     * Unbinding identifies the binding only by getAgent2UnitID, together with the token and sid;
     * no unit ID, eid or role ID is sent.
     */
    private void unBindUnit(final BindUnitListBean.BindUnitInfo info) {
        Http.getHttpService().unBindMyUnit(UserHelper.getToken(),
                UserHelper.getSid(), info.getAgent2UnitID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(activity, "" + e.toString());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success and failure are handled the same way as in bindUnit, with only
                        // the success message differing.
                        if (baseBean.code == 0) {
                            EventBus.getDefault().post("refresh");
                            ToastUtils.showToast(activity, "解绑成功");
                        } else {
                            ToastUtils.showToast(activity, "" + baseBean.msg);
                        }
                    }
                });
    }
}
