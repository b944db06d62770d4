/*
 * Shows inspection types as groups of an ExpandableListView. Each group has one child row holding
 * a three-column RecyclerView of TakeAPhotoAdapter photos. The group row shows the type name and
 * an arrow that follows its expansion state. Tapping the add cell in any photo grid calls
 * openCamera, which starts the system camera for result with request code 1 and sets the static
 * tempFile to the target path. childrenList comes separately through refresh and is read only by
 * getChild.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;
import com.taldedor.ri.routinginspection.bean.PollintBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InspectAdapter extends BaseExpandableListAdapter {
    private Activity context;
    private List<InspectTypeBean.Data> datas;
    private List<List<PollintBean.Polling>> childrenList;
    private int groupId, childId;
    public InspectAdapter(Activity context, List<InspectTypeBean.Data> datas) {
        this.datas = datas;
        this.context=context;

    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group always has one child, the photo grid, whatever childrenList holds.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads childrenList, which stays null until refresh has been called.
        return childrenList.get(groupPosition).get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photograph_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            groupViewHolder.rg_state = convertView.findViewById(R.id.rg_state);
            groupViewHolder.rb_normal = convertView.findViewById(R.id.rb_normal);
            groupViewHolder.rb_abnormal = convertView.findViewById(R.id.rb_abnormal);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_title.setText(datas.get(groupPosition).getInspectTypeName());
        // The arrow icon is chosen on every bind, since recycled group views may carry the other
        // state.
        if (isExpanded) {
            groupViewHolder.img.setImageResource(R.drawable.icon_down_gray);
        } else {
            groupViewHolder.img.setImageResource(R.drawable.icon_less);
        }
        return convertView;
    }

    /**
     * 删除巡检点
     * @param groupPosition
     * @param childPosition
     * @param pollingPosition
     */
    private void deletePollingSite(int groupPosition, int childPosition, int pollingPosition) {

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_photograph, null);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Looked up on each bind; the holder only stores the result.
        childHolder.recyclerview_photo_list = (RecyclerView) convertView.findViewById(R.id.recyclerview_photo_list);

        // A new editable photo adapter is created on every bind and is not stored, so nothing in
        // this class keeps it across rebinds.
        TakeAPhotoAdapter<String> pollingDataPhotoAdapter = new TakeAPhotoAdapter<>(context,true);
        pollingDataPhotoAdapter.setItemChangedListener(new TakeAPhotoAdapter.OnItemChangedListener() {
            @Override
            public void onNeedAddItem(TakeAPhotoAdapter takeAPhotoAdapter) {
                openCamera(context);
            }

            @Override
            public void onItemDelete(TakeAPhotoAdapter takeAPhotoAdapter, Object o) {

            }
        });
        // Photos are laid out three per row.
        childHolder.recyclerview_photo_list.setLayoutManager(new GridLayoutManager(context, 3));
        childHolder.recyclerview_photo_list.setAdapter(pollingDataPhotoAdapter);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items.
        return false;
    }

    /**
     * Stores the list only; getChildrenCount does not depend on it, so the view is not notified
     * here.
     */
    public void refresh(List<List<PollintBean.Polling>> childrenList) {
        this.childrenList = childrenList;

    }

    private class GroupViewHolder {
        TextView tv_title;
        ImageView img;
        RadioGroup rg_state;
        RadioButton rb_normal, rb_abnormal;
    }

    private class ChildHolder {
        RecyclerView recyclerview_photo_list;
    }


    /**
     * If no external storage is mounted, the intent is sent without EXTRA_OUTPUT and tempFile
     * keeps its previous value.
     */
    public void openCamera(Activity activity) {
        //获得当前api
        int currentapiVersion = Build.VERSION.SDK_INT;
        //拍照的intent
        Intent imageCaptureIntent = new Intent(MediaStore. ACTION_IMAGE_CAPTURE);
        //内存卡是否挂载
        if (hasSdcard()) {
            //获取文件名
            SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy_MM_dd_HH_mm_ss");
            // The name uses the year_month_day_hour_minute_second pattern, with a .jpg extension
            // added below.
            String filename=dateFormat.format(new Date());
            //获取文件位置
            tempFile = new File( Environment .getExternalStorageDirectory(), filename+".jpg" );
            // Below Android 7.0 a file Uri is passed. From 7.0 on, sharing file Uris with another
            // app raises FileUriExposedException, so a MediaStore row holding the path is inserted
            // and its content Uri is passed instead.
            if (currentapiVersion < Build.VERSION_CODES. N ) {
                imageCaptureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, Uri.fromFile( tempFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore. Images.Media.DATA, tempFile.getAbsolutePath());
                // On the 7.0+ path, a missing storage permission shows a toast and returns without
                // starting the camera, although tempFile has already been set.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //提示用户开启权限
                    Toast.makeText(context,"请开启存储权限",Toast.LENGTH_SHORT).show();
                    return;
                } else {//已获得写入sdcard权限
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media. EXTERNAL_CONTENT_URI , contentValues);
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
        }

        //调用系统相机
        activity.startActivityForResult(imageCaptureIntent, 1);
    }
    /**
     * 判断sdcard是否挂载
     */
    public static boolean hasSdcard() {
        // Only the exact MEDIA_MOUNTED state counts; read-only mounts and every other state return
        // false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment. MEDIA_MOUNTED )) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Static, so the latest path set by openCamera is shared by all instances and outlives the
     * adapter.
     */
    public static File tempFile;
}
