/*
 * Edits a list of local photo and video files for a fire drill in a grid. The last entry of
 * imlUrls is always drawn as an add button whatever it holds, so callers keep a trailing
 * placeholder there; every other entry shows its file with a delete button. Deleting removes the
 * entry from the shared list and tells the OnItemChangedListener, and tapping the add cell reports
 * onItemAdd. Tapping a file opens a video player for mp4 paths, or DrawingInfoActivity otherwise.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FireDrillPictureAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<String> imlUrls = new ArrayList<>();
    private Activity context;
    private boolean mEditable = true;

    public FireDrillPictureAdapter(Activity context, List<String> imlUrls) {
        this.context = context;
        mInflator = context.getLayoutInflater();
        this.imlUrls = imlUrls;
    }

    @Override
    public int getCount() {
        return imlUrls.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_inspect_photo, null);
            mViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview_image);
            mViewHolder.imaDelete = (ImageView) convertView.findViewById(R.id.imagebutton_delete);
            mViewHolder.imageStart = convertView.findViewById(R.id.image_start);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.imageStart.setVisibility(View.GONE);
        // With n entries only index n-1 is the add cell; for example, with two photos plus the
        // placeholder, positions 0 and 1 show photos and 2 shows the add icon.
        if (position == imlUrls.size() - 1) {

            mViewHolder.imageView.setImageResource(R.drawable.tianjia);
            mViewHolder.imaDelete.setVisibility(View.GONE);
        } else {
            mViewHolder.imaDelete.setVisibility(View.VISIBLE);
            if (imlUrls.get(position).endsWith("mp4")) {
                mViewHolder.imageStart.setVisibility(View.VISIBLE);

                // Videos go through Glide, which can decode a still frame from a local video file;
                // the play overlay marks them as videos.
                Glide.with(context).load(Uri.fromFile(new File(imlUrls.get(position)))).placeholder(R.drawable.icon_jiazaizhong)
                        .error(R.drawable.moren).into(mViewHolder.imageView);

            }else {
                // Photos are read straight from the file path and scaled to 100 by 100.
                Picasso.with(context).load(new File(imlUrls.get(position)))
                        .placeholder(R.drawable.icon_jiazaizhong)
                        .error(R.drawable.moren)
                        .resize(100, 100)
                        .into(mViewHolder.imageView);
            }

        }
        // Listeners are set on every bind so that a recycled cell acts on the position it now
        // shows, captured here as the final position.
        mViewHolder.imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) removes by index from the list the adapter was given, so the
                // caller's list shrinks too. The listener then gets the old position, and
                // notifyDataSetChanged rebinds the cells so later positions shift down by one.
                imlUrls.remove(position);
                if (null != mItemChangedListener) {
                    mItemChangedListener.onItemDelete(position);
                }
                notifyDataSetChanged();
            }
        });
        mViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time against the current size, the same rule used when
                // drawing.
                if (position == imlUrls.size() - 1) {
                    if (null != mItemChangedListener) {
                        mItemChangedListener.onItemAdd(position);
                    }
                    notifyDataSetChanged();
                } else {
                    String url = imlUrls.get(position);
                    if (url.endsWith("mp4")) {
                        // Video taps open the player with the local path as url and with empty
                        // deviceId and button extras.
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("name","会议视频");
                        intent.putExtra("deviceId", "");
                        intent.putExtra("button", "");
                        context.startActivity(intent);

                    }else {
                        context.startActivity(new Intent(context, DrawingInfoActivity.class).putExtra("imgUrl", imlUrls.get(position)));
                    }
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView, imaDelete;
        ImageView imageStart;
    }

    private OnItemChangedListener mItemChangedListener = null;

    /**
     * Both this method and addListener replace the single listener slot; only the listener set
     * last gets callbacks.
     */
    public void setItemChangedListener(OnItemChangedListener mItemChangedListener) {
        this.mItemChangedListener = mItemChangedListener;
    }

    public void addListener(OnItemChangedListener itemChangedListener) {
        mItemChangedListener = itemChangedListener;
    }

    public interface OnItemChangedListener {

        void onItemAdd(int position);

        void onItemDelete(int position);
    }

    public void refresh(List<String> imlUrls) {
        this.imlUrls = imlUrls;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, which includes the trailing add placeholder and reflects any
     * deletions made in the grid.
     */
    public List<String> getImlUrls() {
        return imlUrls;
    }
}
