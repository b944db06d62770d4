/*
 * Covers the records kept around a unit: hidden dangers and their comments, buildings, drawings,
 * emergency supplies, plans, unit video, urging, unit lists by type and state, follows, nine-place
 * self-checks, inspection summaries and regional trade lists. Most tests add rows to
 * Backend.store() before navigating, or compute the expected count from the store, so expectations
 * follow the data rather than fixed numbers. ownHub and DeviceTest.hub open a unit hub as a
 * society user or as the supervisor. page, fragment and rowsShow reach into fragments and into
 * list rows that are not on screen. Each test makes its own AppRunner.
 */
package com.taldedor.ri.routinginspection.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.BarChart;
import com.taldedor.ri.routinginspection.activity.PollingSummaryActivity;
import com.taldedor.ri.routinginspection.activity.SocietyUnitListActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListForStateActivity;
import com.taldedor.ri.routinginspection.activity.AttentionSocietyActivity;
import com.taldedor.ri.routinginspection.activity.VideoListActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayRTSPActivity;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddEmergencySuppliesActivity;
import com.taldedor.ri.routinginspection.activity.BankListActivity;
import com.taldedor.ri.routinginspection.activity.ElectricHistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.EquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.NineUnitListForStateActivity;
import com.taldedor.ri.routinginspection.activity.SocietyEquipmentListActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.bean.RegionBean;
import com.taldedor.ri.routinginspection.fragment.ElectricCompleteFragment;
import com.taldedor.ri.routinginspection.fragment.ElectricHandlingFragment;
import com.taldedor.ri.routinginspection.fragment.ElectricUntreatedFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMainFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.supervision.SupervisionTest;
import com.taldedor.ri.routinginspection.activity.BuildingActivity;
import com.taldedor.ri.routinginspection.activity.ChedkedActivity;
import com.taldedor.ri.routinginspection.activity.DetailInspectRecordActivity;
import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.DrawingActivity;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.activity.EmergencySuppliesListActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.PlanActivity;
import com.taldedor.ri.routinginspection.activity.PlanInfoActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.SelectPeopleCheckActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Hidden dangers, buildings, drawings, emergency supplies and plans, unit video, urging, unit lists and the unit hub. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * JUnit applies this rule around every test method.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * The null guard makes this return false rather than pass a null activity to visibleTexts.
     */
    static boolean shows(Activity a, String text) {
        return a != null && AppRunner.visibleTexts(a).contains(text);
    }

    /** The society user's own unit hub: My tab -> 单位信息. */
    static Activity ownHub(AppRunner app) {
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(4);
        // The tab's fragment view is created only after the page is selected, so the row may not
        // exist yet.
        app.runUntil(top -> home.findViewById(R.id.rl_unit_info) != null, 3000);
        home.findViewById(R.id.rl_unit_info).performClick();
        return app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "杭州星河商贸有限公司".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
    }

    /**
     * Counts the dangers rows whose unitId and Status match. Every row in "dangers" needs both
     * fields; otherwise get returns null and getAsString throws inside the filter. Status 1, 2 and
     * 3 back the untreated, in-progress and handled tab counts.
     */
    static int dangers(String unitId, int status) {
        return Backend.store().where("dangers", r -> unitId.equals(r.get("unitId").getAsString())
                && r.get("Status").getAsInt() == status).size();
    }

    @Test
    public void supervisorReadsAUnitsDangersCommentsAndUrges() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        home.findViewById(R.id.ll_all).performClick();
        Activity list = app.runUntil(top -> top instanceof SocietyListActivity && shows(top, "杭州星河商贸有限公司"), 8000);
        Screens.click(list, "杭州星河商贸有限公司");
        // The expected label is built from the store before navigating, e.g. three untreated rows
        // give "未处理(3)".
        String untreated = "未处理(" + dangers("U1001", 1) + ")";
        Activity history = app.runUntil(top -> top instanceof HistoryDanngerActivity && shows(top, untreated)
                && shows(top, "2 层烟感故障"), 8000);
        // The tab counts are shown at the same time as the first tab's list, so they are checked
        // without a further wait.
        assertTrue(AppRunner.visibleTexts(history).toString(), shows(history, "处理中(" + dangers("U1001", 2) + ")"));
        assertTrue(shows(history, "已处理(" + dangers("U1001", 3) + ")"));

        Screens.click(history, "2 层烟感故障");
        // The address text shows that the danger record has filled the detail screen.
        Activity detail = app.runUntil(top -> top instanceof DetailDangerActivity
                && "1 号楼 2 层走廊".equals(((TextView) top.findViewById(R.id.tv_address)).getText().toString()), 8000);
        assertEquals("设施故障", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());

        // 督办
        Screens.titleAction(detail, 0).performClick();
        app.runUntil(top -> "督办成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Urging writes exactly one urges row for the unit.
        assertEquals(1, Backend.store().where("urges", r -> "U1001".equals(r.get("unitId").getAsString())).size());

        // 处理意见：空时提示，填写后发送
        detail.findViewById(R.id.btn_send).performClick();
        // An empty opinion is refused before any request is made.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_content)).setText("请三日内更换烟感电池");
        app.untilNextTapCounts();                                   // 防连点间隔
        detail.findViewById(R.id.btn_send).performClick();
        // Sending closes the detail screen, and the wait on isFinishing orders the store check
        // after the request.
        app.runUntil(top -> detail.isFinishing(), 5000);
        // The danger opened above is record R1001; its new comment is stored against that record
        // id.
        List<JsonObject> comments = Backend.store().where("dangerComments", "RecordID", "R1001");
        assertEquals(1, comments.size());
        assertEquals("请三日内更换烟感电池", comments.get(0).get("content").getAsString());
    }

    @Test
    public void buildingsAreShownAndEdited() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "楼栋汇总");
        // The null check stops getText from running before the form is inflated. Building 1's name
        // in the form shows the first building is selected.
        Activity building = app.runUntil(top -> top instanceof BuildingActivity && shows(top, "星河商贸 2 号楼（仓库）")
                && ((TextView) top.findViewById(R.id.et_build_name)) != null
                && "星河商贸 1 号楼".equals(((TextView) top.findViewById(R.id.et_build_name)).getText().toString()), 8000);
        assertEquals("6", ((TextView) building.findViewById(R.id.et_floor_count)).getText().toString());

        ((EditText) building.findViewById(R.id.et_build_name)).setText("");
        building.findViewById(R.id.btn_update_building).performClick();
        // A blank name is refused on the click itself.
        assertEquals("请输入建筑名称", ShadowToast.getTextOfLatestToast());

        ((EditText) building.findViewById(R.id.et_build_name)).setText("星河商贸主楼");
        ((EditText) building.findViewById(R.id.et_floor_count)).setText("7");
        // A zero-length run lets the main looper take one turn, so the button's double-tap guard
        // accepts the next click.
        app.runUntil(top -> true, 0);
        building.findViewById(R.id.btn_update_building).performClick();
        app.runUntil(top -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject b = Backend.store().first("buildings", "BuildingID", "B01");
        assertEquals("星河商贸主楼", b.get("BuildingName").getAsString());
        // FloorCount is stored as the string "7", not as a number.
        assertEquals("7", b.get("FloorCount").getAsString());
        // 再打开楼栋汇总：保存过的建筑照常显示（竣工日期取自“日期 时间”）
        building.finish();
        Screens.click(hub, "楼栋汇总");
        Activity again = app.runUntil(top -> top != building && top instanceof BuildingActivity
                && top.findViewById(R.id.et_build_name) != null
                && "星河商贸主楼".equals(((TextView) top.findViewById(R.id.et_build_name)).getText().toString()), 8000);
        // The completion date shows only the date part of the stored value.
        assertEquals("2012-06-30", ((TextView) again.findViewById(R.id.et_completion_time)).getText().toString());
    }

    @Test
    public void drawingsOfABuildingOpenInTheViewer() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "图纸资料");
        Activity drawings = app.runUntil(top -> top instanceof DrawingActivity && shows(top, "1 号楼疏散示意图"), 8000);
        assertTrue(AppRunner.visibleTexts(drawings).toString(), shows(drawings, "1 号楼总平面图"));
        Screens.click(drawings, "1 号楼疏散示意图");
        // The viewer is checked only through the extra it was started with, here imgUrl, which
        // points at the drawing file.
        Activity viewer = app.runUntilTop(DrawingInfoActivity.class, 5000);
        assertEquals("http://files.backend.example/drawings/B01-evac.png", viewer.getIntent().getStringExtra("imgUrl"));
    }

    @Test
    public void emergencySuppliesAreListedAddedAndDeleted() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "应急物资");
        Activity list = app.runUntil(top -> top instanceof EmergencySuppliesListActivity && shows(top, "干粉灭火器"), 8000);
        assertTrue(AppRunner.visibleTexts(list).toString(), shows(list, "防烟面罩"));
        // Supplies from other units are left out of this unit's list.
        assertTrue(AppRunner.visibleTexts(list).toString(), !shows(list, "应急照明灯"));                    // 别的单位的物资

        Screens.titleAction(list, 0).performClick();
        Activity add = app.runUntilTop(AddEmergencySuppliesActivity.class, 5000);
        add.findViewById(R.id.btn_add).performClick();
        // With nothing filled in, the name is the first field checked.
        assertEquals("请输入应急物资名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_emergency_supplies_name)).setText("消防水带");
        ((EditText) add.findViewById(R.id.et_emergency_supplies_num)).setText("12");
        // 负责人：选人页回传的结果（选人页属于另一业务区）
        app.runUntil(top -> true, 0);
        add.findViewById(R.id.et_principal).performClick();
        Intent pick = Screens.startedForResult(add, SelectPeopleCheckActivity.class);
        // Hands the add screen the result a person picker would return: code 2 with the picked
        // employee's id and name as extras.
        shadowOf(add).receiveResult(pick, 2, new Intent().putExtra("Eid", "E1002").putExtra("username", "陈静"));
        // Each date field opens a picker dialog; confirming it unchanged still fills the field.
        for (int id : new int[]{R.id.et_procurement_time, R.id.et_expiration_time}) {
            app.runUntil(top -> true, 0);
            add.findViewById(id).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            Screens.click(picker.getWindow().getDecorView(), "确定");
        }
        app.runUntil(top -> true, 0);
        add.findViewById(R.id.btn_add).performClick();
        app.runUntil(top -> add.isFinishing(), 5000);
        // The toast text is the failure message, so a refused save shows why it failed.
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        JsonObject added = Backend.store().first("supplies", "Name", "消防水带");
        assertEquals(12, added.get("Number").getAsInt());
        assertEquals("陈静", added.get("EName").getAsString());
        // The unit id comes from the signed-in user, not from the form.
        assertEquals("U1001", added.get("UnitID").getAsString());
        // 添加页关闭后列表页回到前台（onResume 里刷新）
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Activity back = app.runUntil(top -> top instanceof EmergencySuppliesListActivity
                && Screens.listShows(top, "消防水带"), 8000);
        assertTrue(Screens.listShows(back, "消防水带"));

        // 长按删除
        Screens.row(back, "干粉灭火器").performLongClick();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        app.runUntil(top -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Deletion sets IsDeleted to 1 on the row rather than removing it, and the list then drops
        // the row.
        assertEquals(1, Backend.store().first("supplies", "GoodsID", "G001").get("IsDeleted").getAsInt());
        assertTrue(!Screens.listShows(back, "干粉灭火器"));
    }

    @Test
    public void plansOfTheUnitAndChoosingTheDefault() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "应急预案");
        Activity plans = app.runUntil(top -> top instanceof PlanActivity && shows(top, "停电应急预案"), 8000);
        assertTrue(shows(plans, "火灾事故应急预案"));
        // This plan belongs to another unit.
        assertTrue(!shows(plans, "酒店火灾疏散预案"));
        // The row joins creation time and task count; this plan has one task.
        assertTrue(shows(plans, "创建时间：2023-05-12 14:00:00    任务数：1"));
        // 点一行：预案详情与它的任务
        Screens.click(plans, "火灾事故应急预案");
        Activity info = app.runUntil(top -> top instanceof PlanInfoActivity && shows(top, "2. 初起火灾扑救"), 8000);
        assertTrue(AppRunner.visibleTexts(info).toString(), shows(info, "火灾事故应急预案") && shows(info, "1. 报警与疏散"));
        // Closing the detail returns to plans for the row action below.
        info.finish();

        // 把“停电应急预案”设为默认：同一单位只有一个默认预案
        View row = Screens.row(plans, "停电应急预案");
        Screens.click(row, "设为默认");
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        app.runUntil(top -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, Backend.store().first("plans", "PlanID", "PL02").get("IsDefault").getAsInt());
        assertEquals(0, Backend.store().first("plans", "PlanID", "PL01").get("IsDefault").getAsInt());
        // PL03 still has IsDefault 1, so resetting the old default touches only this unit's plans.
        assertEquals(1, Backend.store().first("plans", "PlanID", "PL03").get("IsDefault").getAsInt());
    }

    @Test
    public void supervisorOpensAUnitFromTheTypedListAndFollowsIt() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        // 新加的单位类型排在“其他单位”之后；文三路实验小学归入它
        JsonObject hospital = new JsonObject();
        hospital.addProperty("unitTypeId", "T05");
        hospital.addProperty("unitTypeName", "医院");
        // parentId 4 places the new type under the same parent as the existing types. The test
        // expects it to sort after '其他单位', so it appears on the last page.
        hospital.addProperty("parentId", 4);
        Backend.store().add("unitTypes", hospital);
        // Moves unit U1003 into the new type, so it shows on that page.
        Backend.store().first("unitInfo", "unitId", "U1003").addProperty("unitTypeId", "T05");
        home.findViewById(R.id.rl_all).performClick();
        Activity list = app.runUntil(top -> top instanceof SocietyUnitListActivity
                && AppRunner.visibleTexts(top).contains("杭州星河商贸有限公司"), 8000);
        assertTrue(AppRunner.visibleTexts(list).toString(), AppRunner.visibleTexts(list).contains("商场市场"));
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.viewpager);
        // The last page is the newly added type, so a type added at runtime gets its own tab.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        app.runUntil(top -> shows(list, "文三路实验小学"), 8000);
        assertTrue(AppRunner.visibleTexts(list).toString(), shows(list, "医院") && shows(list, "文三路实验小学"));
        pager.setCurrentItem(0);
        app.runUntil(top -> shows(list, "杭州星河商贸有限公司"), 8000);

        // 单位详情的隐患统计：本年发现的
        SupervisionTest.addDangerNow("U1001", "疏散通道堆放杂物");
        Screens.click(list, "杭州星河商贸有限公司");
        String year = String.valueOf(java.time.LocalDate.now().getYear());
        // The expected total counts the unit's dangers whose StartTime begins with the current
        // year.
        int found = Backend.store().where("dangers", r -> "U1001".equals(r.get("unitId").getAsString())
                && r.get("StartTime").getAsString().startsWith(year)).size();
        // Both the count and the responsible person must be shown, because the statistics and the
        // unit record load separately.
        Activity hub = app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && ("发现隐患总量:" + found).equals(((TextView) top.findViewById(R.id.tv_all_num)).getText().toString())
                && "张伟".equals(((TextView) top.findViewById(R.id.tv_liable_user_name)).getText().toString()), 8000);
        assertEquals("发现隐患总量:" + found, ((TextView) hub.findViewById(R.id.tv_all_num)).getText().toString());
        assertEquals("杭州星河商贸有限公司", ((TextView) hub.findViewById(R.id.tv_unit_name)).getText().toString());
        assertEquals("社会单位", ((TextView) hub.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("张伟", ((TextView) hub.findViewById(R.id.tv_liable_user_name)).getText().toString());
        // 隐患类型柱状图：第一根是“设施故障”（A01）的隐患数
        int facility = Backend.store().where("dangers", r -> "U1001".equals(r.get("unitId").getAsString())
                && r.get("StartTime").getAsString().startsWith(year) && "A01".equals(r.get("AlertTypeID").getAsString())).size();
        BarChart chart = hub.findViewById(R.id.bc_01);
        // getY returns a float, and delta 0 demands an exact count.
        assertEquals(facility, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        Screens.titleAction(hub, 0).performClick();
        app.runUntil(top -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Following stores a follows row for user "3" and this unit.
        assertEquals(1, Backend.store().where("follows", r -> "3".equals(r.get("userId").getAsString())
                && "U1001".equals(r.get("unitId").getAsString())).size());
    }

    @Test
    public void unitVideoOpensItsPlayer() {
        AppRunner app = new AppRunner();
        Activity hub = DeviceTest.hub(app);
        Screens.click(hub, "视频监控");
        Activity videos = app.runUntil(top -> top instanceof VideoListActivity && shows(top, "大门摄像机"), 8000);
        Screens.click(videos, "大门摄像机");
        Activity player = app.runUntilTop(VideoPlayRTSPActivity.class, 5000);
        // The player is checked through its extras; the stream url ends with the camera's device
        // id.
        assertEquals("rtsp://video.backend.example/live/D1009", player.getIntent().getStringExtra("url"));
        assertEquals("D1009", player.getIntent().getStringExtra("deviceId"));
    }

    @Test
    public void supervisorUrgesAUnitsInspection() {
        AppRunner app = new AppRunner();
        Activity hub = DeviceTest.hub(app);
        Screens.click(hub, "巡检信息");
        Activity summary = app.runUntilTop(PollingSummaryActivity.class, 5000);
        Screens.titleAction(summary, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // The urging dialog refuses empty text before sending.
        assertEquals("请输入督办信息", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.vet_duban)).setText("本周巡检漏检较多，请尽快补检");
        dialog.findViewById(R.id.btn_sure).performClick();
        app.runUntil(top -> "督办成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The urging is stored against the unit id, with the typed text as inspectContent.
        List<JsonObject> rows = Backend.store().where("inspectSupervises", "unitId", "U1001");
        assertEquals(1, rows.size());
        assertEquals("本周巡检漏检较多，请尽快补检", rows.get(0).get("inspectContent").getAsString());
    }

    @Test
    public void unitListsByPatrolStateAndFollowedUnits() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        // 首页饼图“已完成”一块打开的列表（SupervisionMainFragment 给的 intent）
        app.start(new Intent(home, SocietyListForStateActivity.class).putExtra("type", 1).putExtra("rateType", 1)
                .putExtra("time", "2026-12-01"));
        Activity done = app.runUntil(top -> top instanceof SocietyListForStateActivity
                && Screens.listShows(top, "杭州星河商贸有限公司"), 8000);
        assertTrue(Screens.listShows(done, "文三路实验小学"));
        // This unit missed its inspection that day, so it is not in the completed list.
        assertTrue(!Screens.listShows(done, "杭州明珠大酒店"));     // 那天漏检

        // 我的 -> 关注的单位：取消关注后不再出现
        app.start(new Intent(home, AttentionSocietyActivity.class));
        Activity followed = app.runUntil(top -> top instanceof AttentionSocietyActivity
                && Screens.listShows(top, "文三路实验小学"), 8000);
        Screens.click(followed, "文三路实验小学");
        Activity hub = app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "文三路实验小学".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
        Screens.titleAction(hub, 0).performClick();
        app.runUntil(top -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // No follows rows remain for user "3", so the unit unfollowed here was that user's only
        // follow.
        assertEquals(0, Backend.store().where("follows", "userId", "3").size());
    }

    @Test
    public void supervisorReadsANinePlacesSelfInspectionAndUrgesIt() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        // 今天：面馆自查了一项（灭火器），又被抽查一次
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        JsonObject check = new JsonObject();
        check.addProperty("checkId", "C9001");
        check.addProperty("unitId", "U4001");
        check.addProperty("userId", "4");
        check.addProperty("year", now.getYear());
        check.addProperty("month", now.getMonthValue());
        check.addProperty("day", now.getDayOfMonth());
        check.addProperty("time", now.toLocalDate() + " 08:00:00");
        check.addProperty("pointId", "P4002");
        check.addProperty("typeId", "patr10002");
        check.addProperty("titleName", "大堂灭火器");
        check.addProperty("state", 1);
        Backend.store().add("selfChecks", check);
        JsonObject spot = new JsonObject();
        spot.addProperty("spotCheckId", "R9001");
        spot.addProperty("unitId", "U4001");
        spot.addProperty("inspectName", "王强（西湖区消防救援大队）");
        spot.addProperty("inspectTime", now.toLocalDate() + " 10:00:00");
        spot.addProperty("comment", "后厨油烟管道已清洗");
        spot.addProperty("grade", 5);
        spot.addProperty("inspectState", 1);
        // imlUrls is empty, so the spot-check carries no pictures.
        spot.addProperty("imlUrls", "");
        Backend.store().add("spotChecks", spot);

        // 九小场所的单位详情（九小场所列表给的 intent）-> 自查信息 -> 检查记录
        SocietyDetailActivityJiandu.start(home, "U4001", "A1004");
        Activity hub = app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "老刘家常面馆".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
        Screens.click(hub, "自查信息");
        // The record screen counts one day of self-checks and one spot-check, both from the rows
        // added above.
        Activity record = app.runUntil(top -> top instanceof DetailInspectRecordActivity
                && "1天".equals(((TextView) top.findViewById(R.id.tv_inspectNum)).getText().toString()), 8000);
        assertEquals("1次", ((TextView) record.findViewById(R.id.tv_chedked)).getText().toString());

        // 今天 -> 当天各类自查点
        Screens.click(record, "今天");
        // The day's self-check categories appear only after '今天' is tapped.
        app.runUntil(top -> Screens.listShows(top, "灭火器"), 5000);
        assertTrue(Screens.listShows(record, "厨房间"));

        // 督办：空时提示，填写后记入
        Screens.titleAction(record, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入督办信息", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.vet_duban)).setText("每日自查请拍照上传");
        dialog.findViewById(R.id.btn_sure).performClick();
        app.runUntil(top -> "督办成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The self-check urging is stored against U4001 in the same table as the unit urging.
        assertEquals("每日自查请拍照上传", Backend.store().first("inspectSupervises", "unitId", "U4001")
                .get("inspectContent").getAsString());

        // 被抽查 -> 被查记录，新的在前
        Screens.click(record, "被抽查：");
        Activity checked = app.runUntil(top -> top instanceof ChedkedActivity
                && Screens.listShows(top, "后厨油烟管道已清洗"), 8000);
        android.widget.ListView rows = checked.findViewById(R.id.lv_chedked);
        // Three spot-check rows, the one added today among them. Row 0 shows '非常好', which places
        // the newest row (grade 5) first.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(Screens.holds(rows.getAdapter().getView(0, null, rows), "非常好"));
    }

    /** The view of the summary's day or month page. */
    static android.view.View page(Activity summary, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) summary)
                .getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    @Test
    public void inspectionSummaryByDayAndMonth() {
        AppRunner app = new AppRunner();
        Activity hub = DeviceTest.hub(app);
        // 今天上午巡检了消防控制室
        JsonObject record = new JsonObject();
        record.addProperty("RecordID", "PR9001");
        record.addProperty("PointID", "XJ100100000000000001");
        record.addProperty("unitId", "U1001");
        record.addProperty("userId", "5");
        record.addProperty("EName", "陈静");
        record.addProperty("state", 1);
        record.addProperty("time", java.time.LocalDate.now() + " 09:00:00");
        Backend.store().add("pollingRecords", record);
        // This is the number of days before today in this month, e.g. 0 on the 1st and 14 on the
        // 15th.
        int pastDays = java.time.LocalDate.now().getDayOfMonth() - 1;     // 本月今天以前，日检点都没有记录

        Screens.click(hub, "巡检信息");
        Activity summary = app.runUntilTop(PollingSummaryActivity.class, 5000);
        android.view.View day = page(summary, com.taldedor.ri.routinginspection.fragment.PollingSummaryDayFragment.class);
        com.haibin.calendarview.CalendarView dayCalendar = day.findViewById(R.id.calendarView);
        // Requiring pastDays > 0 means that on the first of a month the wait runs its full 5000
        // ms. The assertion then compares 0 with the mark count.
        app.runUntil(top -> dayCalendar.getSchemeDate().size() == pastDays && pastDays > 0, 5000);
        assertEquals(pastDays, dayCalendar.getSchemeDate().size());          // 漏检的日子

        // 今天 -> 当天各类巡检点与巡检记录
        Screens.click(day, "今天");
        app.runUntil(top -> Screens.listShows(top, "疏散指示"), 5000);
        Screens.click(day, "火灾报警控制器");
        // The record row joins id, point name, state and check kind; it appears once the
        // fire-alarm category is opened.
        app.runUntil(top -> shows(top, "PR9001  1 号楼消防控制室  (正常)  日检"), 3000);
        assertTrue(shows(summary, "PR9001  1 号楼消防控制室  (正常)  日检"));
        Screens.click(day, "疏散指示");                                     // 今天还没有记录
        // A category with no record today answers with a toast instead of a list.
        assertEquals("暂无巡检记录", ShadowToast.getTextOfLatestToast());

        // 月检：本月月检点都还没检，标出今天以前的日子
        ((androidx.viewpager.widget.ViewPager) summary.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching the pager to page 1 creates the month fragment, which page then finds.
        android.view.View month = page(summary, com.taldedor.ri.routinginspection.fragment.PollingSummaryMonthFragment.class);
        com.haibin.calendarview.CalendarView monthCalendar = month.findViewById(R.id.calendarView);
        // No monthly point has been checked yet, so every day before today is marked, the same
        // count as on the day page.
        app.runUntil(top -> monthCalendar.getSchemeDate().size() == pastDays, 5000);
        assertEquals(pastDays, monthCalendar.getSchemeDate().size());
        Screens.click(month, "今天");
        app.runUntil(top -> Screens.listShows(top, "水泵"), 5000);
        assertTrue(Screens.listShows(summary, "消火栓"));
    }

    /** The fragment of that class in the activity. */
    static <T extends androidx.fragment.app.Fragment> T fragment(Activity a, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void supervisorListsNinePlacesBySelfCheckAndUnitsByDeviceState() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        // 今天面馆自查了一项，便利店没有
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject check = new JsonObject();
        check.addProperty("checkId", "C9002");
        check.addProperty("unitId", "U4001");
        check.addProperty("year", today.getYear());
        check.addProperty("month", today.getMonthValue());
        check.addProperty("day", today.getDayOfMonth());
        check.addProperty("time", today + " 08:00:00");
        check.addProperty("state", 1);
        // Only unit U4001 gets a self-check today, so it counts as finished and the other
        // nine-place unit does not.
        Backend.store().add("selfChecks", check);
        // The home activity's main fragment holds the nine-place and device-system panels clicked
        // below.
        SupervisionMainFragment main = fragment(home, SupervisionMainFragment.class);
        View page = main.getView();

        // 首页九小场所“已完成”/“未完成” -> 九小场所列表（按那天的自查记录）
        page.findViewById(R.id.ll_finished).performClick();
        Activity done = app.runUntil(top -> top instanceof NineUnitListForStateActivity
                && Screens.listShows(top, "老刘家常面馆"), 8000);
        assertTrue(!Screens.listShows(done, "小巷便利店"));
        done.onBackPressed();
        app.runUntil(top -> top == home, 3000);
        // A zero-length run lets the looper take a turn, so the double-tap guard accepts the next
        // click.
        app.runUntil(top -> true, 0);
        page.findViewById(R.id.ll_no_finished).performClick();
        // top != done stops the wait from matching the finished list screen before the new one has
        // replaced it.
        Activity undone = app.runUntil(top -> top instanceof NineUnitListForStateActivity && top != done
                && Screens.listShows(top, "小巷便利店"), 8000);
        assertTrue(!Screens.listShows(undone, "老刘家常面馆"));
        undone.onBackPressed();
        app.runUntil(top -> top == home, 3000);

        // 首页设备一栏“火灾自动报警系统”的异常数 -> 有异常设备的单位 -> 该单位该系统的异常设备
        android.widget.ListView systems = page.findViewById(R.id.listview);
        app.runUntil(top -> systems.getAdapter() != null && systems.getAdapter().getCount() > 0, 5000);
        // Builds each row through the adapter and keeps the last one whose title starts with the
        // system name. If none matches, row stays null and the click throws.
        View row = null;
        for (int i = 0; i < systems.getAdapter().getCount(); i++) {
            View v = systems.getAdapter().getView(i, null, systems);
            if (((TextView) v.findViewById(R.id.tv_equipment)).getText().toString().startsWith("火灾自动报警系统(")) {
                row = v;
            }
        }
        row.findViewById(R.id.ll_abnormal).performClick();
        Activity units = app.runUntil(top -> top instanceof SocietyEquipmentListActivity
                && Screens.listShows(top, "杭州星河商贸有限公司"), 8000);
        // This unit's only smoke detector is normal, so it has no abnormal devices in the system.
        assertTrue(!Screens.listShows(units, "杭州明珠大酒店"));                // 大堂烟感正常
        Screens.click(units, "杭州星河商贸有限公司");
        Activity devices = app.runUntil(top -> top instanceof EquipmentTypeActivity
                && shows(top, "智能烟感"), 8000);
        assertEquals("U1001", devices.getIntent().getStringExtra("unitId"));
        // The device screen is opened with state 2, so it lists only the abnormal devices of the
        // chosen system.
        assertEquals(2, devices.getIntent().getIntExtra("state", 0));
    }

    @Test
    public void tradeUnitsOfARegionOpenTheirHub() throws Exception {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710002", "lina1234", TradeActivity.class);
        // 地区一栏（BankTradeMainFragment 的 getRegionInfo；TradeActivity 不挂这个页面）：名下各地区的单位数
        RegionBean regions = Http.getHttpService().getRegionInfo(UserHelper.getToken(), UserHelper.getSid(),
                UserHelper.getUnitId()).toBlocking().first();
        RegionBean.ProgressBean west = null;
        // Keeps the last region named '西湖区'. If there is none, west stays null and the next line
        // throws.
        for (RegionBean.ProgressBean r : regions.getData()) {
            if ("西湖区".equals(r.regionName)) {
                west = r;
            }
        }
        assertEquals(2, west.regionNumber);
        // 点地区一行时 onItemChanged 给的 intent
        app.start(new Intent(home, BankListActivity.class).putExtra("name", west.regionName)
                .putExtra("regionId", west.regionId));
        Activity list = app.runUntil(top -> top instanceof BankListActivity
                && Screens.listShows(top, "杭州明珠大酒店"), 8000);
        // The title shows the region name followed by a colon.
        assertEquals("西湖区:", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Screens.listShows(list, "杭州星河商贸有限公司"));
        assertTrue(!Screens.listShows(list, "文三路实验小学"));               // 拱墅区
        Screens.click(list, "杭州明珠大酒店");
        Activity hub = app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "杭州明珠大酒店".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
        assertEquals("周敏", ((TextView) hub.findViewById(R.id.tv_liable_user_name)).getText().toString());
    }

    @Test
    public void electricalDevicesDangersByStateForOneAlarmType() {
        AppRunner app = new AppRunner();
        Activity device = DeviceTest.electricDevice(app);
        // 这台探测器另有一条处理中、一条已处理的电气隐患
        for (int status = 2; status <= 3; status++) {
            JsonObject d = new JsonObject();
            d.addProperty("RecordID", "R900" + status);
            d.addProperty("unitId", "U1001");
            d.addProperty("deviceNum", "D1007");
            d.addProperty("AlertTypeID", "A03");
            d.addProperty("AlertTypeName", "电气隐患");
            d.addProperty("RecordTitleName", status == 2 ? "配电箱温度偏高" : "配电箱接线松动");
            d.addProperty("StartTime", "2024-05-2" + status + " 10:00:00");
            d.addProperty("Status", status);
            Backend.store().add("dangers", d);
        }
        // 设备页“电气隐患”一行 -> 历史隐患（三个页签各列该状态的）
        app.runUntil(top -> Screens.listShows(top, "电气隐患"), 5000);
        Screens.click(device, "电气隐患");
        Activity history = app.runUntil(top -> top instanceof ElectricHistoryDanngerActivity
                && shows(top, "未处理(1)"), 8000);
        assertTrue(AppRunner.visibleTexts(history).toString(), shows(history, "处理中(1)") && shows(history, "已处理(1)"));
        // Each pair holds a title the tab must list and one from the next status it must not list.
        // Untreated excludes in-progress, in-progress excludes handled, and handled excludes
        // untreated.
        String[][] pages = {{"配电箱漏电流超限", "配电箱温度偏高"}, {"配电箱温度偏高", "配电箱接线松动"},
                {"配电箱接线松动", "配电箱漏电流超限"}};
        Class<?>[] fragments = {ElectricUntreatedFragment.class, ElectricHandlingFragment.class, ElectricCompleteFragment.class};
        for (int i = 0; i < 3; i++) {
            ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(i);
            @SuppressWarnings("unchecked")
            Class<androidx.fragment.app.Fragment> cls = (Class<androidx.fragment.app.Fragment>) fragments[i];
            // A final copy of the row lets the lambda below use it.
            final String[] page = pages[i];
            // The fragment's view exists only once its page has been set up, so the wait checks it
            // for null before reading rows.
            app.runUntil(top -> fragment(history, cls).getView() != null
                    && rowsShow(fragment(history, cls).getView(), page[0]), 5000);
            View view = fragment(history, cls).getView();
            assertTrue(page[0], rowsShow(view, page[0]));
            assertTrue(page[1], !rowsShow(view, page[1]));
        }
    }

    /**
     * Builds every row through getView(i, null, list), so rows scrolled off screen count too.
     * Returns false while the list has no adapter.
     */
    static boolean rowsShow(View page, String text) {
        android.widget.ListView list = page.findViewById(R.id.listview);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (Screens.holds(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }
}
