/*
 * Drives a RecyclerView photo strip where each item holds one image, from a drawable resource, a
 * bitmap or a URL, plus a caller-supplied value of type T. In editable mode getItemCount adds one
 * trailing position that onBindViewHolder binds with null, showing the add tile; tapping it asks
 * the listener to add an item, and tapping a photo's delete button removes that item and reports
 * its value. The add overloads and remove change mData and then call notifyDataSetChanged, and the
 * tag field set by the URL overload is shared by every item's binding.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldedor.ri.routinginspection.R;

import java.util.ArrayList;
import java.util.List;

public class TakeAPhotoAdapter<T> extends RecyclerView.Adapter {
    private Context mContext = null;
    private List<DataItem> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater = null;
    /**
     * When false, no add tile is appended and delete buttons stay hidden.
     */
    private boolean mEditable = true;
    private OnItemChangedListener mItemChangedListener = null;

    /**
     * Holds the flag from the most recent URL add; it applies to every URL item on its next bind,
     * not only the one added with it.
     */
    int tag = 0;

    /**
     * Each item keeps one image source: every setter clears the other two, so
     * ItemViewHolder.setData, checking resource, then bitmap, then URL, sees only the last one
     * set.
     */
    class DataItem {
        private String imageUrl = null;
        private Bitmap imageBitmap = null;
        private int imageResourceId = 0;
        private T data = null;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public void setImageResourceId(int imageResourceId) {
            this.imageResourceId = imageResourceId;
            imageBitmap = null;
            imageUrl = null;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
            imageUrl = null;
            imageResourceId = 0;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            this.imageBitmap = null;
            this.imageResourceId = 0;
        }
    }


    public TakeAPhotoAdapter(final Context context, final boolean editable) {
        super();
        mContext = context;
        mEditable = editable;
        mData = new ArrayList<DataItem>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recyclerview_item_sideslip_win_photo, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DataItem modelItem = null;
        // Positions at or past mData's size occur only for the extra add tile in editable mode,
        // and that tile is bound with a null item.
        if (position < mData.size()) {
            modelItem = mData.get(position);
            ((ItemViewHolder) viewHolder).setData(modelItem, position);
        } else {
            ((ItemViewHolder) viewHolder).setData(null, position);
        }

    }

    @Override
    public int getItemCount() {
        // For example three photos give 4 items when editable and 3 when not.
        int result = mData.size();
        if (mEditable) {
            result++;
        }
        return result;
    }

    public int getDataCount() {
        return mData.size();
    }

    public void setItemChangedListener(OnItemChangedListener listener) {
        mItemChangedListener = listener;
    }

    /**
     * Indexes mData directly, so the add tile's position, which equals getDataCount, is out of
     * range here.
     */
    public T getItem(int position) {
        return mData.get(position).getData();
    }


    public void add(int imageResourceId, T data) {
        DataItem modelItem = new DataItem();
        modelItem.setImageResourceId(imageResourceId);
        modelItem.setData(data);
        mData.add(modelItem);
        notifyDataSetChanged();
    }

    //flag：为0时才通过Glide加载图片地址
    public void add(String imageUrl, T data, int flag) {
        // The flag is stored adapter-wide before the item is added, so a non-zero flag also stops
        // URL loading for items added earlier once they rebind.
        tag = flag;
        DataItem modelItem = new DataItem();
        modelItem.setImageUrl(imageUrl);
        modelItem.setData(data);
        mData.add(modelItem);
        notifyDataSetChanged();
    }

    public void add(Bitmap imageBitmap, T data) {
        DataItem modelItem = new DataItem();
        modelItem.setImageBitmap(imageBitmap);
        modelItem.setData(data);
        mData.add(modelItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the removed item's value; an index outside mData throws from List.get before
     * anything changes.
     */
    public T remove(int index) {
        DataItem modelItem = mData.get(index);
        mData.remove(index);
        notifyDataSetChanged();
        return modelItem.getData();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImage = null;
        private ImageView ibDelete = null;
        private DataItem mModel = null;
        private int number = 0;

        public ItemViewHolder(View view) {
            super(view);

            ibDelete = (ImageView) view
                    .findViewById(R.id.imagebutton_delete);
            ivImage = (ImageView) view.findViewById(R.id.imageview_image);
        }

        public void setData(final DataItem model, int number) {
            mModel = model;
            this.number = number;
            // A null model marks the add tile; any other model is a photo tile.
            if (null != mModel) {
                // A resource ID of 0 means no resource was set, so the bitmap and then the URL are
                // tried; an empty URL counts as none and shows the default image.
                if (mModel.getImageResourceId() != 0) {
                    ivImage.setImageResource(mModel.getImageResourceId());
                } else if (mModel.getImageBitmap() != null) {
                    ivImage.setImageBitmap(mModel.getImageBitmap());
                } else if (mModel.getImageUrl() != null && mModel.getImageUrl().length() > 0) {
                    // When the last flag was non-zero, the URL is not loaded and the default
                    // image is shown instead.
                    if (tag == 0) {
                        Glide.with(mContext).load(mModel.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.tianjia)).into(ivImage);
                    } else {
                        // Clearing cancels any pending Glide request for this recycled view so a
                        // late load cannot replace the default image.
                        Glide.with(mContext).clear(ivImage);
                        ivImage.setImageResource(R.drawable.moren);
                    }

                } else {
                    ivImage.setImageResource(R.drawable.moren);
                }
                ibDelete.setVisibility(View.VISIBLE);
                ibDelete.setOnClickListener(this);
                // Photo tiles drop the image click listener a recycled add tile may have set, so
                // only the add tile starts adding.
                ivImage.setOnClickListener(null);
            } else {
                ivImage.setImageResource(R.drawable.tianjia);
                ibDelete.setVisibility(View.GONE);
                ibDelete.setOnClickListener(null);
                ivImage.setOnClickListener(this);
            }

            // In read-only mode the delete button is hidden after the branches above, overriding
            // the visible state photo tiles set.
            if (mEditable == false) {
                ibDelete.setVisibility(View.GONE);
                ibDelete.setOnClickListener(null);
            }

        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imagebutton_delete://删除图片
                    // Removal is by object rather than position, so it removes the item this
                    // holder was bound to; the listener then gets that item's value before the
                    // list is redrawn.
                    mData.remove(mModel);
                    if (mItemChangedListener != null) {
                        mItemChangedListener.onItemDelete(TakeAPhotoAdapter.this, mModel.getData());
                    }
                    notifyDataSetChanged();
                    break;
                // Only the add tile has this listener on its image, so this case fires for it
                // alone.
                case R.id.imageview_image://添加图片
                    if (mItemChangedListener != null) {
                        mItemChangedListener.onNeedAddItem(TakeAPhotoAdapter.this);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    public interface RefreshListener {
        void onRefreshListenerComplete(final int itemCount);
    }

    /**
     * Clears the items without notifying the adapter, so the caller must call notifyDataSetChanged
     * for the list to redraw.
     */
    public void refresh() {
        if (mData != null) {
            this.mData.clear();
        }
    }

    /**
     * Both callbacks come from ItemViewHolder.onClick: onItemDelete after the item has left mData,
     * onNeedAddItem when the add tile is tapped.
     */
    public interface OnItemChangedListener {
        void onItemDelete(TakeAPhotoAdapter adapter, Object data);

        void onNeedAddItem(TakeAPhotoAdapter adapter);
    }

}
