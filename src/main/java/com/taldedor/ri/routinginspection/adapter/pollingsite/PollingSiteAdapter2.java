/*
 * Shows inspection points grouped by type in an expandable list. Each group row shows the type
 * name, a normal count and an abnormal count, all taken from parallel lists at the group's index,
 * and an arrow that follows the expanded state. Each group has one child row, a grid filled by
 * PollingSiteAdapter with that group's points. A tap on a grid cell opens
 * DetailPollingSiteActivity for that point, and a long press asks for confirmation before
 * deletePointSite sends a delete request. A successful delete makes the static
 * PollingSiteGroupActivity and PollingSiteFragment instances reload.
 */
package com.taldedor.ri.routinginspection.adapter.pollingsite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DetailPollingSiteActivity;
import com.taldedor.ri.routinginspection.adapter.PollingSiteAdapter;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean2;
import com.taldedor.ri.routinginspection.fragment.society.PollingSiteFragment;
import com.taldedor.ri.routinginspection.fragment.society.PollingSiteGroupActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.http.LoginUtils;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.calrira.bean.BaseBean;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PollingSiteAdapter2 extends BaseExpandableListAdapter {

    /**
     * Parallel lists: one group position indexes groupTypeList, groupNormalList, groupAbNormalList
     * and childrenList alike. The group count comes from groupTypeList alone, so the other lists
     * need an entry at every index below its size.
     */
    private List<String> groupTypeList;
    private List<String> groupTypeIdList;
    private List<String> groupNormalList;
    private List<String> groupAbNormalList;
    private List<List<PollingSiteBean2.DataBean.PointInfosBean>> childrenList;
    private Activity context;
    private String unitId;
    private PollingSiteAdapter pollingSiteAdapter;

    public PollingSiteAdapter2(Activity context, List<String> groupTypeList,
                               List<String> groupNormalList,List<String> groupAbNormalList,
                               List<List<PollingSiteBean2.DataBean.PointInfosBean>> childrenList, String unitId) {
        this.groupTypeList = groupTypeList;
        this.groupNormalList = groupNormalList;
        this.groupAbNormalList = groupAbNormalList;
        this.childrenList = childrenList;
        this.context = context;
        this.unitId = unitId;
    }

    @Override
    public int getGroupCount() {
        return groupTypeList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTypeList.get(groupPosition);
    }

    //获取每一组下的 item 的数目
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, a grid that holds all of that group's points, so the
        // list view only asks for childPosition 0.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Because only child 0 exists, this returns the first point of the group's list and not the
     * whole list the grid shows.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(groupPosition).get(childPosition);
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = context.getLayoutInflater().inflate(R.layout.polling_site_expand_parent_item3, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_green_num = (TextView) convertView.findViewById(R.id.tv_green_num);
            holder.tv_red_num = (TextView) convertView.findViewById(R.id.tv_red_num);
            holder.tv_yellow_num = (TextView) convertView.findViewById(R.id.tv_yellow_num);

            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.ll_green = (LinearLayout) convertView.findViewById(R.id.ll_green);
            holder.ll_red = (LinearLayout) convertView.findViewById(R.id.ll_red);
            holder.ll_yellow = (LinearLayout) convertView.findViewById(R.id.ll_yellow);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(groupTypeList.get(groupPosition));
        // The counts are already strings, and concatenation leaves them unchanged; a null entry
        // would be shown as the text "null".
        holder.tv_green_num.setText(""+groupNormalList.get(groupPosition));
        holder.tv_red_num.setText(""+groupAbNormalList.get(groupPosition));
        holder.ll_green.setVisibility(View.VISIBLE);
        holder.ll_red.setVisibility(View.VISIBLE);
        holder.ll_yellow.setVisibility(View.GONE);

        // isExpanded comes from the list view on each bind, so a recycled group row always gets
        // the right arrow.
        if (isExpanded) {//展开时显示向下的图标
            holder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            holder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            // The holder goes into the tag straight away. Its grid field is filled by the lookup
            // below, which runs on every bind.
            convertView = context.getLayoutInflater().inflate(R.layout.polling_site_expand_child_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Every bind builds a new PollingSiteAdapter over the group's point list and sets it on
        // the grid. The field only keeps the adapter from the latest bind, whichever group that
        // was.
        holder.gv_polling_site = (GridView) convertView.findViewById(R.id.gv_equipment);
        pollingSiteAdapter = new PollingSiteAdapter(context, childrenList.get(groupPosition));
        holder.gv_polling_site.setAdapter(pollingSiteAdapter);
        // The listener captures groupPosition and reads childrenList when the tap happens, so the
        // grid position maps into that group's current list.
        holder.gv_polling_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                context.startActivity(new Intent(context, DetailPollingSiteActivity.class)
                        .putExtra("PointID", childrenList.get(groupPosition).get(position).getPointID())
                        .putExtra("rateType", childrenList.get(groupPosition).get(position).getRateType()));
            }
        });
        // The listener returns true, which consumes the long press so it does not also count as a
        // normal item tap. Deletion runs only after the confirm button is pressed; cancel just
        // closes the dialog.
        holder.gv_polling_site.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context).setTitle("删除巡检点").setMessage("您确当要删除该巡检点吗？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePointSite(groupPosition, position, childrenList.get(groupPosition).get(position).getPointID());
                    }
                }).show();
                return true;
            }
        });
        return convertView;
    }

    /**
     * 删除巡检点
     */
    private void deletePointSite(final int groupPosition, final int position, final String pointID) {
        // Sends the delete with the stored token and sid. The request runs on an io thread and its
        // callbacks run on the Android main thread, so the toasts and the listener calls can touch
        // the UI. groupPosition and position are only passed on to a retry; pointID alone decides
        // what is deleted.
        Http.getHttpService().deletePollingSite(UserHelper.getToken(), UserHelper.getSid(), pointID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                        // Only these two exact exception strings start a re-login, and the
                        // trailing space is part of the match. Any other error shows a failure toast.
                        // After re-login with the stored name and password, the same deletion is
                        // sent again with the same arguments. A failed login shows a failure toast.
                        if (TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 611 ", e.toString()) ||
                                TextUtils.equals("retrofit2.adapter.rxjava.HttpException: HTTP 613 ", e.toString())){
                            LoginUtils.login(UserHelper.getName(), UserHelper.getPwd(), new LoginUtils.LoginListener() {
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showLongToast(context, "删除失败");
                                }

                                @Override
                                public void onNext(LoginBean bean) {
                                    if (bean.code == 0) {
                                        // This retry goes through the same error handling again,
                                        // so a repeated 611 or 613 error leads to another login
                                        // followed by another retry.
                                        deletePointSite(groupPosition, position, pointID);
                                    } else {
                                        ToastUtils.showLongToast(context, "删除失败");
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showLongToast(context, "删除失败");
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 0 means the point was deleted. Both screens that are still there
                        // are told to reload through their static instances.
                        if (bean.code == 0) {
                            ToastUtils.showLongToast(context, "删除成功");
                            if (PollingSiteGroupActivity.pollingSiteGroupActivity != null)
                                PollingSiteGroupActivity.pollingSiteGroupActivity.onUpdatePointSiteListener();
                            if (PollingSiteFragment.pollingSiteFragment != null)
                                PollingSiteFragment.pollingSiteFragment.onUpdatePointSiteListener();
                        } else {
                            // A non-zero code logs the server's message and shows the same failure
                            // toast as a network error.
                            LogUtils.e("error", bean.getMsg());
                            ToastUtils.showLongToast(context, "删除失败");
                        }
                    }
                });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps inside them are handled by the grid's own item
        // listeners set in getChildView.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    /**
     * Kept in the tag of each group row so a recycled row reuses its looked-up views.
     */
    private class Holder {
        private TextView title;
        private LinearLayout ll_yellow;
        private LinearLayout ll_green;
        private LinearLayout ll_red;
        private TextView tv_yellow_num;
        private TextView tv_green_num;
        private TextView tv_red_num;
        private ImageView img;
    }

    /**
     * Kept in the tag of each child row; it holds the one grid that shows a group's points.
     */
    private class ChildHolder {
        private GridView gv_polling_site;
    }
}
