/*
 * Builds a title bar in code on top of RelativeLayout. init adds a hidden left image, a
 * right-aligned horizontal row for actions and a full-width centered title, each 48dp tall.
 * addAction turns an Action into an ImageView when its drawable id is nonzero and into a TextView
 * otherwise, then tags the view with the action and forwards clicks to performAction. Each new
 * action is appended to the end of the right-aligned row, so the latest sits at the far right.
 */
package com.calrira.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回图标，中间标题，右边可以加多个按钮（图片或文字）。
 * Actions are laid out right to left in the order they are added; each returns the view made
 * for it so the caller can change it later.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Height, in dp, of the left image, the action row and the title; also the bar's minimum
     * height.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    private ImageView mLeftImage;
    private TextView mTitleView;
    private LinearLayout mRightLayout;
    /**
     * Kept so that text actions created later by addAction match the title color.
     */
    private int mTitleColor = Color.WHITE;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int height = dp(DEFAULT_HEIGHT_DP);
        int padding = dp(12);
        setMinimumHeight(height);

        mLeftImage = new ImageView(context);
        mLeftImage.setPadding(padding, 0, padding, 0);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The left icon stays hidden until setLeftImageResource supplies an image.
        mLeftImage.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImage, leftParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightLayout, rightParams);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(mTitleColor);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title spans the whole width beneath the side views, so the 56dp side padding keeps
        // centered text clear of them; long titles end in an ellipsis.
        mTitleView.setPadding(dp(56), 0, dp(56), 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        // 标题放在最底层，左右按钮盖在上面才能被点到
        addView(mTitleView, 0, titleParams);
    }

    private int dp(float value) {
        // applyDimension returns a float that is truncated here, not rounded: 12dp at density 1.33
        // gives 15.96, so 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
        mTitleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
        mLeftImage.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Clicks only reach this listener once an image is set, because a GONE view gets no
        // clicks.
        mLeftImage.setOnClickListener(listener);
    }

    /**
     * 添加右侧按钮，返回按钮的View：图片按钮是 ImageView，文字按钮是 TextView。
     * 点击时调用 action.performAction(view)。
     */
    public View addAction(final Action action) {
        View view;
        int padding = dp(12);
        // A drawable id of 0, which TextAction always reports, selects a TextView; any nonzero id
        // selects an ImageView, and the action's text is then ignored.
        if (action.getDrawable() != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getDrawable());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(action.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Takes the title color current at the time of adding; a later setTitleColor does not
            // recolor this view.
            textView.setTextColor(mTitleColor);
            textView.setGravity(Gravity.CENTER);
            view = textView;
        }
        view.setPadding(padding, 0, padding, 0);
        // The action is stored as the view's tag, so a caller holding the returned view can find
        // which action it belongs to.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // MATCH_PARENT height fills the 48dp row, so the whole row height is clickable for each
        // action.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 标题栏按钮
     */
    public interface Action {
        /**
         * Label for a text button; addAction reads it only when getDrawable returns 0.
         */
        String getText();

        /**
         * Image resource id; 0 means no image and makes addAction build a text button.
         */
        int getDrawable();

        /**
         * Receives the clicked view, which is the same view addAction returned.
         */
        void performAction(View view);
    }

    /**
     * 图片按钮
     */
    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * 文字按钮
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            // Returning 0 is what makes addAction build a TextView for this action.
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
