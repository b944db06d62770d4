/*
 * Robolectric tests check the society unit's home screen, level description screen, periodic task
 * list and device tab against the backend store. Hazard counts, the monthly pie value and the
 * device counts are recomputed from the store's dangers, pollingPoints, devices and pointTypes
 * tables and then compared with what the screens show. The task totals are the only values fixed
 * in the test itself. The static helpers waitForText, texts and findText are package-visible, and
 * PollingTest uses texts to read its grid cells.
 */
package com.taldedor.ri.routinginspection.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.EquipmentTypeActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.SafetyMeetingsActivity;
import com.taldedor.ri.routinginspection.activity.society.TimingTaskListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The society unit's home, its periodic tasks and the device tab. */
@RunWith(RobolectricTestRunner.class)
public class SocietyHomeTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    private final AppRunner app = new AppRunner();

    /**
     * Polls the top activity for up to 8 seconds. It then asserts and returns all visible texts,
     * so callers can check more strings against the same snapshot.
     */
    static List<String> waitForText(AppRunner app, final String text) {
        Activity top = app.runUntil(a -> a != null && AppRunner.visibleTexts(a).contains(text), 8000);
        List<String> texts = AppRunner.visibleTexts(top);
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    /** Texts of every view under root (laid out or not). */
    static List<String> texts(View root, List<String> out) {
        // Empty texts are skipped. The search is depth-first in child order, so out follows the
        // view tree order and keeps duplicates.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. Returns null when
     * none matches.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsTheUnitsHazardCountsAndTasks() {
        // The backend is prepared and a hazard is added before launch, so the dashboard's first
        // load includes it.
        AppRunner.backend();
        com.taldedor.ri.routinginspection.supervision.SupervisionTest.addDangerNow("U1001", "配电箱漏电流超限");
        // Credentials are saved before launch, and the test expects launch to end on the society
        // home.
        com.taldedor.ri.routinginspection.helper.UserHelper.setNameAndPwd("13805710001", "zhang123", "", "");
        app.launch();
        app.runUntilTop(SocietyActivity.class, 15000);
        List<JsonObject> dangers = Backend.store().where("dangers", "unitId", "U1001");
        // 隐患数按首页的时间菜单算，默认今天
        String today = java.time.LocalDate.now().toString();
        // Only hazards whose StartTime begins with today's ISO date are counted, matching the
        // home's default time menu.
        List<JsonObject> todays = Backend.store().where("dangers", d -> "U1001".equals(Store.str(d, "unitId"))
                && Store.str(d, "StartTime").startsWith(today));
        // Status 3 counts as treated, and the rest of today's hazards make up the untreated count.
        long treated = todays.stream().filter(d -> d.get("Status").getAsInt() == 3).count();
        List<String> texts = waitForText(app, "共" + todays.size() + "条");
        // todays.size() < dangers.size() also requires older hazards in the store, so the today
        // filter is actually exercised.
        assertTrue(texts.toString(), todays.size() < dangers.size() && texts.contains(treated + "条"));
        assertTrue(texts.toString(), texts.contains((todays.size() - treated) + "条"));
        // 滚动的是未处理的隐患（由计时器逐条换）
        TextView ticker = app.top().findViewById(R.id.tv_name);
        app.runUntil(a -> ticker.getText().length() > 0, 8000);
        String shown = ticker.getText().toString();
        // The ticker line must begin with the title of some hazard that is not status 3.
        assertTrue(shown, dangers.stream().anyMatch(d -> d.get("Status").getAsInt() != 3
                && shown.startsWith(d.get("RecordTitleName").getAsString())));
        // The task totals are fixed: six tasks, none of them done.
        texts = waitForText(app, "任务总量：6");
        assertTrue(texts.toString(), texts.contains("已完成：0"));
        assertTrue(texts.toString(), texts.contains("未完成：6"));
        // 本月巡检饼图：启用的定期点（停用的不计）
        int monthly = Backend.store().where("pollingPoints", p -> "U1001".equals(Store.str(p, "unitId"))
                && "2".equals(Store.str(p, "RateType")) && "1".equals(Store.str(p, "TaskStatus"))).size();
        com.github.mikephil.charting.charts.PieChart month = com.taldedor.ri.routinginspection.fragment.society
                .SocietyMainFragment.societyMainFragment.getView().findViewById(R.id.mPieChart2);
        app.runUntil(a -> month.getData() != null, 5000);
        // The chart's y-value sum must equal that count exactly, with a delta of 0.
        assertEquals(monthly, month.getData().getYValueSum(), 0f);
    }

    @Test
    public void theLevelNoteOnTheDashboardOpensTheLevelDescriptions() {
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        home.findViewById(R.id.ll_has_handle).performClick();              // 隐患数旁的等级说明
        Activity levels = app.runUntilTop(com.taldedor.ri.routinginspection.activity.LevelDetailActivity.class, 3000);
        androidx.recyclerview.widget.RecyclerView list = levels.findViewById(R.id.recyclerview);
        // Waits until the recycler has bound at least one row before reading texts.
        app.runUntil(a -> list.getChildCount() > 0, 3000);
        // 每个等级一行：名称、分数段、说明与建议，取自 assets/level.json
        List<String> texts = AppRunner.visibleTexts(levels);
        assertTrue(texts.toString(), texts.contains("等级详情") && texts.contains("A级（低风险）")
                && texts.contains("90-100分") && texts.contains("保持现有管理水平，按计划开展日常巡查和年度检测。"));
        assertTrue(texts.toString(), texts.contains("C级（中风险）"));
    }

    @Test
    public void periodicTasksGroupByPeriodAndOpenTheirScreens() {
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // Waits for the task summary so the task area has loaded before it is clicked.
        waitForText(app, "任务总量：6");
        home.findViewById(R.id.layout_task).performClick();
        Activity list = app.runUntilTop(TimingTaskListActivity.class, 3000);
        List<String> texts = AppRunner.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("每日防火巡查"));
        assertTrue(texts.toString(), texts.contains("季度消防安全例会"));
        assertTrue(texts.toString(), texts.contains("签订消防安全承诺书"));
        // Only the prefix of the half-year group header is checked.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("半年任务（")));

        ((View) findText(list.getWindow().getDecorView(), "季度消防安全例会").getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SafetyMeetingsActivity.class.getName(), next.getComponent().getClassName());
        // The meetings screen receives the unit id as the unitId extra.
        assertEquals("U1001", next.getStringExtra("unitId"));

        // 日检任务：关闭列表，首页翻到巡检页
        ((View) findText(list.getWindow().getDecorView(), "每日防火巡查").getParent()).performClick();
        // A daily task finishes the list, and home becomes the top activity again.
        app.runUntil(a -> a == home, 3000);
        assertTrue(list.isFinishing());
        // Index 3 of the home pager is the page the daily task switches to.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void deviceTabCountsTheUnitsDevicesBySystem() {
        SocietyActivity home = (SocietyActivity) app.signIn("13805710001", "zhang123", SocietyActivity.class);
        home.findViewById(R.id.rb_equipment).performClick();
        // 设备页的实例在它的视图建好时登记（initView）
        app.runUntil(a -> {
            View v = com.taldedor.ri.routinginspection.fragment.society.EquipmentFragment.equipmentFragment.getView();
            // The same stale-fragment guard as in PollingTest: the view must sit in this home's
            // window and its list must have an adapter.
            return v != null && v.getRootView() == home.getWindow().getDecorView()
                    && ((ListView) v.findViewById(R.id.listview)).getAdapter() != null;
        }, 5000);
        View tab = com.taldedor.ri.routinginspection.fragment.society.EquipmentFragment.equipmentFragment.getView();
        ListView types = tab.findViewById(R.id.listview);
        // 每行：系统名(总数)、异常、在线、离线，由 devices 表算出（这里数“火灾自动报警”系统 p102）
        int all = 0;
        int abnormal = 0;
        int offline = 0;
        for (JsonObject d : Backend.store().where("devices", "unitId", "U1001")) {
            // A device counts only if its deviceTypeId resolves to a point type whose parent is
            // p102. Devices without that field are skipped.
            JsonObject t = d.has("deviceTypeId") ? Backend.store().first("pointTypes", "pointTypeId", Store.str(d, "deviceTypeId")) : null;
            if (t != null && "p102".equals(Store.str(t, "parentTypeId"))) {
                all++;
                // A missing deviceState counts as 1. State 2 is abnormal and 3 is offline, and
                // online means not offline, so abnormal devices also count as online.
                int state = d.has("deviceState") ? d.get("deviceState").getAsInt() : 1;
                abnormal += state == 2 ? 1 : 0;
                offline += state == 3 ? 1 : 0;
            }
        }
        // The row label is the system name followed by its total in parentheses; for example, 5
        // devices give 火灾自动报警(5).
        String name = "火灾自动报警(" + all + ")";
        int row = -1;
        // Rows are rebuilt with getView, so rows off screen are checked too, and the last matching
        // row sets row.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            View v = types.getAdapter().getView(i, null, types);
            if (findText(v, name) != null) {
                row = i;
                assertEquals(String.valueOf(abnormal), ((TextView) v.findViewById(R.id.tv_abnormal_number)).getText().toString());
                assertEquals(String.valueOf(all - offline), ((TextView) v.findViewById(R.id.tv_on_line)).getText().toString());
                assertEquals(String.valueOf(offline), ((TextView) v.findViewById(R.id.tv_off_line)).getText().toString());
            }
        }
        // These texts serve only as the failure message when no row matches.
        List<String> shownTypes = new java.util.ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            texts(types.getAdapter().getView(i, null, types), shownTypes);
        }
        assertTrue(shownTypes.toString(), row >= 0);
        ExpandableListView groups = tab.findViewById(R.id.elv_polling_site);
        // The tab's expandable list groups devices by system name, and both named systems must
        // appear.
        app.runUntil(a -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0, 5000);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            titles.add(String.valueOf(groups.getExpandableListAdapter().getGroup(i)));
        }
        assertTrue(titles.toString(), titles.contains("火灾自动报警") && titles.contains("消防水源监测"));
        // Clicking the row opens the device type screen with deviceTypeNum p102.
        types.performItemClick(types.getChildAt(row), row, row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EquipmentTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p102", next.getStringExtra("deviceTypeNum"));
        // 点这一行的在线数：列出的是在线（不离线）的设备，与这个数一致
        types.getAdapter().getView(row, null, types).findViewById(R.id.ll_on_line).performClick();
        Activity online = app.runUntilTop(EquipmentTypeActivity.class, 5000);
        ExpandableListView listed = online.findViewById(R.id.elv_polling_site);
        app.runUntil(a -> listed.getExpandableListAdapter() != null, 5000);
        int n = AppRunner.devicesListed(listed);          // 每组一个子项：组里设备的网格
        // The listed count must equal all minus offline, so abnormal devices are included in it.
        assertEquals(all - offline, n);
    }
}
