/*
 * Connects the fragment's annotated view fields to views in an inflated layout, and later
 * disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field on target. unbind reverses this, and it can run only once per binding.
 */
package com.taldedor.ri.routinginspection.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.StepArcView;

public class TradeSocietyFragment_ViewBinding implements Unbinder {
  private TradeSocietyFragment target;

  public TradeSocietyFragment_ViewBinding(TradeSocietyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error's text.
    target.stepArcView1 = Utils.findRequiredViewAsType(source, R.id.stepArcView1, "field 'stepArcView1'", StepArcView.class);
    target.stepArcView2 = Utils.findRequiredViewAsType(source, R.id.stepArcView2, "field 'stepArcView2'", StepArcView.class);
    target.stepArcView3 = Utils.findRequiredViewAsType(source, R.id.stepArcView3, "field 'stepArcView3'", StepArcView.class);
    target.rv_vertical = Utils.findRequiredViewAsType(source, R.id.rv_vertical, "field 'rv_vertical'", RecyclerView.class);
    target.rv_horizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rv_horizontal'", RecyclerView.class);
    target.ll_StepArcView = Utils.findRequiredViewAsType(source, R.id.ll_StepArcView, "field 'll_StepArcView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradeSocietyFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a layout that is being
    // discarded.
    target.stepArcView1 = null;
    target.stepArcView2 = null;
    target.stepArcView3 = null;
    target.rv_vertical = null;
    target.rv_horizontal = null;
    target.ll_StepArcView = null;
  }
}
