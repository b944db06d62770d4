/*
 * Shows photos in a RecyclerView, each cell backed by a DataItem that holds at most one image
 * source (resource id, Bitmap or URL) and a caller payload of type T. When the adapter is
 * editable, getItemCount adds one cell past the data. onBindViewHolder binds that cell with a null
 * item, and ItemViewHolder draws it as the add button. User actions go back through
 * OnItemChangedListener. The add cell calls onNeedAddItem so the owner can supply an image through
 * one of the add overloads. The delete button removes its item and reports the bound position
 * through onItemDelete.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.http.HttpService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片资料的适配器
 */
public class GASideslipWinPhotoAdapter<T> extends RecyclerView.Adapter {
    private Context mContext = null;
    /**
     * The backing list. Its size is the data count, while the adapter may report one more cell for
     * adding.
     */
    private List<DataItem> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater = null;
    /**
     * Set only by the constructors. It decides both whether the extra add cell is counted and
     * whether delete buttons are shown.
     */
    private boolean mEditable = true; // 可编辑
    private OnItemChangedListener mItemChangedListener = null;

    /**
     * 内部数据类
     */
    class DataItem {
        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Chooses the loader for URL images in ItemViewHolder.setData. With 0 the URL is loaded as
         * given with Glide; any other value prefixes HttpService.BASE_HEADER and loads with
         * Picasso. Only the URL add overload sets it, so items added any other way keep 0.
         */
        private int tag;
        private String imageUrl = null;
        private Bitmap imageBitmap = null;
        /**
         * 0 means no resource image, which is the value setData tests for.
         */
        private int imageResourceId = 0;
        private T data = null;

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Each image setter clears the other two sources. setData checks resource id, then Bitmap,
         * then URL, and so it sees only the source that was set last.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            this.imageBitmap = null;
            this.imageResourceId = 0;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
            this.imageUrl = null;
            this.imageResourceId = 0;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public void setImageResourceId(int imageResourceId) {
            this.imageResourceId = imageResourceId;
            this.imageBitmap = null;
            this.imageUrl = null;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * 构造函数
     */
    public GASideslipWinPhotoAdapter(Context context, boolean editable) {
        super();
        mContext = context;
        mEditable = editable;
        mData = new ArrayList<DataItem>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * Any value other than 1, including the default 0 left by the two-argument constructor, lets
     * the last image be deleted.
     */
    private int type = 0;//类别（1：删除时至少保留一张图片）
    public GASideslipWinPhotoAdapter(Context context, boolean editable,int type) {
        super();
        mContext = context;
        mEditable = editable;
        mData = new ArrayList<DataItem>();
        this.type = type;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.recyclerview_item_sideslip_win_photo, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A position at or past the data size exists only as the trailing add cell of an editable
        // adapter. Binding it with null makes the holder draw the add icon.
        if (position < mData.size()) {
            DataItem dataItem = mData.get(position);
            ((ItemViewHolder) holder).setData(dataItem,position);
        }
        else {
            // 最后一条
            ((ItemViewHolder) holder).setData(null,position);
        }
    }

    @Override
    public int getItemCount() {
        if (mEditable) {
            // With 3 photos, an editable adapter reports 4 cells: positions 0 to 2 are photos and
            // 3 is the add button.
            return mData.size() + 1; // 多一项用于显示+
        }
        else {
            return mData.size();
        }
    }

    /**
     * 获取数据列表大小
     */
    public int getDataCount() {
        return mData.size();
    }

    /**
     * 设置项改变监听器
     *
     * @param itemChangedListener
     */
    public void setItemChangedListener(OnItemChangedListener itemChangedListener) {
        mItemChangedListener = itemChangedListener;
    }

    /**
     * 获取某项
     *
     * @param position
     */
    public T getItem(int position) {
        // Indexes the data list directly, so passing the add cell's position (equal to
        // getDataCount) throws IndexOutOfBoundsException.
        return mData.get(position).getData();
    }

    /**
     * 添加图片资料项（ResourceId图片）
     *
     * @param imageResourceId
     */
    public void add(int imageResourceId, T data) {
        DataItem item = new DataItem();
        item.setImageResourceId(imageResourceId);
        item.setData(data);
        mData.add(item);
        // A full refresh is needed because every bound position, including the trailing add cell,
        // shifts.
        notifyDataSetChanged();
    }

    /**
     * 添加项图片资料项（URL图片）
     *
     * @param imageUrl
     */
    public void add(String imageUrl, T data,int tag) {
        DataItem item = new DataItem();
        item.setImageUrl(imageUrl);
        item.setData(data);
        item.setTag(tag);
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 添加项图片资料项（Bitmap图片）
     *
     * @param imageBitmap
     */
    public void add(Bitmap imageBitmap, T data) {
        DataItem item = new DataItem();
        item.setImageBitmap(imageBitmap);
        item.setData(data);
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 移除项
     */
    public T remove(int position) {
        // The item is read before removal so its payload can be returned to the caller.
        DataItem item = mData.get(position);
        mData.remove(position);
        notifyDataSetChanged();
        return item.getData();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // 移除所有数据
        if (mData != null) {
            // The list is cleared without notifying the view; a following add call sends the
            // notification.
            mData.clear();
        }
    }

    /**
     * 刷新
     */
    public void removeRefresh(int count) {
        // 从末尾移除指定数量的数据
        if (mData != null) {
            // Removes from the tail one item per step, so count must not exceed the data size.
            // With 2 items and count 3, the third step asks for index -1 and throws.
            for (int i = 0; i < count; i++) {
                mData.remove(mData.size()-1);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据集
     */
    public List<DataItem> getData() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged.
        return mData;
    }

    /**
     * 内部类 列表项视图持有者
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImage = null;
        private ImageView ibDelete = null;
        private DataItem mModel = null;
        /**
         * Position from the last bind, passed to onItemDelete when the delete button is tapped.
         */
        private int number = 0;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ibDelete = itemView.findViewById(R.id.imagebutton_delete);
            this.ivImage = itemView.findViewById(R.id.imageview_image);
        }

        /**
         * 设置数据
         *
         * @param model
         */
        public void setData(DataItem model,int position) {
            // Holders are recycled, so each branch resets the image, the delete visibility and the
            // click listeners left by an earlier bind.
            mModel = model;
            this.number = position;
            if (mModel != null) {
                // 加入图片数据
                if (mModel.getImageResourceId() != 0) {
                    this.ivImage.setImageResource(mModel.getImageResourceId());
                }
                else if (mModel.getImageBitmap() != null) {
                    this.ivImage.setImageBitmap(mModel.getImageBitmap());
                }
                else if (mModel.getImageUrl() != null && mModel.getImageUrl().length() > 0) {
                    // The tag is read from mData at the bound position. This branch runs only for
                    // a non-null model, which onBindViewHolder passes only when position is below
                    // the size, so it is the same item.
                    if(mData.get(position).getTag()==0){
                        Glide.with(mContext).load(mModel.getImageUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.tianjia))
                                .into(this.ivImage);
                    }else {
                        // Picasso downsizes to 100 by 100 pixels, shows a loading drawable
                        // meanwhile and shows a fallback drawable on failure.
                        Picasso.with(mContext).load(HttpService.BASE_HEADER + mModel.getImageUrl()).resize(100, 100) .placeholder(R.drawable.icon_jiazaizhong)
                                .error(R.drawable.moren).into(this.ivImage);
                    }

                }
                else {
                    // Reached by an item whose sources are all unset, or whose URL is empty.
                    this.ivImage.setImageResource(R.drawable.moren);
                }
                this.ibDelete.setVisibility(View.VISIBLE);
                this.ibDelete.setOnClickListener(this);
                // The position is captured at bind time and looked up when clicked. The image URL
                // sent is null for resource or Bitmap items.
                this.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, DrawingInfoActivity.class).putExtra("imgUrl", mData.get(position).imageUrl));
                    }
                });
            }
            else {
                // The add cell: it shows the add icon, has no delete button, and routes image taps
                // to onClick below.
                this.ivImage.setImageResource(R.drawable.tianjia);
                this.ibDelete.setVisibility(View.GONE);
                this.ibDelete.setOnClickListener(null);
                this.ivImage.setOnClickListener(this);
            }
            // 如果不允许编辑，移除-事件
            if (!mEditable) {
                // A read-only adapter hides delete even on photo cells that set it visible above.
                this.ibDelete.setVisibility(View.GONE);
                this.ibDelete.setOnClickListener(null);
            }
        }

        @Override
        public void onClick(View view) {
            // 按钮事件
            switch (view.getId()) {
                case R.id.imagebutton_delete: // 删除
                    // For type 1, a delete is refused while only one image is left.
                    if(type==1){
                        if(mData.size()==1){
                            Toast.makeText(mContext, "最少应保留一张资质图片", Toast.LENGTH_LONG).show();
                        }else {
                            // Removes by reference, since DataItem keeps Object equality. The
                            // listener then receives the position from the last bind.
                            mData.remove(mModel);
                            if (mItemChangedListener != null) {
                                mItemChangedListener.onItemDelete(number);
                            }
                            notifyDataSetChanged();
                        }
                    }else {
                        mData.remove(mModel);
                        if (mItemChangedListener != null) {
                            mItemChangedListener.onItemDelete(number);
                        }
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.imageview_image: // 添加
                    if (mItemChangedListener != null) {
                        // Only the add cell registers this holder as the image click listener;
                        // photo cells use the anonymous viewer listener instead.
                        mItemChangedListener.onNeedAddItem(GASideslipWinPhotoAdapter.this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 外部事件 子项改变接口类
     */
    public interface OnItemChangedListener {
        /**
         * Asks the owner to add an image, for example by calling one of the add overloads on the
         * given adapter.
         */
        void onNeedAddItem(GASideslipWinPhotoAdapter adapter);

        /**
         * Receives the position the deleted item was bound at; by then the item has already been
         * removed from the data.
         */
        void onItemDelete(int position);
    }
}
