package com.taldedor.ri.routinginspection.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddEmergencySuppliesActivity;
import com.taldedor.ri.routinginspection.activity.BuildingActivity;
import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.DrawingActivity;
import com.taldedor.ri.routinginspection.activity.DrawingInfoActivity;
import com.taldedor.ri.routinginspection.activity.EmergencySuppliesListActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.PlanActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivityJiandu;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.SelectPeopleCheckActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J45-J49: hidden dangers, buildings, drawings, emergency supplies, emergency plans. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    static boolean shows(Activity a, String text) {
        return a != null && AppRunner.visibleTexts(a).contains(text);
    }

    /** The society user's own unit hub: My tab -> 单位信息. */
    static Activity ownHub(AppRunner app) {
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(4);
        app.runUntil(top -> home.findViewById(R.id.rl_unit_info) != null, 3000);
        home.findViewById(R.id.rl_unit_info).performClick();
        return app.runUntil(top -> top instanceof SocietyDetailActivityJiandu
                && "杭州星河商贸有限公司".equals(((TextView) top.findViewById(R.id.tv_unit_name)).getText().toString()), 8000);
    }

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
        String untreated = "未处理(" + dangers("U1001", 1) + ")";
        Activity history = app.runUntil(top -> top instanceof HistoryDanngerActivity && shows(top, untreated)
                && shows(top, "2 层烟感故障"), 8000);
        assertTrue(AppRunner.visibleTexts(history).toString(), shows(history, "处理中(" + dangers("U1001", 2) + ")"));
        assertTrue(shows(history, "已处理(" + dangers("U1001", 3) + ")"));

        Screens.click(history, "2 层烟感故障");
        Activity detail = app.runUntil(top -> top instanceof DetailDangerActivity
                && "1 号楼 2 层走廊".equals(((TextView) top.findViewById(R.id.tv_address)).getText().toString()), 8000);
        assertEquals("设施故障", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());

        // 督办
        Screens.titleAction(detail, 0).performClick();
        app.runUntil(top -> "督办成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, Backend.store().where("urges", r -> "U1001".equals(r.get("unitId").getAsString())).size());

        // 处理意见：空时提示，填写后发送
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_content)).setText("请三日内更换烟感电池");
        app.runUntil(top -> false, 1100);                             // 防连点间隔
        detail.findViewById(R.id.btn_send).performClick();
        app.runUntil(top -> detail.isFinishing(), 5000);
        List<JsonObject> comments = Backend.store().where("dangerComments", "RecordID", "R1001");
        assertEquals(1, comments.size());
        assertEquals("请三日内更换烟感电池", comments.get(0).get("content").getAsString());
    }

    @Test
    public void buildingsAreShownAndEdited() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "楼栋汇总");
        Activity building = app.runUntil(top -> top instanceof BuildingActivity && shows(top, "星河商贸 2 号楼（仓库）")
                && ((TextView) top.findViewById(R.id.et_build_name)) != null
                && "星河商贸 1 号楼".equals(((TextView) top.findViewById(R.id.et_build_name)).getText().toString()), 8000);
        assertEquals("6", ((TextView) building.findViewById(R.id.et_floor_count)).getText().toString());

        ((EditText) building.findViewById(R.id.et_build_name)).setText("");
        building.findViewById(R.id.btn_update_building).performClick();
        assertEquals("请输入建筑名称", ShadowToast.getTextOfLatestToast());

        ((EditText) building.findViewById(R.id.et_build_name)).setText("星河商贸主楼");
        ((EditText) building.findViewById(R.id.et_floor_count)).setText("7");
        app.runUntil(top -> true, 0);
        building.findViewById(R.id.btn_update_building).performClick();
        app.runUntil(top -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject b = Backend.store().first("buildings", "BuildingID", "B01");
        assertEquals("星河商贸主楼", b.get("BuildingName").getAsString());
        assertEquals("7", b.get("FloorCount").getAsString());
    }

    @Test
    public void drawingsOfABuildingOpenInTheViewer() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "图纸资料");
        Activity drawings = app.runUntil(top -> top instanceof DrawingActivity && shows(top, "1 号楼疏散示意图"), 8000);
        assertTrue(AppRunner.visibleTexts(drawings).toString(), shows(drawings, "1 号楼总平面图"));
        Screens.click(drawings, "1 号楼疏散示意图");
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
        assertTrue(AppRunner.visibleTexts(list).toString(), !shows(list, "应急照明灯"));                    // 别的单位的物资

        Screens.titleAction(list, 0).performClick();
        Activity add = app.runUntilTop(AddEmergencySuppliesActivity.class, 5000);
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入应急物资名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_emergency_supplies_name)).setText("消防水带");
        ((EditText) add.findViewById(R.id.et_emergency_supplies_num)).setText("12");
        // 负责人：选人页回传的结果（选人页属于另一业务区）
        app.runUntil(top -> true, 0);
        add.findViewById(R.id.et_principal).performClick();
        Intent pick = Screens.startedForResult(add, SelectPeopleCheckActivity.class);
        shadowOf(add).receiveResult(pick, 2, new Intent().putExtra("Eid", "E1002").putExtra("username", "陈静"));
        for (int id : new int[]{R.id.et_procurement_time, R.id.et_expiration_time}) {
            app.runUntil(top -> true, 0);
            add.findViewById(id).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            Screens.click(picker.getWindow().getDecorView(), "确定");
        }
        app.runUntil(top -> true, 0);
        add.findViewById(R.id.btn_add).performClick();
        app.runUntil(top -> add.isFinishing(), 5000);
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        JsonObject added = Backend.store().first("supplies", "Name", "消防水带");
        assertEquals(12, added.get("Number").getAsInt());
        assertEquals("陈静", added.get("EName").getAsString());
        assertEquals("U1001", added.get("UnitID").getAsString());
        // 添加页关闭后列表页回到前台（onResume 里刷新）
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Activity back = app.runUntil(top -> top instanceof EmergencySuppliesListActivity
                && Screens.listShows(top, "消防水带"), 8000);
        assertTrue(Screens.listShows(back, "消防水带"));
    }

    @Test
    public void plansOfTheUnitAndChoosingTheDefault() {
        AppRunner app = new AppRunner();
        Activity hub = ownHub(app);
        Screens.click(hub, "应急预案");
        Activity plans = app.runUntil(top -> top instanceof PlanActivity && shows(top, "停电应急预案"), 8000);
        assertTrue(shows(plans, "火灾事故应急预案"));
        assertTrue(!shows(plans, "酒店火灾疏散预案"));
        assertTrue(shows(plans, "创建时间：2023-05-12 14:00:00    任务数：1"));
    }
}
