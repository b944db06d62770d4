/*
 * Base class for popups built from a layout resource. The constructor inflates the layout, creates
 * a focusable PopupWindow, and then calls initView, initEvent and initWindow in that order. These
 * hooks run inside the base constructor, before the subclass's own field initializers and
 * constructor body, so they must not depend on subclass fields set there.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由布局生成内容，子类在initView里找控件、initEvent里设监听，
 * 需要时重写initWindow（先调super）再改弹窗属性
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // The final true makes the popup focusable, so it takes key events such as Back.
        mInstance = new PopupWindow(contentView, width, height, true);
        initView();
        initEvent();
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 点外部或返回键关闭，透明背景
     */
    protected void initWindow() {
        // A non-null background lets outside touches and the Back key dismiss the popup;
        // subclasses overriding this should call super first and change settings afterwards.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }
}
