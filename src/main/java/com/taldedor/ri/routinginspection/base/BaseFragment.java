/*
 * Abstract base for the app's fragments. onCreateView scales text on the host activity from the
 * stored setting, saves the context, inflates getLayoutId() and binds ButterKnife to it;
 * onViewCreated then calls initView followed by initData, so both run with bound views. The
 * progress dialog helpers mirror BaseActivity's, except that they call show() even when the dialog
 * is already visible.
 */
package com.taldedor.ri.routinginspection.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.calrira.util.AppUtils;

public abstract class BaseFragment extends Fragment {
    protected View view;

    /**
     * Holds the ButterKnife binding made in getView(inflater).
     */
    Unbinder unbinder;
    /**
     * Set in onCreateView; the show methods pass it to the dialog, so they need to run after the
     * view is created.
     */
    private Context oContext;

    public XProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defaults to 1f when no size has been saved; the scale is applied to the host activity,
        // not to this fragment alone.
        Float text_size_float = (Float) SpUtils.get("text_size_float", 1f);
        AppUtils.scaleTextSize(getActivity(), text_size_float);

        oContext = getContext();
        return getView(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the fragment manager attaches the root to the container
        // afterwards.
        view = inflater.inflate(getLayoutId(), null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * A single dialog is created on first use and reused; later calls only change its message
     * before showing it again.
     */
    public void showDownloadProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(oContext, "正在获取数据,请稍候...",2);
            dialog.show();
        } else {
            dialog.setMessage("正在获取数据，请稍候...");
            dialog.show();
        }
    }

    public void showUploadProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(oContext, "正在提交数据,请稍候...",2);
            dialog.show();
        } else {
            dialog.setMessage("正在提交数据，请稍候...");
            dialog.show();
        }
    }

    public void showCleanProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(oContext, "正在清除缓存,请稍候...",2);
            dialog.show();
        } else {
            dialog.setMessage("正在清除缓存，请稍候...");
            dialog.show();
        }
    }

    public void showLoginProgressDialog() {
        if (dialog == null) {
            dialog = new XProgressDialog(oContext, "正在登录,请稍候...",2);
            dialog.show();
        } else {
            dialog.setMessage("正在登录,请稍候...");
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
