/*
 * Connects the device-selection activity's views to its fields and click handlers using
 * ButterKnife, and later undoes that. The constructor finds each view by id under the given root
 * and stores it on the activity. For the type layout, the building layout and the search button,
 * it also installs listeners that call the activity's handlers. unbind may run only once.
 * Afterwards the activity's view fields are null and those three views have no listener.
 */
package com.taldedor.ri.routinginspection.activity.society;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;

public class WeibaoSelectDeviceActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private WeibaoSelectDeviceActivity target;

    /**
     * Kept only so unbind can remove the listener from the type layout. The next two fields do the
     * same for the building layout and the search button.
     */
    private View view2131296779;
    private View view2131296770;
    private View view2131296427;

    public WeibaoSelectDeviceActivity_ViewBinding(WeibaoSelectDeviceActivity target) {
        // Uses the window's decor view as the root, so every id below must exist in the activity's
        // content. Call this after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public WeibaoSelectDeviceActivity_ViewBinding(final WeibaoSelectDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent. A layout missing the
        // view therefore fails at bind time instead of at first use.
        view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onClickType'");
        target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
        view2131296779 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls
        // onClickType once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickType();
            }
        });
        // The plain text and list views get no listener, so only the three stored views need
        // clean-up in unbind.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_buiding, "field 'layoutBuilding' and method 'onClickBuilding'");
        target.layoutBuilding = Utils.castView(view, R.id.layout_buiding, "field 'layoutBuilding'", LinearLayout.class);
        view2131296770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBuilding();
            }
        });
        target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
        target.etKeys = Utils.findRequiredViewAsType(source, R.id.et_keys, "field 'etKeys'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClickSearch'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
    }

    @Override
    public void unbind() {
        WeibaoSelectDeviceActivity target = this.target;
        // A second call throws here instead of failing on view fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutType = null;
        target.tvType = null;
        target.layoutBuilding = null;
        target.tvBuilding = null;
        target.etKeys = null;
        target.btnSearch = null;
        target.lvDevice = null;

        // Removing the listeners drops the anonymous classes that reference the activity, so the
        // views stop keeping it reachable.
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
    }
}
