/*
 * Shows one image in a zoomable PhotoView and closes the screen when the image is tapped. The
 * "imgUrl" extra decides how the image loads. A string starting with "http" goes to Glide. A
 * string containing "Documents" is appended to UserHelper.getImgUrl() and loaded with Picasso.
 * Anything else is opened as a local file with Picasso. All three paths use the same placeholder
 * and error images.
 */
package com.taldedor.ri.routinginspection.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.calrira.timeselector.TextUtil;

import java.io.File;

public class DrawingInfoActivity extends BaseActivity {
    @BindView(R.id.photoview)
    PhotoView photoview;
    private String imgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawing_info;
    }

    @Override
    protected void initView() {

        imgUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http")) {
            Glide
                    .with(this)
                    .load(imgUrl)
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .error(R.drawable.moren)
                    .into(photoview);
        } else if (!TextUtil.isEmpty(imgUrl) && imgUrl.contains("Documents")) {
            // The return value of this call is discarded; the next line reads the URL again.
            UserHelper.getImgUrl();
            Picasso.with(this)
                    .load(UserHelper.getImgUrl() + imgUrl)
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .error(R.drawable.moren)
                    .into(photoview);

        } else {
            // A null or empty imgUrl also ends up here, and new File(null) throws a
            // NullPointerException.
            Picasso.with(this)
                    .load(new File(imgUrl))
                    .placeholder(R.drawable.icon_jiazaizhong)
                    .error(R.drawable.moren)
                    .into(photoview);

        }

    }

    @Override
    protected void initData() {
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
