/*
 * Shows accounts in an expandable list, grouped by people type. Each child row gives phone, on or
 * off duty status, name, rank as a Chinese numeral and a round avatar, with swipe actions to edit
 * or delete. The signed-in user's rank is read once in the constructor and compared with an
 * account's rank before editing is allowed. Deleting asks for confirmation, then calls the
 * deleteAccount service on an IO thread. On a zero result code it removes the child from the
 * shared data list and collapses then re-expands its group so the rows redraw. Tapping a row opens
 * the account detail screen with the unit id, society-unit flag and the account bean.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AccountInfoActivity;
import com.taldedor.ri.routinginspection.activity.ModifyChildAccountActivity;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.IntToSmallChineseNumber;
import com.taldedor.ri.routinginspection.view.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.calrira.bean.BaseBean;
import com.calrira.util.CircleTransform;

import java.io.Serializable;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountManageExpenAdapter extends BaseExpandableListAdapter {
    private List<AccountsBean.Data> data;
    private Context context;
    private String unitId;
    private boolean isSocietyUnit;
    private int rank;//拥有账号的rank值
    /**
     * Held so a successful delete can collapse and re-expand the affected group to redraw its
     * children.
     */
    ExpandableListView listview;
    public AccountManageExpenAdapter(Context context, List<AccountsBean.Data> data, ExpandableListView listview, String unitId, boolean isSocietyUnit) {
        this.data = data;
        this.context = context;
        this.listview=listview;
        this.unitId=unitId;
        this.isSocietyUnit=isSocietyUnit;
        // Integer.parseInt throws NumberFormatException unless the stored rank is a plain integer,
        // so a rank must be stored before this adapter is built.
        rank= Integer.parseInt(UserHelper.getRank());
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getDataInfos list must be non-null, since its size is used directly as the
        // child count.
        return data.get(groupPosition).getDataInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getDataInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and false tells the list not to keep them across data changes,
        // such as a deleted child shifting the rest up.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cars_expand_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The group's indicator image is always hidden, so only the people-type title is visible.
        groupViewHolder.img.setVisibility(View.INVISIBLE);
        groupViewHolder.tv_title.setText(data.get(groupPosition).getPeopleType());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_expand_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            childViewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            childViewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            childViewHolder.ivHeader = (ImageView) convertView.findViewById(R.id.ivHeader);
            childViewHolder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            childViewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Looked up on every bind and captured by the edit and delete listeners, so each can close
        // the swiped-open row it belongs to.
        final SwipeLayout swipeLayout=(SwipeLayout) convertView.findViewById(R.id.swipeLayout);
        childViewHolder.tv_tel.setText(data.get(groupPosition).getDataInfos().get(childPosition).getPhone());
        // A state of 0 shows as on duty in white; any other value shows as off duty in red.
        if (data.get(groupPosition).getDataInfos().get(childPosition).getState() == 0) {
            childViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            childViewHolder.tv_status.setText("在岗");
        } else {
            childViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
            childViewHolder.tv_status.setText("离岗");
        }
        int rankInt=data.get(groupPosition).getDataInfos().get(childPosition).getRank();
        IntToSmallChineseNumber.ToCH(rankInt);
        // The rank label is hidden for the two safety-responsible-person group types. Other groups
        // show the numeral from IntToSmallChineseNumber.ToCH followed by 级.
        if (!data.get(groupPosition).getPeopleType().equals("安全责任人")&&!data.get(groupPosition).getPeopleType().equals("消防安全责任人")){

            childViewHolder.tv_rank.setVisibility(View.VISIBLE);
            childViewHolder.tv_rank.setText(IntToSmallChineseNumber.ToCH(rankInt) + "级");

        }else {
            childViewHolder.tv_rank.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing those left by the recycled row's previous
        // item, so the captured group and child positions match the item now shown.
        childViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.startActivity(new Intent(context, AccountInfoActivity.class)
                        .putExtra("isSocietyUnit", isSocietyUnit)
                        .putExtra("unitId", unitId)
                        .putExtra("Account", (Serializable) data.get(groupPosition).getDataInfos().get(childPosition)));

            }
        });
        //修改
        childViewHolder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is refused when the user's rank number is greater than the target's. For
                // example, a user of rank 2 may edit accounts of rank 2 or 3 but gets the warning
                // for rank 1.
                if (rank>data.get(groupPosition).getDataInfos().get(childPosition).getRank()){
                    Toast.makeText(context,"您的权限不够",Toast.LENGTH_SHORT).show();
                    return;
                }
                context.startActivity(new Intent(context, ModifyChildAccountActivity.class)
                        .putExtra("Account", (Serializable) data.get(groupPosition).getDataInfos().get(childPosition))
                        .putExtra("unitId", unitId)
                        .putExtra("isSocietyUnit", isSocietyUnit));
                // The row is closed after the edit screen is started, so it is not left swiped
                // open on return.
                swipeLayout.close();
            }
        });
        //删除
        childViewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion happens only through the positive button. The negative button has a
                // null listener and just dismisses the dialog.
                new AlertDialog.Builder(context).setMessage("您确定要删除该账号吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteSonNum(data.get(groupPosition).getDataInfos().get(childPosition).getEid(),
                                        data.get(groupPosition).getDataInfos().get(childPosition).getAgentid()
                                        ,groupPosition, childPosition);

                            }
                        })
                        .show();
                // Runs as soon as the dialog is shown, so the row closes whether the user confirms
                // or cancels.
                swipeLayout.close();
            }
        });

        childViewHolder.tv_name.setText(data.get(groupPosition).getDataInfos().get(childPosition).getUsername());
        // The avatar URL is the image base URL with the account's head path appended. The "my"
        // drawable shows while loading and on error, and CircleTransform crops the result round.
        String imgUrl = UserHelper.getImgUrl() + data.get(groupPosition).getDataInfos().get(childPosition).getUserHead();
        Picasso.with(context)
                .load(imgUrl)
                .error(R.drawable.my)
                .transform(new CircleTransform())
                .placeholder(R.drawable.my)
                .into(childViewHolder.ivHeader);

        return convertView;
    }
    /**
     * Asks the server to delete the account identified by eId and agentId, sending the current
     * token and sid. The two positions say which local entry to drop, and are used only if the
     * server replies with code 0.
     */
    private void deleteSonNum(String eId,String agentId,  final int groupPosition,final int childPosition) {
        String baseUrl = UserHelper.getBaseUrl();
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();

        // The request runs on an IO thread and results are delivered on the main thread, so the
        // Toasts and list changes in the callbacks run on the UI thread.
        Http.getHttpService().deleteAccount(UserHelper.getToken(), UserHelper.getSid(), eId,agentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<BaseBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows the exception message and leaves
                        // the local list untouched.
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                            //直接删除
                            data.get(groupPosition).getDataInfos().remove(childPosition);
                            // Removing from the data list alone does not redraw. Collapsing and
                            // then expanding the group makes the list rebuild its children from
                            // the shortened list.
                            listview.collapseGroup(groupPosition);
                            listview.expandGroup(groupPosition);

                        } else {
                            // A non-zero code shows the server's message and keeps the entry.
                            Toast.makeText(context, bean.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for row taps to reach the list.
        return true;
    }

    static class GroupViewHolder {
        ImageView img;
        TextView tv_title;

    }

    static class ChildViewHolder {
        TextView tv_tel;
        LinearLayout linearLayout;
        TextView tv_status;
        TextView tv_name;
        TextView tv_rank;
        ImageView ivHeader;
        TextView tv_update;
        TextView tv_delete;

    }
}
