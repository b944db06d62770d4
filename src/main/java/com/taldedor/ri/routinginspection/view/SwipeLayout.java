/*
 * Lays out the second child just to the right of the first and reveals it by scrolling the whole
 * layout horizontally. onInterceptTouchEvent claims mostly-horizontal moves beyond the touch slop.
 * onTouchEvent then follows the finger, with scrollX clamped to [0, menuWidth]. On release, the
 * layout snaps open or shut through the Scroller, and computeScroll advances that animation frame
 * by frame. open() and close() use the same animation.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单：第一个子控件是内容，第二个子控件是菜单，摆在内容右侧。
 * 向左滑露出菜单，松手时滑过一半就打开，否则关上；close()收起菜单
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Drives the open and close snaps; computeScroll moves it forward.
     */
    private final Scroller scroller;
    /**
     * The distance in px a finger must move before a swipe counts.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        // The second child's measured width. With fewer than two children it is 0, which disables
        // swiping.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View content = getChildAt(0);
            View menu = getChildAt(1);
            // After the FrameLayout's own layout, the menu is moved to start at the content's
            // right edge and keeps its own top. With content filling the width, the menu stays
            // off-screen until scrollX > 0.
            int menuLeft = content.getRight();
            menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getTop() + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch stops a running snap, so the finger takes over from the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Takes over only when horizontal travel passes the slop and beats the vertical
                // travel. With a slop of 16: dx 20 and dy 5 intercepts, while dx 20 and dy 30
                // leaves the events to the children.
                if (menuWidth() > 0 && dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = ev.getX();
                    // Keeps the parent from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                // Reached when no child consumed ACTION_DOWN; returning true keeps this gesture
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which scrolls further open. With
                // menuWidth 200, scrollX 190 and dx 30, the target is clamped to 200.
                float dx = lastX - event.getX();
                lastX = event.getX();
                int target = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(target, 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Uses integer half: with menuWidth 200, a scrollX of 101 opens and exactly
                    // 100 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 打开菜单
     */
    public void open() {
        smoothScrollTo(menuWidth());
    }

    /**
     * 收起菜单
     */
    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Runs a 200 ms animation from the current scrollX to x. invalidate leads to
        // computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps requesting frames until the Scroller finishes.
            postInvalidate();
        }
    }
}
