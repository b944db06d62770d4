/*
 * Connects a BuildingFragment to the views of its inflated layout. The constructor looks up each
 * id in source, casts the view and stores it in the matching target field. It also attaches
 * debounced click handlers to the completion-time, structure and fire-resistance-level fields.
 * unbind reverses this: it nulls every field the constructor set and detaches those three
 * listeners, and it may run only once, because a second call throws.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;

public class BuildingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private BuildingFragment target;

  /**
   * Held separately from target.etCompletionTime so unbind can still reach the view and remove its
   * listener after the fragment's fields are nulled; the same applies to the two fields below.
   */
  private View etCompletionTimeView;

  private View etStructureView;

  private View etFireResistantLevelView;

  /**
   * Every lookup is required: if an id is missing from source or the view has another class,
   * ButterKnife throws, and the quoted description names the field or method in that error.
   */
  public BuildingFragment_ViewBinding(final BuildingFragment target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click handler: each is found once as
    // a plain View, cast for the field, kept for unbind, then given its listener.
    View view;
    target.etBuildNum = Utils.findRequiredViewAsType(source, R.id.et_build_num, "field 'etBuildNum'", VoiceEditText.class);
    target.etBuildName = Utils.findRequiredViewAsType(source, R.id.et_build_name, "field 'etBuildName'", VoiceEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", VoiceEditText.class);
    view = Utils.findRequiredView(source, R.id.et_completion_time, "field 'etCompletionTime' and method 'start_time'");
    target.etCompletionTime = Utils.castView(view, R.id.et_completion_time, "field 'etCompletionTime'", EditText.class);
    etCompletionTimeView = view;
    // The debouncing listener ignores further taps until the main thread has run again after the
    // first, so a quick double tap calls start_time once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_structure, "field 'etStructure' and method 'onClickType'");
    target.etStructure = Utils.castView(view, R.id.et_structure, "field 'etStructure'", EditText.class);
    etStructureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType();
      }
    });
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", VoiceEditText.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", VoiceEditText.class);
    view = Utils.findRequiredView(source, R.id.et_fire_resistant_level, "field 'etFireResistantLevel' and method 'onClickRank'");
    target.etFireResistantLevel = Utils.castView(view, R.id.et_fire_resistant_level, "field 'etFireResistantLevel'", EditText.class);
    etFireResistantLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRank();
      }
    });
    target.etFireElevatorLocation = Utils.findRequiredViewAsType(source, R.id.et_fire_elevator_location, "field 'etFireElevatorLocation'", VoiceEditText.class);
    target.etFireElevatorCount = Utils.findRequiredViewAsType(source, R.id.et_fire_elevator_count, "field 'etFireElevatorCount'", VoiceEditText.class);
    target.etFireControlRoom = Utils.findRequiredViewAsType(source, R.id.et_fire_control_room, "field 'etFireControlRoom'", VoiceEditText.class);
    target.etOccupyArea = Utils.findRequiredViewAsType(source, R.id.et_occupy_area, "field 'etOccupyArea'", VoiceEditText.class);
    target.etBuildingArea = Utils.findRequiredViewAsType(source, R.id.et_building_area, "field 'etBuildingArea'", VoiceEditText.class);
    target.etUnderGroundArea = Utils.findRequiredViewAsType(source, R.id.et_under_ground_area, "field 'etUnderGroundArea'", VoiceEditText.class);
    target.etGroundArea = Utils.findRequiredViewAsType(source, R.id.et_ground_area, "field 'etGroundArea'", VoiceEditText.class);
    target.etBuildingHeight = Utils.findRequiredViewAsType(source, R.id.et_building_height, "field 'etBuildingHeight'", VoiceEditText.class);
    target.etFloorCount = Utils.findRequiredViewAsType(source, R.id.et_floor_count, "field 'etFloorCount'", VoiceEditText.class);
    target.etFloorAverage = Utils.findRequiredViewAsType(source, R.id.et_floor_average, "field 'etFloorAverage'", VoiceEditText.class);
    target.etAsylumLocation = Utils.findRequiredViewAsType(source, R.id.et_asylum_location, "field 'etAsylumLocation'", VoiceEditText.class);
    target.etAsylumCount = Utils.findRequiredViewAsType(source, R.id.et_asylum_count, "field 'etAsylumCount'", VoiceEditText.class);
    target.etAsylumElevatorArea = Utils.findRequiredViewAsType(source, R.id.et_asylum_elevator_area, "field 'etAsylumElevatorArea'", VoiceEditText.class);
    target.et_marker_bed_area = Utils.findRequiredViewAsType(source, R.id.et_marker_bed_area, "field 'et_marker_bed_area'", VoiceEditText.class);
    target.et_underground_num = Utils.findRequiredViewAsType(source, R.id.et_underground_num, "field 'et_underground_num'", VoiceEditText.class);
    target.et_overground_num = Utils.findRequiredViewAsType(source, R.id.et_overground_num, "field 'et_overground_num'", VoiceEditText.class);
    target.et_longitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'et_longitude'", VoiceEditText.class);
    target.et_latitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'et_latitude'", VoiceEditText.class);
    // et_build_nature is bound as a plain EditText, not a VoiceEditText, and has no click handler.
    target.et_build_nature = Utils.findRequiredViewAsType(source, R.id.et_build_nature, "field 'et_build_nature'", EditText.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_rank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // fragment.
    BuildingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned so the fragment stops holding the views; this list
    // must stay in step with the constructor.
    target.etBuildNum = null;
    target.etBuildName = null;
    target.etAddress = null;
    target.etCompletionTime = null;
    target.etStructure = null;
    target.etContactsName = null;
    target.etContactsPhone = null;
    target.etFireResistantLevel = null;
    target.etFireElevatorLocation = null;
    target.etFireElevatorCount = null;
    target.etFireControlRoom = null;
    target.etOccupyArea = null;
    target.etBuildingArea = null;
    target.etUnderGroundArea = null;
    target.etGroundArea = null;
    target.etBuildingHeight = null;
    target.etFloorCount = null;
    target.etFloorAverage = null;
    target.etAsylumLocation = null;
    target.etAsylumCount = null;
    target.etAsylumElevatorArea = null;
    target.et_marker_bed_area = null;
    target.et_underground_num = null;
    target.et_overground_num = null;
    target.et_longitude = null;
    target.et_latitude = null;
    target.et_build_nature = null;
    target.ll_type = null;
    target.ll_rank = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    etCompletionTimeView.setOnClickListener(null);
    etCompletionTimeView = null;
    etStructureView.setOnClickListener(null);
    etStructureView = null;
    etFireResistantLevelView.setOnClickListener(null);
    etFireResistantLevelView = null;
  }
}
