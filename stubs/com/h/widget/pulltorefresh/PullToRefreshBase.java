// Stand-in for the com.h.widget pull-to-refresh library, which no reachable registry serves.
// It wraps a scrolling view (getRefreshableView()) between a header and a footer line: pulling
// down at the top calls onPullDownToRefresh, pulling up at the bottom calls onPullUpToRefresh,
// and the app ends either state with onPullDownRefreshComplete / onPullUpRefreshComplete.
package com.h.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉加载更多 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTouchSlop;
    /** 超过这个距离松手即触发刷新/加载 */
    private final int mTriggerDistance;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;

    private float mDownY = -1;
    private int mDragState = STATE_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);

        mHeaderView = createStateLine(context);
        mFooterView = createStateLine(context);
        mRefreshableView = createRefreshableView(context, attrs);

        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createStateLine(Context context) {
        TextView view = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        return view;
    }

    /** 由子类创建被包裹的可滚动控件 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已滚到顶部，可以下拉刷新 */
    protected abstract boolean isReadyForPullDown();

    /** 内容已滚到底部，可以上拉加载 */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return mPullRefreshing;
    }

    public boolean isPullLoading() {
        return mPullLoading;
    }

    /**
     * 代码触发一次下拉刷新：delayMillis 毫秒后显示刷新头并回调 onPullDownToRefresh。
     * smoothScroll 只影响动画，这里直接显示。
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // 用主线程 Handler：控件尚未挂到窗口上时也按时触发
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefresh();
            }
        }, delayMillis);
    }

    /** 下拉刷新结束，收起刷新头 */
    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    /** 上拉加载结束，收起加载尾 */
    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        mFooterView.setVisibility(GONE);
    }

    private void startPullDownRefresh() {
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        mPullRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startPullUpLoad() {
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** 按下后移动超过阈值时判断是否开始下拉/上拉，开始时返回 true */
    private boolean detectDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragState = STATE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = ev.getY();
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
                    mDragState = STATE_PULL_DOWN;
                    return true;
                }
                if (-dy > mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
                    mDragState = STATE_PULL_UP;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                mDragState = STATE_NONE;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mPullRefreshing || mPullLoading) {
            return false;
        }
        return detectDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragState == STATE_NONE) {
            // 内容没有接收触摸（如空白处）时在这里判断拖动
            if (mPullRefreshing || mPullLoading) {
                return super.onTouchEvent(ev);
            }
            boolean started = detectDrag(ev);
            boolean wantDown = ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    && (mPullRefreshEnabled || mPullLoadEnabled);
            return started || wantDown || super.onTouchEvent(ev);
        }
        float distance = Math.abs(ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragState == STATE_PULL_DOWN) {
                    mHeaderView.setText(distance >= mTriggerDistance ? "松开刷新" : "下拉刷新");
                    mHeaderView.setVisibility(VISIBLE);
                } else {
                    mFooterView.setText(distance >= mTriggerDistance ? "松开加载更多" : "上拉加载更多");
                    mFooterView.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = mDragState;
                mDragState = STATE_NONE;
                mDownY = -1;
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= mTriggerDistance;
                if (state == STATE_PULL_DOWN) {
                    if (trigger) {
                        startPullDownRefresh();
                    } else {
                        mHeaderView.setVisibility(GONE);
                    }
                } else {
                    if (trigger) {
                        startPullUpLoad();
                    } else {
                        mFooterView.setVisibility(GONE);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
