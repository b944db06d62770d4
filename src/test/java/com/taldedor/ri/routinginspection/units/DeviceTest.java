/*
 * Drives the device screens end to end under Robolectric. Each test signs in through AppRunner,
 * clicks its way by visible text from a unit hub or home screen down to one device, acts on it,
 * and then checks both what the screens show and what Backend.store() holds afterwards. The static
 * helpers hub, electricDevice, warehouse, openDevice and panel build on each other, so several
 * tests share one route and one change of layout shows up in all of them. Data arrives
 * asynchronously, so every step waits through app.runUntil, which polls a predicate on the top
 * activity up to a time limit and returns that activity.
 */
package com.taldedor.ri.routinginspection.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.BreakDownActivity;
import com.taldedor.ri.routinginspection.activity.BuildEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.DetailsEquipmentActivity2;
import com.taldedor.ri.routinginspection.activity.EquipmentActivity;
import com.taldedor.ri.routinginspection.activity.FireAlarmActivity;
import com.taldedor.ri.routinginspection.activity.FireAlarmOffLineActivity;
import com.taldedor.ri.routinginspection.activity.FireAlarmTypeActivity;
import com.taldedor.ri.routinginspection.activity.FireBuildEquipmentActivity;
import com.taldedor.ri.routinginspection.activity.FireBuildEquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.LinesDataActivity;
import com.taldedor.ri.routinginspection.activity.MdLineDetailActivity;
import com.taldedor.ri.routinginspection.activity.MdLinesDataActivity;
import com.taldedor.ri.routinginspection.activity.MdSetActivity;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.activity.NewDeviceInfoActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A unit's devices, device detail and control, the electrical-fire device, registering a device from its QR code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * JUnit applies this rule around every test method; each test also builds its own AppRunner.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /** Signs in as the supervisor and opens the unit hub of U1001 with the intent its unit lists build. */
    static Activity hub(AppRunner app) {
        // The supervisor's sign-in returns the home activity, which then serves as the context
        // that starts the hub.
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        SocietyDetailActivityJiandu.start(home, "U1001", "A1001");
        // The instanceof test comes first, so the cast and findViewById only run on the hub.
        // Requiring the unit-name text as well means the unit record has already been fetched when
        // this returns.
        return app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "杭州星河商贸有限公司".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
    }

    /**
     * Compares against AppRunner.visibleTexts, so a view that is not currently shown does not
     * count.
     */
    static boolean shows(Activity a, String text) {
        return AppRunner.visibleTexts(a).contains(text);
    }

    @Test
    public void devicesOfAUnitByBuildingAndTheirDetail() {
        AppRunner app = new AppRunner();
        Activity hub = hub(app);
        Screens.click(hub, "设备汇总");
        // The '一键检测' text marks the device list as built. Waiting on the class alone could return
        // the screen before its content exists.
        Activity list = app.runUntil(top -> top instanceof EquipmentActivity && shows(top, "一键检测"), 8000);
        // The message dumps every visible text, so a failure shows which screen was reached
        // instead.
        assertTrue(AppRunner.visibleTexts(list).toString(), list instanceof EquipmentActivity);

        // 菜单 -> 按状态查看：按设备状态分组（先等按系统分组的列表到了）
        android.widget.ExpandableListView groups = list.findViewById(R.id.elv_polling_site);
        // The title menu is opened only once the first adapter exists. Otherwise the wait below
        // could match the first grouping rather than the state grouping.
        app.runUntil(top -> groups.getExpandableListAdapter() != null, 8000);
        Screens.titleAction(list, 0).performClick();
        Screens.clickInPopup("按状态查看");
        // The last group reading '离线' is the sign that the state grouping has replaced the first
        // one. getGroupCount() - 1 is evaluated only after the null check has passed.
        app.runUntil(top -> groups.getExpandableListAdapter() != null && "离线".equals(groups.getExpandableListAdapter().getGroup(groups.getExpandableListAdapter().getGroupCount() - 1)), 8000);
        List<Object> titles = new java.util.ArrayList<>();
        // Collects the group titles in adapter order, so the assertion fixes both which groups
        // exist and their sequence.
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            titles.add(groups.getExpandableListAdapter().getGroup(i));
        }
        assertEquals(java.util.Arrays.asList("在线", "异常", "离线"), titles);

        // 菜单 -> 按建筑查看：各建筑的设备数由记录算出
        Screens.titleAction(list, 0).performClick();
        Screens.clickInPopup("按建筑查看");
        // The buildings are fetched, so clicking before the name appears would find no row.
        app.runUntil(top -> shows(top, "星河商贸 1 号楼"), 8000);
        Screens.click(list, "星河商贸 1 号楼");
        // One of the building's type groups being visible means the building screen has loaded its
        // devices.
        Activity building = app.runUntil(top -> top instanceof BuildEquipmentActivity && shows(top, "水压监测"), 8000);
        assertTrue(AppRunner.visibleTexts(building).toString(), shows(building, "智能烟感"));
        assertTrue(!shows(building, "消防水池液位"));          // 2 号楼的设备不在这里

        // 展开水压监测，点设备 -> 模拟量设备详情
        Screens.click(building, "水压监测");
        app.runUntil(top -> shows(top, "喷淋末端水压"), 5000);
        Screens.click(building, "喷淋末端水压");
        // The responsible-person text is trimmed before comparing; its arrival shows that the
        // device record has filled the detail screen.
        Activity detail = app.runUntil(top -> top instanceof DetailsEquipmentActivity2
                && "张伟".equals(((TextView) top.findViewById(R.id.tv_equipment_people)).getText().toString().trim()), 8000);
        assertEquals("喷淋末端水压", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        LineChart chart = detail.findViewById(R.id.lineChart);
        // Waits for at least one entry, then the count must be exactly 4, the readings this device
        // has in the store.
        app.runUntil(top -> chart.getData() != null && chart.getData().getEntryCount() > 0, 5000);
        assertEquals(4, chart.getData().getEntryCount());

        // 设置阈值：先看输入检查，再保存
        detail.findViewById(R.id.tv_set).performClick();
        // The predicate never holds, so this only lets 300 ms run, enough for the threshold dialog
        // to be created before getLatestDialog reads it.
        app.runUntil(top -> false, 300);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText max = dialog.findViewById(R.id.et_maxvalue);
        EditText min = dialog.findViewById(R.id.et_minvalue);
        // The three failing cases each hit a different check in turn: "." is not a number; max 0.1
        // is below min 0.3; max 0.9 is above the 0.6 ceiling. Each toast is read right after its
        // click, so validation must answer synchronously.
        max.setText(".");                                             // 不是数：提示重填，不闪退
        min.setText("0.3");
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入有效数值", ShadowToast.getTextOfLatestToast());
        max.setText("0.1");
        min.setText("0.3");
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("最大值不可小于最小值", ShadowToast.getTextOfLatestToast());
        max.setText("0.9");
        min.setText("0.2");
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("最大值不可大于0.6", ShadowToast.getTextOfLatestToast());
        max.setText("0.5");
        // Only max changes here, and min keeps 0.2 from the case before. The pair 0.5 / 0.2 is
        // valid, under 0.6 and not below the minimum, so this click is the one that saves.
        dialog.findViewById(R.id.btn_send).performClick();
        app.runUntil(top -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The record is read back by deviceNum; a delta of 0 requires the stored doubles to equal
        // the typed values exactly.
        JsonObject d = Backend.store().first("devices", "deviceNum", "D1004");
        assertEquals(0.5, d.get("maxValue").getAsDouble(), 0);
        assertEquals(0.2, d.get("minValue").getAsDouble(), 0);
    }

    @Test
    public void societyUserRegistersADeviceFromItsQrCode() {
        AppRunner app = new AppRunner();
        // signIn returns a plain Activity, so it is cast to reach the society home's pager.
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // Camera and storage are granted up front, so the scan button does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(1);
        app.runUntil(top -> false, 300);
        assertTrue(home.findViewById(R.id.icon_left).isShown());
        home.findViewById(R.id.icon_left).performClick();
        // Robolectric records an activity started for result but does not run it. The recorded
        // intent is therefore started by hand below, and its result is handed back to home.
        Intent scan = Screens.startedForResult(home, CaptureActivity.class);

        // 扫码（扫码替身：把二维码内容填进输入框）
        Activity capture = app.start(scan);
        ((EditText) capture.findViewById(R.id.et_code)).setText(
                "{\"CUP\":\"CHW\",\"CLOW\":\"YG\",\"ID\":\"0099\",\"CCID\":\"89860400001\",\"IMEI\":\"860000000099\"}");
        capture.findViewById(R.id.btn_confirm).performClick();
        // Passes the capture screen's result code and intent to home's onActivityResult, which in
        // turn opens the add-device form.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Activity add = app.runUntilTop(AddEquipmentActivity.class, 5000);
        // The device id joins the scanned CUP, CLOW and ID fields in order: "CHW" + "YG" + "0099"
        // gives "CHWYG0099".
        assertEquals("CHWYG0099", ((EditText) add.findViewById(R.id.et_id)).getText().toString());

        // 未填名称时的提示
        add.findViewById(R.id.btn_add).performClick();
        // With everything else empty, the name check is the first one to fire.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("仓库新烟感");
        // The predicate never holds, so this just lets 500 ms pass.
        app.runUntil(top -> false, 500);                              // 设备类型已取回
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_type).performClick();
        Screens.clickInPopup("智能烟感");
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_model).performClick();
        Screens.clickInPopup("独立式光电感烟火灾探测报警器V1");
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_build).performClick();
        // The building list is fetched when the field is tapped, so the popup row is waited for
        // rather than clicked at once.
        app.runUntil(top -> Screens.popupShows("星河商贸 1 号楼"), 5000);
        Screens.clickInPopup("星河商贸 1 号楼");
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_floor).performClick();
        // This floor belongs to building 1. Switching buildings below must clear it.
        Screens.clickInPopup("2 层");
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_build).performClick();
        app.runUntil(top -> Screens.popupShows("星河商贸 2 号楼（仓库）"), 5000);
        Screens.clickInPopup("星河商贸 2 号楼（仓库）");
        // 换了楼，1 号楼的“2 层”不随 2 号楼提交：先要选楼层
        add.findViewById(R.id.btn_add).performClick();
        // The form refuses to submit because the floor picked under the old building was dropped.
        assertEquals("请选择楼层", ShadowToast.getTextOfLatestToast());
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.et_floor).performClick();
        Screens.clickInPopup("1 层");
        ((EditText) add.findViewById(R.id.et_address)).setText("2 号楼 1 层东侧");
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        add.findViewById(R.id.btn_add).performClick();
        app.runUntil(top -> add.isFinishing(), 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // New devices are looked up by "deviceNumber", while seeded devices elsewhere in this
        // class use "deviceNum".
        JsonObject d = Backend.store().first("devices", "deviceNumber", "CHWYG0099");
        assertNotNull(d);
        assertEquals("仓库新烟感", d.get("deviceName").getAsString());
        // The popups put ids into the record, not their labels. Type, building and model are
        // therefore checked by the stored codes.
        assertEquals("0308", d.get("deviceTypeId").getAsString());
        assertEquals("B02", d.get("buildId").getAsString());
        assertEquals("CHW-YG-01", d.get("type").getAsString());
    }

    /** hub -> 设备汇总 -> 按建筑查看 -> 1 号楼 -> 电气火灾监控探测器 -> the switchboard detector (D1007). */
    static Activity electricDevice(AppRunner app) {
        // Repeats the route of the first test down to building 1, then goes further into its
        // electrical group.
        Activity hub = hub(app);
        Screens.click(hub, "设备汇总");
        Activity list = app.runUntil(top -> top instanceof EquipmentActivity && shows(top, "一键检测"), 8000);
        Screens.titleAction(list, 0).performClick();
        Screens.clickInPopup("按建筑查看");
        app.runUntil(top -> shows(top, "星河商贸 1 号楼"), 8000);
        Screens.click(list, "星河商贸 1 号楼");
        Activity building = app.runUntil(top -> top instanceof BuildEquipmentActivity && shows(top, "水压监测"), 8000);
        android.widget.ExpandableListView groups = building.findViewById(R.id.elv_polling_site);
        // shows only sees visible texts, so the list is scrolled until the group is on screen
        // before waiting for it.
        Screens.scrollTo(groups, "电气火灾监控探测器");
        app.runUntil(top -> shows(top, "电气火灾监控探测器"), 3000);
        Screens.click(building, "电气火灾监控探测器");
        app.runUntil(top -> shows(top, "配电箱电气火灾探测器"), 5000);
        Screens.click(building, "配电箱电气火灾探测器");
        // A line row appearing in the list shows that the device's lines have been fetched, not
        // just that the screen has opened.
        return app.runUntil(top -> top instanceof NewDeviceInfoActivity
                && Screens.listShows(top, "2 路（插座）"), 8000);
    }

    @Test
    public void electricalFireDeviceShowsItsLinesAndIsMuted() {
        AppRunner app = new AppRunner();
        Activity device = electricDevice(app);
        // The line list has already loaded by the time electricDevice returns, so the first line
        // is checked without waiting.
        assertTrue(Screens.listShows(device, "1 路（照明）"));
        // Current alarms load separately from the lines, so they get their own wait.
        app.runUntil(top -> Screens.listShows(top, "配电箱漏电流超限"), 5000);
        assertTrue(Screens.listShows(device, "配电箱漏电流超限"));           // 当前告警

        Screens.click(device, "消音");
        app.runUntil(top -> "消音成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("消音成功", ShadowToast.getTextOfLatestToast());
        // Electrical mute writes a deviceOperations row whose "type" is 2. first() takes the first
        // row for D1007, so this holds while no other row for it comes earlier.
        assertEquals(2, Backend.store().first("deviceOperations", "deviceNum", "D1007").get("type").getAsInt());
    }

    /** hub -> 设备汇总 -> 按建筑查看 -> the warehouse building's device groups. */
    static Activity warehouse(AppRunner app) {
        Activity hub = hub(app);
        Screens.click(hub, "设备汇总");
        Activity list = app.runUntil(top -> top instanceof EquipmentActivity && shows(top, "一键检测"), 8000);
        Screens.titleAction(list, 0).performClick();
        Screens.clickInPopup("按建筑查看");
        app.runUntil(top -> shows(top, "星河商贸 2 号楼（仓库）"), 8000);
        Screens.click(list, "星河商贸 2 号楼（仓库）");
        // The breaker group is used as the sign that the building 2 screen has loaded.
        return app.runUntil(top -> top instanceof BuildEquipmentActivity && shows(top, "智能断路器"), 8000);
    }

    /** In the building's list: expands a device-type group and taps one of its devices. */
    static Activity openDevice(AppRunner app, Activity building, String group, String device) {
        // Scrolling comes before the wait because shows only counts texts that are on screen.
        android.widget.ExpandableListView groups = building.findViewById(R.id.elv_polling_site);
        Screens.scrollTo(groups, group);
        app.runUntil(top -> shows(top, group), 3000);
        // Clicking a group that is already open would collapse it and hide the device, so the
        // group is clicked only when the device row is missing.
        if (!Screens.listShows(building, device)) {                      // 组还没展开
            Screens.click(building, group);
        }
        app.runUntil(top -> shows(top, device), 5000);
        Screens.click(building, device);
        // The match uses the name view, so only the detail screen of the device that was tapped
        // returns.
        return app.runUntil(top -> top != building && top instanceof DetailsEquipmentActivity
                && device.equals(((TextView) top.findViewById(R.id.tv_name)).getText().toString()), 8000);
    }

    /**
     * Backs out of screen and waits for the given activity to be on top again, so the next step
     * starts from a known screen.
     */
    static void back(AppRunner app, Activity screen, Activity under) {
        screen.onBackPressed();
        app.runUntil(top -> top == under, 3000);
    }

    @Test
    public void breakerIsSwitchedAndElectricalFireChartsShowItsReadings() {
        AppRunner app = new AppRunner();
        Activity building = warehouse(app);

        // 智能断路器：状态取自记录（ciSwitch 0 合），点按钮下发分闸
        Activity breaker = openDevice(app, building, "智能断路器", "仓库总闸断路器");
        // The button label shows the switch state; it comes from the device record and arrives
        // after the screen opens.
        Button kk = breaker.findViewById(R.id.btn_kongkai);
        app.runUntil(top -> "空开控制  开".equals(kk.getText().toString()), 5000);
        assertEquals("空开控制  开", kk.getText().toString());
        kk.performClick();
        // The label flips only after the command has gone through, so waiting on it also orders
        // the toast and store checks after the request.
        app.runUntil(top -> "空开控制  关".equals(kk.getText().toString()), 5000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Opening the breaker stores ciSwitch 1 in place of 0.
        assertEquals(1, Backend.store().first("devices", "deviceNum", "D1012").get("ciSwitch").getAsInt());
        back(app, breaker, building);

        // 组合式电气火灾：阈值、各相实时值、温度/电压/电流曲线、预警次数都由记录算出
        Activity fire = openDevice(app, building, "电气火灾探测器", "仓库配电柜电气火灾监控");
        // lineChart3 holds temperature and lineChart4 holds voltage.
        LineChart temperature = fire.findViewById(R.id.lineChart3);
        LineChart voltage = fire.findViewById(R.id.lineChart4);
        // All four conditions come from separate parts of the record, so the wait holds until
        // every one of them has arrived.
        app.runUntil(top -> temperature.getData() != null && voltage.getData() != null
                && Screens.listShows(top, "224.0V") && Screens.listShows(top, "1次"), 8000);
        // The upper limit is printed with one decimal place followed by ℃.
        assertEquals("温度上限70.0℃", ((TextView) fire.findViewById(R.id.tv_tem_max)).getText().toString());
        assertEquals(4, temperature.getData().getDataSetCount());           // A、B、C、N 相
        assertEquals(16, temperature.getData().getEntryCount());            // 4 个时刻
        // Voltage has 12 entries, against 16 for temperature.
        assertEquals(12, voltage.getData().getEntryCount());
        assertTrue(Screens.listShows(fire, "3136.0W"));                      // A 相 224V × 14A
        assertTrue(Screens.listShows(fire, "电气隐患"));
    }

    @Test
    public void smokeDetectorIsMutedAndShowsItsFault() {
        AppRunner app = new AppRunner();
        Activity building = warehouse(app);
        Activity smoke = openDevice(app, building, "感烟探测器", "仓库独立式烟感");
        // The smoke detector's mute button is labelled '持续消音', and its success toast uses the same
        // words.
        Screens.click(smoke, "持续消音");
        app.runUntil(top -> "持续消音成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("持续消音成功", ShadowToast.getTextOfLatestToast());
        // Unlike the electrical mute, which sets "type", this operation is recorded under
        // "command".
        assertEquals(2, Backend.store().first("deviceOperations", "deviceNum", "D1013").get("command").getAsInt());

        // 标题栏“故障” -> 故障信息
        Screens.titleAction(smoke, 0).performClick();
        Activity fault = app.runUntil(top -> top instanceof BreakDownActivity && shows(top, "烟雾传感器污染"), 8000);
        assertTrue(AppRunner.visibleTexts(fault).toString(), shows(fault, "2024-05-20 08:15:00"));
        // Backing out step by step returns to building, where openDevice expects to start.
        back(app, fault, smoke);
        back(app, smoke, building);

        // 没有故障记录的烟感：显示“暂无故障”
        Activity other = openDevice(app, building, "感烟探测器", "仓库 2 层烟感");
        // This model has no mute row, so the mute layout is hidden.
        assertTrue(!other.findViewById(R.id.ll_erasure).isShown());          // 型号不带消音
        Screens.titleAction(other, 0).performClick();
        Activity none = app.runUntil(top -> top instanceof BreakDownActivity && shows(top, "暂无故障"), 8000);
        assertTrue(shows(none, "暂无故障"));
    }

    @Test
    public void lineShowsItsSensorsAndItsBreakerIsSwitched() {
        // These are static fields, so values left by an earlier test in the same JVM would
        // otherwise leak in. Zeroing them keeps the app's own tap throttle from refusing the first
        // switch command.
        MyApplication.lastTime = 0;                                      // 新进程里的初值
        MyApplication.WAIT_TIME = 0;
        AppRunner app = new AppRunner();
        Activity device = electricDevice(app);
        Screens.click(device, "1 路（照明）");
        Activity line = app.runUntil(top -> top instanceof LinesDataActivity
                && Screens.listShows(top, "当前电压:219.0V"), 8000);
        assertTrue(Screens.listShows(line, "当前电流:11.8A"));
        assertTrue(Screens.listShows(line, "当前状态:正常"));

        // 分闸：确认后下发，线路记录变为分闸
        Screens.click(line, "分闸");
        // Opening the breaker asks for confirmation first; the dialog's '确定' button is found
        // through its decor view.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        app.runUntil(top -> "命令下发成功,请等待".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("命令下发成功,请等待", ShadowToast.getTextOfLatestToast());
        // airSwitchState 2 is the opened state the command just stored.
        assertEquals(2, Backend.store().first("lines", "lineNumId", "L1").get("airSwitchState").getAsInt());

        // 立刻合闸：后台拒绝并给出等待秒数，App 随后按这个秒数拦下再次点击
        app.runUntil(top -> true, 0);                                 // 按钮防连点：先让主线程走一轮
        Screens.click(line, "合闸");
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        app.runUntil(top -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("操作太频繁"), 5000);
        // The wait used only a prefix; the full text carries the 30 seconds the backend sent back.
        assertEquals("操作太频繁，请30秒后再试", ShadowToast.getTextOfLatestToast());
        app.runUntil(top -> true, 0);
        // This time the app refuses locally before any dialog appears, using the wait time from
        // the backend's reply.
        Screens.click(line, "合闸");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("请不要频繁操作，"));
        // The state stays 2, which proves the refused attempts changed nothing in the store.
        assertEquals(2, Backend.store().first("lines", "lineNumId", "L1").get("airSwitchState").getAsInt());
    }

    @Test
    public void breakerLinesAreMonitoredSwitchedAndLimited() {
        AppRunner app = new AppRunner();
        Activity building = warehouse(app);
        Activity device = openDevice(app, building, "智能空开分路", "仓库智能空开");
        app.runUntil(top -> Screens.listShows(top, "2 路（动力）"), 5000);
        assertTrue(Screens.listShows(device, "设备状态:报警"));              // 2 路电流超过上限
        assertTrue(Screens.listShows(device, "空开状态:断开"));

        // 线路详情：最新读数；“关闭”下发 a1，线路断开
        Screens.click(device, "1 路（照明）");
        Activity line = app.runUntil(top -> top instanceof MdLineDetailActivity
                && "1 路（照明）".equals(((TextView) top.findViewById(R.id.tv_line_name)).getText().toString()), 8000);
        // tv_kk_state reads '闭合' before the command, matching the line record.
        assertEquals("闭合", ((TextView) line.findViewById(R.id.tv_kk_state)).getText().toString());
        assertTrue(Screens.listShows(line, "220.8"));                        // 最新电压
        Screens.click(line, "关闭");
        app.runUntil(top -> "指令下发成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // '关闭' stores LineState 0 for line ML1.
        assertEquals(0, Backend.store().first("mdLines", "LineID", "ML1").get("LineState").getAsInt());

        // 点电压一栏 -> 今天的电压曲线
        Screens.click(line, "电压(V)");
        Activity data = app.runUntil(top -> top instanceof MdLinesDataActivity && Screens.listShows(top, "电压信息"), 8000);
        ListView rows = data.findViewById(R.id.listview);
        // The chart sits inside a list row, so row 0 is built through the adapter to reach it.
        LineChart chart = rows.getAdapter().getView(0, null, rows).findViewById(R.id.lineChart);
        assertEquals(3, chart.getData().getEntryCount());
        // Backing out twice returns to the device screen, whose title action opens the settings.
        back(app, data, line);
        back(app, line, device);

        // 标题栏“设置”：电压阈值先取回，下限大于上限时提示，改后下发
        app.runUntil(top -> false, 300);
        Screens.titleAction(device, 0).performClick();
        Activity set = app.runUntil(top -> top instanceof MdSetActivity
                && "250".equals(((EditText) top.findViewById(R.id.et_sx)).getText().toString()), 8000);
        // The predicate never holds, so this lets 1100 ms pass for both spinner-triggered fetches.
        // The values are asserted again afterwards in case the second fetch rewrote them.
        app.runUntil(top -> false, 1100);                             // 两个下拉框选定后各取一次阈值
        assertEquals("250", ((EditText) set.findViewById(R.id.et_sx)).getText().toString());
        assertEquals("190", ((EditText) set.findViewById(R.id.et_xx)).getText().toString());
        ((EditText) set.findViewById(R.id.et_sx)).setText("180");
        // 180 is below the fetched lower limit of 190, so the upper/lower check refuses to send.
        set.findViewById(R.id.btn_set).performClick();
        assertEquals("下限值不可大于上限值", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_sx)).setText("");       // 上限空着：提示，不闪退
        app.untilNextTapCounts();                                   // 防连点间隔
        // An empty upper value must be caught by validation rather than reach number parsing.
        set.findViewById(R.id.btn_set).performClick();
        assertEquals("请输入有效的上下限值", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_sx)).setText("240");
        app.untilNextTapCounts();                                   // 防连点间隔
        // 240 with lower limit 190 passes both checks, so this command is sent.
        set.findViewById(R.id.btn_set).performClick();
        app.runUntil(top -> shows(top, "设置指令已下发"), 5000);
        // The stored VOLH is compared as a string, which is how the setting is kept in the record.
        assertEquals("240", Backend.store().first("mdLines", "LineID", "ML1").get("VOLH").getAsString());
    }

    /** hub -> 设备汇总 -> 火灾自动报警系统 -> the panel D1001 (the screen its state picks). */
    static Activity panel(AppRunner app, Activity hub, Class<? extends Activity> screen) {
        Screens.click(hub, "设备汇总");
        // Also requires the expandable list to exist, because findViewById on the next line uses
        // it directly.
        Activity list = app.runUntil(top -> top instanceof EquipmentActivity && shows(top, "一键检测")
                && top.findViewById(R.id.elv_polling_site) != null, 8000);
        android.widget.ExpandableListView groups = list.findViewById(R.id.elv_polling_site);
        // Scrolling needs a populated adapter, so the first grouping has to arrive before the
        // scroll.
        app.runUntil(top -> groups.getExpandableListAdapter() != null, 5000);
        Screens.scrollTo(groups, "火灾自动报警系统");
        app.runUntil(top -> shows(top, "火灾自动报警系统"), 3000);
        Screens.click(list, "火灾自动报警系统");
        app.runUntil(top -> shows(top, "1 号楼火灾报警控制器"), 5000);
        Screens.click(list, "1 号楼火灾报警控制器");
        // Compares classes exactly, so a subclass of screen would not match. Which screen opens
        // depends on the panel's deviceState in the store: a first visit goes to
        // FireAlarmTypeActivity, state 2 to FireAlarmActivity, state 3 to
        // FireAlarmOffLineActivity.
        return app.runUntil(top -> top.getClass() == screen, 8000);
    }

    static void backTo(AppRunner app, Activity under) {
        // Presses back on whatever is on top until under is reached. Each activity backed out is
        // captured first, so the wait compares against that exact one.
        while (app.top() != under) {
            Activity top = app.top();
            top.onBackPressed();
            app.runUntil(t -> t != top, 3000);
        }
    }

    @Test
    public void firePanelShowsItsLoopDevicesOfItsState() {
        AppRunner app = new AppRunner();
        Activity hub = hub(app);

        // 主机在线：回路上在线的设备，按类型；菜单“按建筑查看” -> 楼内这些设备
        Activity online = panel(app, hub, FireAlarmTypeActivity.class);
        app.runUntil(top -> shows(top, "智能烟感"), 5000);
        assertEquals("在线", ((TextView) online.findViewById(R.id.tv_state)).getText().toString());
        // The type group must be opened before its loop devices are listed.
        Screens.click(online, "智能烟感");
        app.runUntil(top -> shows(top, "控制器回路 1 烟感"), 5000);
        // The manual call point is abnormal, so the online view leaves it out.
        assertTrue(!Screens.listShows(online, "控制器回路 1 手动报警按钮"));     // 异常，不在这里
        Screens.titleAction(online, 0).performClick();
        Screens.clickInPopup("按建筑查看");
        app.runUntil(top -> Screens.listShows(top, "星河商贸 1 号楼"), 5000);
        Screens.click(online, "星河商贸 1 号楼");
        Activity building = app.runUntil(top -> top instanceof FireBuildEquipmentTypeActivity
                && shows(top, "智能烟感"), 8000);
        Screens.click(building, "智能烟感");
        app.runUntil(top -> shows(top, "控制器回路 1 烟感"), 5000);
        assertTrue(!Screens.listShows(building, "控制器回路 1 手动报警按钮"));
        // Returning to the hub lets panel click '设备汇总' again for the next state.
        backTo(app, hub);

        // 主机报警：报警页只列回路上异常的设备
        Backend.store().first("devices", "deviceNum", "D1001").addProperty("deviceState", 2);
        Activity alarm = panel(app, hub, FireAlarmActivity.class);
        app.runUntil(top -> shows(top, "手动报警按钮"), 5000);
        assertEquals("异常", ((TextView) alarm.findViewById(R.id.tv_state)).getText().toString());
        Screens.click(alarm, "手动报警按钮");
        app.runUntil(top -> shows(top, "控制器回路 1 手动报警按钮"), 5000);
        // The alarm view shows the opposite selection: the abnormal call point is listed, and the
        // normal smoke detector is not.
        assertTrue(!Screens.listShows(alarm, "控制器回路 1 烟感"));
        backTo(app, hub);

        // 主机离线：离线页
        Backend.store().first("devices", "deviceNum", "D1001").addProperty("deviceState", 3);
        Activity offline = panel(app, hub, FireAlarmOffLineActivity.class);
        assertEquals("离线", ((TextView) offline.findViewById(R.id.tv_state)).getText().toString());
        // The offline screen shows the panel's number from the device record.
        assertEquals("869001000001", ((TextView) offline.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(AppRunner.visibleTexts(offline).toString(), shows(offline, "设备已离线"));

        // 不分状态的楼内页（代码里没有页面打开它；按它读的 extras 启动）：回路上的设备都在
        Activity all = app.start(new Intent(offline, FireBuildEquipmentActivity.class).putExtra("unitId", "U1001")
                .putExtra("deviceId", "D1001").putExtra("buildId", "B01").putExtra("buildName", "星河商贸 1 号楼"));
        // Both a normal and an abnormal device type are shown, because this screen does not filter
        // by state.
        app.runUntil(top -> shows(top, "手动报警按钮") && shows(top, "智能烟感"), 8000);
        assertTrue(AppRunner.visibleTexts(all).toString(), shows(all, "手动报警按钮"));
    }
}
