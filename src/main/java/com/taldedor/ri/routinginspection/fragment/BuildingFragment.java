/*
 * Shows one building record, passed in the "building" argument, as a form of text fields, and
 * returns the edited values as an ordered list of strings. initView builds fixed option lists for
 * the building structure and the fire-resistance rank. initData fills the form from the record and
 * requests building-nature options from the server, then wires a third drop-down once they arrive.
 * All three drop-downs work the same way: each opens a popup under its field, shows a down arrow
 * while it is open and restores the other icon on dismiss, and keeps a single selected option.
 * When the user key equals "U103", the fields are disabled and the type and rank popups and the
 * date picker do not open.
 */
package com.taldedor.ri.routinginspection.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseFragment;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.DrawingInfoBean;
import com.taldedor.ri.routinginspection.bean.SpinerPopWindow2Bean;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.VoiceEditText;
import com.taldedor.ri.routinginspection.view.SpinerPopWindow2;
import com.calrira.timeselector.TextUtil;
import com.calrira.timeselector.TimeSelector;
import com.calrira.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Form fragment; the fields below are bound by ButterKnife to views in fragment_building, and the
 * plain String fields hold the last values read back from them.
 */
public class BuildingFragment extends BaseFragment {
    @BindView(R.id.et_build_num)
    VoiceEditText etBuildNum;
    @BindView(R.id.et_build_name)
    VoiceEditText etBuildName;
    @BindView(R.id.et_floor_count)
    VoiceEditText etFloorCount;
    @BindView(R.id.et_fire_resistant_level)
    EditText etFireResistantLevel;
    @BindView(R.id.et_fire_control_room)
    VoiceEditText etFireControlRoom;
    @BindView(R.id.et_fire_elevator_location)
    VoiceEditText etFireElevatorLocation;
    @BindView(R.id.et_fire_elevator_count)
    VoiceEditText etFireElevatorCount;

    @BindView(R.id.et_asylum_location)
    VoiceEditText etAsylumLocation;
    @BindView(R.id.et_asylum_count)
    VoiceEditText etAsylumCount;
    @BindView(R.id.et_asylum_elevator_area)
    VoiceEditText etAsylumElevatorArea;
    @BindView(R.id.et_under_ground_area)
    VoiceEditText etUnderGroundArea;
    @BindView(R.id.et_ground_area)
    VoiceEditText etGroundArea;
    @BindView(R.id.et_building_height)
    VoiceEditText etBuildingHeight;
    @BindView(R.id.et_floor_average)
    VoiceEditText etFloorAverage;
    @BindView(R.id.et_building_area)
    VoiceEditText etBuildingArea;
    @BindView(R.id.et_completion_time)
    EditText etCompletionTime;
    @BindView(R.id.et_occupy_area)
    VoiceEditText etOccupyArea;
    @BindView(R.id.et_structure)
    EditText etStructure;
    @BindView(R.id.et_contacts_name)
    VoiceEditText etContactsName;
    @BindView(R.id.et_contacts_phone)
    VoiceEditText etContactsPhone;
    @BindView(R.id.et_address)
    VoiceEditText etAddress;

    @BindView(R.id.et_latitude)
    VoiceEditText et_latitude;
    @BindView(R.id.et_longitude)
    VoiceEditText et_longitude;
    @BindView(R.id.et_overground_num)
    VoiceEditText et_overground_num;
    @BindView(R.id.et_underground_num)
    VoiceEditText et_underground_num;
    @BindView(R.id.et_marker_bed_area)
    VoiceEditText et_marker_bed_area;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;

    @BindView(R.id.et_build_nature)
    EditText et_build_nature;

    private String unitId;
    /**
     * The record being shown, taken from the fragment arguments; setBuilding and getBuildings read
     * it without a null check, so the fragment needs the "building" argument to be present.
     */
    private BuildingBean.Data data;

    /**
     * Most of these are written only by getBuildings, as side effects while it builds its list.
     * CompletionTime is also written by the date picker. build_nature_id is also written by
     * setBuilding and by the building-nature item click, and getBuildings returns it as is.
     */
    String BuildingID,//建筑标识
            BuildingName,//建筑名称
            CodeNum,
            Structure,//建筑结构
            ContactsName,//联系人
            ContactsPhone,//联系电话
            Address,//地址
            CompletionTime,//竣工时间
            FireResistantLevel,//耐火等级
            FireControlRoom,//消控室位置
            FireElevatorLocation,//消防电梯位置
            FireElevatorCount,//消防电梯数量
            AsylumLocation,//避难层
            AsylumCount,//避难层数量
            AsylumElevatorArea,//避难层电梯区
            BuildingArea,//总建筑面积
            OccupyArea,//占地面积
            GroundArea,//地上建筑面积
            UnderGroundArea,//地下建筑面积
            FloorCount,//地上层数
            BuildingHeight,//建筑高度
            marker_bed_area,//标准层面积
            build_nature_id,//建筑性质id
            build_nature,//建筑性质
            underground_num,//地下层数
            overground_num,//地上层数
            longitude,//中心经度
            latitude;//中心纬度

    /**
     * Each option list keeps a select flag per entry; the item listeners keep exactly one flag set
     * after a pick.
     */
    private List<SpinerPopWindow2Bean> types;
    private List<SpinerPopWindow2Bean> ranks;
    /**
     * buildTypeNames and buildTypes are parallel, so entry i of the names is the name of entry i
     * of buildTypes; itemClickListener3 relies on this to turn a picked position into an id.
     */
    private List<SpinerPopWindow2Bean> buildTypeNames;
    private List<UnitTypeBean.ProgressBean> buildTypes;
    @Override
    protected int getLayoutId() {
        // Reads the record here, before the layout id is returned, so data is already set when the
        // view and data callbacks use it.
        if (getArguments() != null) {
            data = (BuildingBean.Data) getArguments().getSerializable("building");
        }
        return R.layout.fragment_building;
    }
    private List<DrawingInfoBean> drawingInfoBeanList = new ArrayList<>();
    /**
     * Recreated on each tap of the type row and kept in a field so that itemClickListener1 can
     * dismiss the popup that is showing.
     */
    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow1;
    @Override
    protected void initView() {
        // The structure options are fixed in the code; only their select flags change at run time.
        types = new ArrayList<>();
        types.add(new SpinerPopWindow2Bean("木结构", false));
        types.add(new SpinerPopWindow2Bean("砖木结构", false));
        types.add(new SpinerPopWindow2Bean("砖混结构", false));
        types.add(new SpinerPopWindow2Bean("钢筋混凝土（砼）结构", false));
        types.add(new SpinerPopWindow2Bean("钢结构", false));
        types.add(new SpinerPopWindow2Bean("其它结构", false));
        // An option is preselected only if its text equals the record's structure exactly; a value
        // outside the list leaves every option unselected, though the field still shows the raw
        // value.
        if (data!=null){
            for (int i = 0; i < types.size(); i++) {
                if (TextUtils.equals(data.getStructure(), types.get(i).getStr())) {
                    types.get(i).setSelect(true);
                }
            }
        }

        ranks = new ArrayList<>();
        ranks.add(new SpinerPopWindow2Bean("一级", false));
        ranks.add(new SpinerPopWindow2Bean("二级", false));
        ranks.add(new SpinerPopWindow2Bean("三级", false));
        ranks.add(new SpinerPopWindow2Bean("四级", false));
        // Same exact-text preselection as for structures, here against the record's
        // fire-resistance level.
        if (data!=null){
            for (int i = 0; i < ranks.size(); i++) {
                if (TextUtils.equals(data.getFireResistantLevel(), ranks.get(i).getStr())) {
                    ranks.get(i).setSelect(true);
                }
            }
        }

    }

    @OnClick(R.id.ll_type)
    public void onClickType() {
        // Under this user key the popup is never created, so the structure value cannot be changed
        // from the list.
        if (UserHelper.getUkey().equals("U103")) {
            return;
        }
        mSpinerPopWindow1 = new SpinerPopWindow2<SpinerPopWindow2Bean>(getActivity(), types, itemClickListener1);
        mSpinerPopWindow1.setOnDismissListener(dismissListener1);
        // The popup takes the field's current width so its rows line up under the field it drops
        // from.
        mSpinerPopWindow1.setWidth(etStructure.getWidth());
        mSpinerPopWindow1.showAsDropDown(etStructure);
        // Shows the down arrow while the list is open; dismissListener1 swaps it back when the
        // popup closes.
        setStructureTextImage1(R.drawable.icon_down_gray);
    }

    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow2;
    @OnClick(R.id.ll_rank)
    public void onClickRank() {
        if (UserHelper.getUkey().equals("U103")) {
            return;
        }
        mSpinerPopWindow2 = new SpinerPopWindow2<SpinerPopWindow2Bean>(getActivity(), ranks, itemClickListener2);
        mSpinerPopWindow2.setOnDismissListener(dismissListener2);
        mSpinerPopWindow2.setWidth(etFireResistantLevel.getWidth());
        mSpinerPopWindow2.showAsDropDown(etFireResistantLevel);
        setLevelTextImage(R.drawable.icon_down_gray);
    }




    @Override
    protected void initData() {
        // getUnitType only subscribes and returns at once, so setBuilding fills the form before
        // the building-nature options arrive.
        getUnitType();
        setBuilding();
        // The U103 key locks every field, including the building-nature field, whose popup has no
        // key check of its own.
        if (UserHelper.getUkey().equals("U103")){
            etBuildNum.setEnabled(false);
            etBuildName.setEnabled(false);
            etAddress.setEnabled(false);
            etCompletionTime.setEnabled(false);
            etStructure.setEnabled(false);
            etContactsName.setEnabled(false);
            etContactsPhone.setEnabled(false);
            etFireResistantLevel.setEnabled(false);
            etFireElevatorLocation.setEnabled(false);
            etFireElevatorCount.setEnabled(false);
            etFireControlRoom.setEnabled(false);
            etOccupyArea.setEnabled(false);
            etBuildingArea.setEnabled(false);
            etUnderGroundArea.setEnabled(false);
            etGroundArea.setEnabled(false);
            etBuildingHeight.setEnabled(false);
            etFloorCount.setEnabled(false);
            etFloorAverage.setEnabled(false);
            etAsylumLocation.setEnabled(false);
            etAsylumCount.setEnabled(false);
            etAsylumElevatorArea.setEnabled(false);
            et_marker_bed_area.setEnabled(false);
            et_underground_num.setEnabled(false);
            et_overground_num.setEnabled(false);
            et_longitude.setEnabled(false);
            et_latitude.setEnabled(false);
            et_build_nature.setEnabled(false);
        }
    }



    private void setBuilding() {
        etBuildNum.setText(data.getCodeNum());
        etBuildName.setText(data.getBuildingName());
        etAddress.setText(data.getAddress());
        // An empty or missing time clears the field instead of leaving old text in it.
        if (!TextUtils.isEmpty(data.getCompletionTime())) {
            // Keeps only the text before the first space, so a value shaped "yyyy-MM-dd HH:mm:ss"
            // shows as "yyyy-MM-dd". This matches the picker's year-month-day mode. A value with
            // no space is shown whole.
            String time = data.getCompletionTime();
            // Keeps only the text before the first space, so a value shaped "yyyy-MM-dd HH:mm:ss"
            // shows as "yyyy-MM-dd", the same shape the picker's year-month-day mode writes; a
            // value with no space is shown whole.
            etCompletionTime.setText(time.indexOf(" ") < 0 ? time : time.substring(0, time.indexOf(" ")));
        } else {
            etCompletionTime.setText("");
        }
        etStructure.setText(data.getStructure());
        etContactsName.setText(data.getContactsName());
        etContactsPhone.setText(data.getContactsPhone());
        etFireResistantLevel.setText(data.getFireResistantLevel());
        etFireElevatorLocation.setText(data.getFireElevatorLocation());
        etFireElevatorCount.setText(data.getFireElevatorCount());
        etFireControlRoom.setText(data.getFireControlRoom());
        etOccupyArea.setText(data.getOccupyArea());
        etBuildingArea.setText(data.getBuildingArea());
        etUnderGroundArea.setText(data.getUnderGroundArea());
        etGroundArea.setText(data.getGroundArea());
        etBuildingHeight.setText(data.getBuildingHeight());
        etFloorCount.setText(data.getFloorCount());
        // The average is set to "0" when height or floor count is empty or exactly "0", which also
        // keeps the division below from running with a zero count.
        if (TextUtil.isEmpty(data.getBuildingHeight()) || TextUtil.isEmpty(data.getFloorCount()) || data.getBuildingHeight().equals("0") || data.getFloorCount().equals("0")) {
            etFloorAverage.setText("0");
        } else {
            // Height is parsed as a double and the floor count as an int, so the result is a
            // decimal string; for example a height of "30" and a count of "10" give 30.0 / 10 =
            // "3.0".
            etFloorAverage.setText(String.valueOf(Double.parseDouble(data.getBuildingHeight()) / Integer.parseInt(data.getFloorCount())));
        }
        etAsylumLocation.setText(data.getAsylumLocation());
        etAsylumCount.setText(data.getAsylumCount());
        etAsylumElevatorArea.setText(data.getAsylumElevatorArea());
        et_marker_bed_area.setText(data.getMarker_bed_area());
        et_underground_num.setText(data.getUnderground_num());
        et_overground_num.setText(data.getOverground_num());
        et_longitude.setText(data.getLongitude());
        et_latitude.setText(data.getLatitude());
        et_build_nature.setText(data.getBuild_nature());
        // Keeps the record's nature id, so getBuildings returns it even when the user never picks
        // from the building-nature list.
        build_nature_id=data.getBuild_nature_id();
    }

    /**
     * Opens a date picker for the completion time, limited to the years 1900 to 2100.
     */
    @OnClick(R.id.start_time)
    public void start_time() {
        if (UserHelper.getUkey().equals("U103")) {
            return;
        }
        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked date goes both into the field and into CompletionTime.
                etCompletionTime.setText(time);
                CompletionTime=time;
            }
        }, "1900-01-01 00:00", "2100-12-31 00:00");
        // YMD mode picks year, month and day only, which matches the date-only text setBuilding
        // shows.
        timeSelector.setMode(TimeSelector.MODE.YMD);
        etCompletionTime.getText().toString();
        // The assignment inside the condition stores the field's current text in CompletionTime;
        // when it is empty the picker starts at AppUtils.getTime(1), otherwise at the text already
        // in the field.
        if (TextUtil.isEmpty(CompletionTime=etCompletionTime.getText().toString())){
            timeSelector.setShowDate(AppUtils.getTime(1));
        }else {
            timeSelector.setShowDate(CompletionTime);
        }
        timeSelector.show();
    }

    /**
     * Builds the values in a fixed order: the record's id first, then the form fields, and the
     * building-nature id last, 27 entries in all. Whoever reads the list depends on this order, so
     * a field added or moved here changes the position of every entry after it.
     */
    public List<String> getBuildings() {
        List<String> list = new ArrayList<>();
        // The first entry is the id stored in the record, not a field; the second is the
        // building-number field's text, which is kept in BuildingID.
        list.add(data.getBuildingID());
        list.add(BuildingID = etBuildNum.getText().toString());
        list.add(BuildingName = etBuildName.getText().toString());
        list.add(FloorCount = etFloorCount.getText().toString());
        list.add(FireResistantLevel = etFireResistantLevel.getText().toString());
        list.add(FireControlRoom = etFireControlRoom.getText().toString());
        list.add(FireElevatorLocation = etFireElevatorLocation.getText().toString());
        list.add(FireElevatorCount = etFireElevatorCount.getText().toString());
        list.add(AsylumLocation = etAsylumLocation.getText().toString());
        list.add(AsylumCount = etAsylumCount.getText().toString());
        list.add(AsylumElevatorArea = etAsylumElevatorArea.getText().toString());
        list.add(UnderGroundArea = etUnderGroundArea.getText().toString());
        list.add(GroundArea = etGroundArea.getText().toString());
        list.add(BuildingHeight = etBuildingHeight.getText().toString());
        list.add(BuildingArea = etBuildingArea.getText().toString());
        list.add(OccupyArea = etOccupyArea.getText().toString());
        list.add(CompletionTime = etCompletionTime.getText().toString());
        list.add(Structure = etStructure.getText().toString());
        list.add(ContactsPhone = etContactsPhone.getText().toString());
        list.add(ContactsName = etContactsName.getText().toString());
        list.add(Address = etAddress.getText().toString());
        list.add(marker_bed_area = et_marker_bed_area.getText().toString());
        list.add(underground_num = et_underground_num.getText().toString());
        list.add(overground_num = et_overground_num.getText().toString());
        list.add(longitude = et_longitude.getText().toString());
        list.add(latitude = et_latitude.getText().toString());
        // The nature id is the one from setBuilding unless a building-nature option was picked, in
        // which case itemClickListener3 has replaced it.
        list.add(build_nature_id);

        return list;
}


    /**
     * Closes the popup, clears every select flag and then sets only the picked one, so the list
     * keeps a single selection the next time it opens.
     */
    private AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSpinerPopWindow1.dismiss();
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelect(false);
                }
                types.get(position).setSelect(true);
                etStructure.setText(types.get(position).getStr());
        }
    };

    /**
     * Restores the icon shown when the list is closed, whether the popup closed through a pick or
     * by a tap outside it.
     */
    private PopupWindow.OnDismissListener dismissListener1 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setStructureTextImage1(R.drawable.icon_less);
        }
    };

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
     * minimum size first; with no bounds set the icon would have no size on screen.
     */
    private void setStructureTextImage1(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        etStructure.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Single-selection pick for the fire-resistance rank, writing the chosen text into the rank
     * field.
     */
    private AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow2.dismiss();
            for (int i = 0; i < ranks.size(); i++) {
                ranks.get(i).setSelect(false);
            }
            ranks.get(position).setSelect(true);
            etFireResistantLevel.setText(ranks.get(position).getStr());
        }
    };

    /**
     * Restores the closed-list icon on the rank field after its popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener2 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setLevelTextImage(R.drawable.icon_less);
        }
    };

    /**
     * Same bounds-then-set step as setStructureTextImage1, applied to the rank field.
     */
    private void setLevelTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        etFireResistantLevel.setCompoundDrawables(null, null, drawable, null);
    }

    private SpinerPopWindow2<SpinerPopWindow2Bean> mSpinerPopWindow3;
    /**
     * Besides the displayed name, this pick also stores the matching id from buildTypes at the
     * same position, and getBuildings later returns that id.
     */
    private AdapterView.OnItemClickListener itemClickListener3 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow3.dismiss();
            for (int i = 0; i < buildTypeNames.size(); i++) {
                buildTypeNames.get(i).setSelect(false);
            }
            buildTypeNames.get(position).setSelect(true);
            build_nature_id= buildTypes.get(position).unitTypeId;
            et_build_nature.setText(buildTypeNames.get(position).getStr());
        }
    };

    private PopupWindow.OnDismissListener dismissListener3 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBuildNatureTextImage(R.drawable.icon_less);
        }
    };

    /**
     * Same bounds-then-set step as the other icon setters, applied to the building-nature field.
     */
    private void setBuildNatureTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_build_nature.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 获取建筑性质数据
     */
    private void getUnitType() {
        // Runs the request on an RxJava io thread and delivers the result on the Android main
        // thread, so onNext can touch the views and the option lists directly.
        Http.getHttpService().getUnitType( UserHelper.getToken(),UserHelper.getSid(),UserHelper.getUnitId(),3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnitTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so no listener is attached and the
                        // building-nature field opens no popup from this code.
                        LogUtils.e("error",e.toString());
                    }
                    @Override
                    public void onNext(UnitTypeBean unitTypeBean) {
                        // Only a code of 0 is treated as success; any other code logs the message
                        // and leaves the options unset.
                        if (unitTypeBean.code==0){
                            // Both lists are rebuilt from scratch on each successful response, so
                            // they stay parallel and line up index by index.
                            buildTypes=new ArrayList<>();
                            buildTypes.addAll(unitTypeBean.getData());

                            buildTypeNames = new ArrayList<>();
                            for (int i = 0; i < buildTypes.size(); i++) {
                                buildTypeNames.add(new SpinerPopWindow2Bean(buildTypes.get(i).unitTypeName, false));
                            }
                            // Preselects by exact name match against the record's building nature,
                            // like the structure and rank lists.
                            if (data!=null){
                                for (int i = 0; i <  buildTypeNames.size(); i++) {
                                    if (TextUtils.equals(data.getBuild_nature(), buildTypeNames.get(i).getStr())) {
                                        buildTypeNames.get(i).setSelect(true);
                                    }
                                }
                            }
                            // The click listener is attached only here, after the options exist,
                            // so a tap can never open a popup over a null list.
                            setOnClickBuildNature();

                        }else {
                            LogUtils.e("error",unitTypeBean.getMsg());
                        }
                    }
                });
    }
    
    private void setOnClickBuildNature() {
        et_build_nature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap from the current buildTypeNames and kept in
                // mSpinerPopWindow3, so that itemClickListener3 can dismiss it.
                mSpinerPopWindow3 = new SpinerPopWindow2<SpinerPopWindow2Bean>(getActivity(), buildTypeNames, itemClickListener3);
                mSpinerPopWindow3.setOnDismissListener(dismissListener3);
                mSpinerPopWindow3.setWidth(et_build_nature.getWidth());
                mSpinerPopWindow3.showAsDropDown(et_build_nature);
                setBuildNatureTextImage(R.drawable.icon_down_gray);
            }
        });
    }

}
