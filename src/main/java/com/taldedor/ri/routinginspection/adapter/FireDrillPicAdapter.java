/*
 * Shows fire drill media stored on the server as a grid of thumbnails. Each entry is a relative
 * path that getView prefixes with UserHelper.getImgUrl(). Paths ending in mp4 get a play overlay
 * and a frame grabbed by Glide through loadVideoScreenshot. All other paths are loaded by Picasso
 * at 100 by 100 pixels, with loading and error placeholders.
 */
package com.taldedor.ri.routinginspection.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FireDrillPicAdapter extends BaseAdapter {
    private LayoutInflater mInflator;
    private List<String> imlUrls= new ArrayList<>();
    private Activity context;
    private boolean mEditable = true;

    public FireDrillPicAdapter(Activity context, List<String> imlUrls) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.item_picture_fire_drill, null);
            mViewHolder.imageView = convertView.findViewById(R.id.imageview);
            mViewHolder.imageStart = convertView.findViewById(R.id.image_start);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset first because a recycled cell may still show the play overlay from a video it
        // displayed before.
        mViewHolder.imageStart.setVisibility(View.GONE);
        String url = UserHelper.getImgUrl() + imlUrls.get(position);
        // The check is case-sensitive, so a path ending in MP4 is sent to Picasso as an image.
        if (url.endsWith("mp4")) {
            mViewHolder.imageStart.setVisibility(View.VISIBLE);
            // 100 is the frame time in microseconds, so the thumbnail comes from the very start of
            // the video.
            loadVideoScreenshot(context, url, mViewHolder.imageView, 100);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_jiazaizhong)
                    .resize(100, 100)
                    .error(R.drawable.moren)
                    .into(mViewHolder.imageView);
        }

        return convertView;
    }

    public void refresh(List<String> imlUrls) {
        this.imlUrls = imlUrls;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView imageStart;
    }

    public void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        // frameOf tells Glide to decode one still frame at frameTimeMicros instead of treating the
        // file as a video.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST picks the frame nearest the requested time rather than the nearest key
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged; its only effect is the extra text it
        // writes into Glide's disk cache key, built from the package name plus RotateTransform.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // getBytes with a named charset declares UnsupportedEncodingException, hence
                    // the catch; if it were thrown, the key would just lack this suffix.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

}
