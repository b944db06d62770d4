/*
 * Grid adapter for drawings. Each cell shows the drawing's name and an image that Picasso loads
 * from the server base URL plus the drawing's path. A flag decides whether the delete button is
 * shown. Confirming the delete dialog removes that entry from the backing list and redraws the
 * grid. refresh swaps in a new list and flag together.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DrawingsBean;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DrawingGridViewAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflator;
    /**
     * Shared with the caller by reference, so deletions made here also remove entries from the
     * caller's list.
     */
    List<DrawingsBean.Data> data;
    private boolean isDelete;//true 可删除

    public DrawingGridViewAdapter(Activity context, List<DrawingsBean.Data> data, boolean isDelete) {

        this.context = context;
        mInflator = context.getLayoutInflater();
        this.data = data;
        this.isDelete = isDelete;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.recycler_item_img_photo, null);
            viewHolder.imageview_image = (ImageView) view.findViewById(R.id.imageview_image);
            viewHolder.imagebutton_delete = (ImageView) view.findViewById(R.id.imagebutton_delete);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Visibility is set on every bind because a recycled cell may have been shown under the
        // other flag value.
        if (isDelete) {
            viewHolder.imagebutton_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imagebutton_delete.setVisibility(View.GONE);
        }


        viewHolder.imagebutton_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only through the positive button. The negative button has no
                // listener and just dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setMessage("确定要删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the position captured when the cell was bound.
                                // notifyDataSetChanged then rebinds every cell, so later cells
                                // pick up their shifted positions.
                                data.remove(position);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", null).show();

            }
        });
        viewHolder.tv_name.setText(data.get(position).getDrawingName());
        // The placeholder shows while the image loads, and the error drawable replaces it if the
        // request fails. into() also cancels any pending load aimed earlier at a recycled
        // ImageView.
        Picasso.with(context).load(HttpService.BASE_HEADER + data.get(position).getDrawing())
                .error(R.drawable.moren)
                .placeholder(R.drawable.icon_jiazaizhong)
                .into(viewHolder.imageview_image);

        return view;
    }

    /**
     * Replaces the list reference rather than copying into the old list.
     */
    public void refresh(List<DrawingsBean.Data> data, boolean isDelete) {
        this.data = data;
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }


    static class ViewHolder {
        public ImageView imagebutton_delete;
        public ImageView imageview_image;
        public TextView tv_name;
    }
}
