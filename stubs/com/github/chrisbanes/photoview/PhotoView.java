// Stand-in for chrisbanes PhotoView, which no reachable registry serves: the app only shows an
// image in it and listens for clicks, so a plain ImageView subclass (no pinch zoom) does.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 与原控件一样按比例完整显示图片
        setScaleType(ScaleType.FIT_CENTER);
    }
}
