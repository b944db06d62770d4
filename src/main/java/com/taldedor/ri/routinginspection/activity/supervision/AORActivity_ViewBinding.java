/*
 * Finds the WebView and send button in AORActivity's layout, stores them in its fields and routes
 * button clicks to send(); unbind undoes both.
 */
package com.taldedor.ri.routinginspection.activity.supervision;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class AORActivity_ViewBinding implements Unbinder {
    private AORActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's own field has been nulled.
     */
    private View viewSend;

    @UiThread
    public AORActivity_ViewBinding(AORActivity target) {
        // The window's decor view is the search root, so the layout must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AORActivity_ViewBinding(AORActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AORActivity target = this.target;
        // A second unbind call fails here because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btn_send = null;

        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
