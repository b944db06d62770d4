/*
 * Binds NewsInfoActivity's web view, title text and back icon from a layout through ButterKnife's
 * Unbinder contract. A debounced click on the icon forwards to the activity's back method. unbind
 * clears those fields and the icon's listener, and it may run only once.
 */
package com.taldedor.ri.routinginspection.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
    private NewsInfoActivity target;

    private View view1;

    public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Looked up once and used both for the icon_left field and as the click target. view1
        // keeps it so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'back'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        NewsInfoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webview = null;
        target.tv_title = null;
        target.icon_left = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
