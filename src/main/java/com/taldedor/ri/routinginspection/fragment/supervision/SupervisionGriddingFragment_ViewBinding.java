/*
 * Connects SupervisionGriddingFragment to its layout by looking up seven views by id in source and
 * storing each, cast to its type, in the fragment's field. unbind clears those fields and the
 * stored target, and a second unbind throws IllegalStateException because target is already null.
 */
package com.taldedor.ri.routinginspection.fragment.supervision;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.StepArcView;
import com.github.mikephil.charting.charts.PieChart;

public class SupervisionGriddingFragment_ViewBinding implements Unbinder {
    private SupervisionGriddingFragment target;

    public SupervisionGriddingFragment_ViewBinding(SupervisionGriddingFragment target, View source) {
        this.target = target;

        // Lookup fails with an error naming the quoted field when the id is missing from the
        // layout or the view has another type.
        target.stepArcView1 = Utils.findRequiredViewAsType(source, R.id.stepArcView1, "field 'stepArcView1'", StepArcView.class);
        target.stepArcView2 = Utils.findRequiredViewAsType(source, R.id.stepArcView2, "field 'stepArcView2'", StepArcView.class);
        target.stepArcView3 = Utils.findRequiredViewAsType(source, R.id.stepArcView3, "field 'stepArcView3'", StepArcView.class);
        target.rv_vertical = Utils.findRequiredViewAsType(source, R.id.rv_vertical, "field 'rv_vertical'", RecyclerView.class);
        target.rv_horizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rv_horizontal'", RecyclerView.class);
        target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
        target.ll_StepArcView = Utils.findRequiredViewAsType(source, R.id.ll_StepArcView, "field 'll_StepArcView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SupervisionGriddingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which makes unbind usable once; the check above
        // rejects any later call.
        this.target = null;

        target.stepArcView1 = null;
        target.stepArcView2 = null;
        target.stepArcView3 = null;
        target.rv_vertical = null;
        target.rv_horizontal = null;
        target.piechart = null;
        target.ll_StepArcView = null;
    }
}
