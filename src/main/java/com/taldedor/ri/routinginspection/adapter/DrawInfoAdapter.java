/*
 * RecyclerView adapter for a grid of image tiles, each with a delete button that reports the
 * tapped position to a listener set by the caller. Tiles are inflated from a layout, and their
 * views are bound through ButterKnife.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.bean.DrawingInfoBean;

import java.util.List;

public class DrawInfoAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<DrawingInfoBean> list;

    private OnAddListener onAddListener;

    /**
     * Public and settable; while it is null, delete taps are ignored.
     */
    public OnDeleteListener onDeleteListener;

    public DrawInfoAdapter(Context context, List<DrawingInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item root's layout params
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_img_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.imageviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.imagebuttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // Passes the position captured when this holder was last bound.
                    onDeleteListener.delete(position);
                }
            }
        });


    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at nine tiles, whatever the list holds.
        return 9;
    }

    /**
     * The fields are package-private rather than private because the generated binding class
     * assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_image)
        ImageView imageviewImage;
        @BindView(R.id.imagebutton_delete)
        ImageView imagebuttonDelete;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // DrawInfoAdapter$ViewHolder_ViewBinding. The Unbinder it returns is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for delete taps; it receives the tile's adapter position.
     */
    public interface OnDeleteListener {
        void delete(int position);
    }

    public interface OnAddListener {
        void add();
    }
}
