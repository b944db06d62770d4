/*
 * Starts each listed screen directly with a built intent and records every screen that finishes
 * itself, shows no content view or throws. Collecting failures instead of failing at the first
 * lets one run report every broken screen. The failure list is asserted empty only after two
 * fragments have also been hosted in live activities. The same test, with the same runner and
 * signed-in home, then makes targeted checks. These cover a fragment's static start, a device
 * count matched against the Backend store, the people roles list, and a grade submission that must
 * add one spot-check row.
 */
package com.taldedor.ri.routinginspection.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;
import backend.Store;

import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.supervision.InspectTaskTest;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.AddTrainActivity;
import com.taldedor.ri.routinginspection.activity.BuildEquipmenAgentidtActivity;
import com.taldedor.ri.routinginspection.activity.DetailsActivity;
import com.taldedor.ri.routinginspection.activity.EnclosureDetailActivity;
import com.taldedor.ri.routinginspection.activity.GradeActivity;
import com.taldedor.ri.routinginspection.activity.InspectActivity;
import com.taldedor.ri.routinginspection.activity.LineInfoActivity;
import com.taldedor.ri.routinginspection.activity.LoginActivity;
import com.taldedor.ri.routinginspection.activity.MapActivity;
import com.taldedor.ri.routinginspection.activity.MediaStoreActivity;
import com.taldedor.ri.routinginspection.activity.NoticeDetailWebActivity;
import com.taldedor.ri.routinginspection.activity.PeopleMessage2Activity;
import com.taldedor.ri.routinginspection.activity.PeopleMessageActivity;
import com.taldedor.ri.routinginspection.activity.PlanInfoActivity;
import com.taldedor.ri.routinginspection.activity.SearchActivity;
import com.taldedor.ri.routinginspection.activity.SelectTimeReportActivity;
import com.taldedor.ri.routinginspection.activity.ShowFileActivity;
import com.taldedor.ri.routinginspection.activity.SlefHelpActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SocietyDetailActivity;
import com.taldedor.ri.routinginspection.activity.Test2Activity;
import com.taldedor.ri.routinginspection.activity.TestActivity;
import com.taldedor.ri.routinginspection.activity.TtsDemoActivity;
import com.taldedor.ri.routinginspection.activity.society.AddSafeExitActivity;
import com.taldedor.ri.routinginspection.activity.society.AddWMActivity;
import com.taldedor.ri.routinginspection.activity.society.CarLocationActivity;
import com.taldedor.ri.routinginspection.activity.society.DetailDangerZRActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectPatrolObjectActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectUnitActivity;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.fragment.society.PollintFragment;
import com.taldedor.ri.routinginspection.fragment.society.SocietyDetailFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.AllObjectFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens nothing in the code starts open, each started directly with the extras its
 * code reads (nothing in the app builds these intents), signed in as 张伟 (society unit U1001).
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    @Test
    public void eachScreenOpensWithTheExtrasItReads() throws Exception {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        assertTrue("home is " + home, home instanceof SocietyActivity);

        List<Intent> screens = new ArrayList<>();
        screens.add(new Intent(home, MapActivity.class));
        screens.add(new Intent(home, PeopleMessageActivity.class));
        screens.add(new Intent(home, PeopleMessage2Activity.class));
        screens.add(new Intent(home, NoticeDetailWebActivity.class)
                .putExtra("url", "http://notice.backend.example/notice/U1001"));
        screens.add(new Intent(home, ShowFileActivity.class).putExtra("name", "应急预案.pdf")
                .putExtra("url", "http://files.backend.example/plan/U1001.pdf"));
        screens.add(new Intent(home, SlefHelpActivity.class));
        screens.add(new Intent(home, SearchActivity.class));
        screens.add(new Intent(home, SocietyDetailActivity.class).putExtra("unitId", "U1001")
                .putExtra("unitType", "A1001"));
        screens.add(new Intent(home, SelectTimeReportActivity.class));
        screens.add(new Intent(home, PlanInfoActivity.class).putExtra("planId", "P1001"));
        screens.add(new Intent(home, TestActivity.class));
        screens.add(new Intent(home, TtsDemoActivity.class));
        screens.add(new Intent(home, Test2Activity.class));
        screens.add(new Intent(home, LoginActivity.class));
        screens.add(new Intent(home, AddTrainActivity.class).putExtra("unitId", "U1001"));
        screens.add(new Intent(home, MediaStoreActivity.class));
        screens.add(new Intent(home, LineInfoActivity.class).putExtra("lineNumId", "L1001")
                .putExtra("lineNumName", "1号线路").putExtra("selectTime", "2024-05-01")
                .putExtra("deviceNumber", "D1001").putExtra("breakerNumber", 1));
        screens.add(new Intent(home, GradeActivity.class).putExtra("unitId", "U1001")
                .putExtra("childTaskId", "CT1001").putExtra("templateId", "T1001")
                .putExtra("patrolObject", "U1001"));
        screens.add(new Intent(home, InspectActivity.class));
        screens.add(new Intent(home, EnclosureDetailActivity.class).putExtra("url", "/sdcard/Download/附件.pdf"));
        screens.add(new Intent(home, DetailsActivity.class));
        screens.add(new Intent(home, CarLocationActivity.class));
        screens.add(new Intent(home, AddSafeExitActivity.class));
        screens.add(new Intent(home, DetailDangerZRActivity.class));
        screens.add(new Intent(home, AddWMActivity.class));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("U1001");
        screens.add(new Intent(home, SelectPatrolObjectActivity.class).putStringArrayListExtra("objectList", chosen));

        List<String> failures = new ArrayList<>();
        for (Intent intent : screens) {
            // The short class name labels each failure line.
            String name = intent.getComponent().getShortClassName();
            try {
                // Screens are started one after another on the same runner, and each is given 600
                // ms to settle before its state is read.
                Activity screen = app.start(intent);
                app.runUntil(null, 600);
                ViewGroup content = screen.findViewById(android.R.id.content);
                // Finishing during startup is checked first, so a finished or destroyed screen is
                // reported as finished and its content is not examined.
                if (screen.isFinishing() || screen.isDestroyed()) {
                    failures.add(name + " finished");
                } else if (content.getChildCount() == 0 || !content.getChildAt(0).isShown()) {
                    failures.add(name + " shows no content view");
                }
            } catch (Throwable t) {
                failures.add(name + " crashed: " + trace(t));
            }
        }

        // 两个碎片放进它们的宿主：PollintFragment 在社会单位首页，AllObjectFragment 在选择单位页
        try {
            // The fragment is placed in the signed-in home activity; host attaches it at once, and
            // the short run lets its views lay out before isShown is checked.
            Fragment polling = new PollintFragment();
            host((FragmentActivity) home, polling);
            app.runUntil(null, 400);
            assertTrue(polling.isAdded() && polling.getView() != null && polling.getView().isShown());
            // 日历星期行的文字样式：一个样式资源，白字
            MaterialCalendarView calendar = polling.getView().findViewById(R.id.calendarView);
            // Resolves textColor from the style resource the calendar uses for its weekday row.
            // getColor's default of 0 is transparent, not white, so a style without textColor
            // fails the check instead of passing.
            TypedArray weekDay = home.obtainStyledAttributes(calendar.getWeekDayTextAppearance(),
                    new int[]{android.R.attr.textColor});
            assertEquals(Color.WHITE, weekDay.getColor(0, 0));
            weekDay.recycle();
        } catch (Throwable t) {
            // Fragment failures go into the same list, so they are reported together with the
            // screens.
            failures.add("PollintFragment crashed: " + trace(t));
        }
        try {
            // 宿主的 intent 与 AddPatrolTaskActivity 打开选择单位页时一样：已选对象列表
            FragmentActivity unitPicker = (FragmentActivity) app.start(new Intent(home, SelectUnitActivity.class)
                    .putExtra("objectList", new ArrayList<PatrolObjectBean>()));
            Fragment all = new AllObjectFragment();
            Bundle args = new Bundle();
            // The categoryID argument is set before the fragment is attached, since arguments
            // belong to the fragment before it is added.
            args.putString("categoryID", "A1001");
            all.setArguments(args);
            host(unitPicker, all);
            app.runUntil(null, 600);
            assertTrue(all.isAdded() && all.getView() != null && all.getView().isShown());
        } catch (Throwable t) {
            failures.add("AllObjectFragment crashed: " + trace(t));
        }
        // Failures are joined one per line into the message, so a single run shows every broken
        // screen with its trace.
        assertTrue(String.join("\n", failures), failures.isEmpty());

        // SocietyDetailFragment.start 打开的是给定单位的详情页
        SocietyDetailFragment.start(home, "U1001", "A1001");
        Activity detail = app.runUntil(top -> top instanceof SocietyDetailActivity, 2000);
        assertTrue("top is " + detail, detail instanceof SocietyDetailActivity);
        assertEquals("U1001", detail.getIntent().getStringExtra("unitId"));

        // 一栋楼里由某人（eid）负责的设备，按类型分组
        Activity agentDevices = app.start(new Intent(home, BuildEquipmenAgentidtActivity.class).putExtra("buildId", "B01")
                .putExtra("buildName", "星河商贸 1 号楼").putExtra("unitId", "U1001").putExtra("agentid", "E1001"));
        ExpandableListView groups = agentDevices.findViewById(R.id.elv_polling_site);
        // An adapter on the expandable list marks the device groups as loaded.
        app.runUntil(a -> groups.getExpandableListAdapter() != null, 5000);
        int n = AppRunner.devicesListed(groups);          // 每组一个子项：组里设备的网格
        // The expected count comes from the store: devices in building B01 with no hostId whose
        // comma-separated eids include E1001. Wrapping eids in commas makes the match exact:
        // "E10011,E2" becomes ",E10011,E2,", which does not contain ",E1001,".
        assertEquals(Backend.store().where("devices", d -> "B01".equals(Store.str(d, "buildId"))
                && !d.has("hostId") && ("," + Store.str(d, "eids") + ",").contains(",E1001,")).size(), n);

        // 人员信息：account.json 的两个角色分组，默认展开
        Activity people = app.start(new Intent(home, PeopleMessage2Activity.class));
        ExpandableListView roles = people.findViewById(R.id.listview);
        assertEquals(2, roles.getExpandableListAdapter().getGroupCount());
        assertTrue(roles.isGroupExpanded(0) && roles.isGroupExpanded(1));

        // 评分页（九小场所 U4001，有 4 个自查类型）：每个类型拍一张照片，滚到列表底部，写评价、
        // 打星后提交，记一条抽查
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity grade = app.start(new Intent(home, GradeActivity.class).putExtra("unitId", "U4001")
                .putExtra("childTaskId", "CT1001").putExtra("templateId", "T1001")
                .putExtra("patrolObject", "U4001"));
        ListView inspect = grade.findViewById(R.id.lv_inspect);
        app.runUntil(a -> inspect.getAdapter() != null, 5000);
        // The adapter count is the number of self-check types, asserted as 4 before the loop
        // relies on it.
        int types = inspect.getAdapter().getCount();
        assertEquals(4, types);
        for (int i = 0; i < types; i++) {
            // getView with a null convertView builds a fresh row for each type. The last grid
            // position is the add cell, and performItemClick with a null view still hands that
            // position to the grid's listener.
            GridView grid = inspect.getAdapter().getView(i, null, inspect).findViewById(R.id.gridView);
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // "添加"格
            // The InspectTaskTest helper answers the photo request made by the add cell on this
            // same grade screen.
            InspectTaskTest.takePhoto(grade);
            app.runUntil(null, 200);
        }
        inspect.setSelection(types - 1);
        app.runUntil(null, 200);
        ((EditText) grade.findViewById(R.id.et_comment)).setText("通道畅通");
        ((RatingBar) grade.findViewById(R.id.ratingbar)).setRating(4);
        // Counting this unit's spot checks first lets the wait below detect exactly one new row,
        // even when rows for U4001 already exist.
        int checks = Backend.store().where("spotChecks", "unitId", "U4001").size();
        grade.findViewById(R.id.btn_submit).performClick();
        app.runUntil(a -> Backend.store().where("spotChecks", "unitId", "U4001").size() > checks, 8000);
        assertEquals(checks + 1, Backend.store().where("spotChecks", "unitId", "U4001").size());
        JsonObject check = Backend.store().first("spotChecks", "comment", "通道畅通");
        assertEquals("U4001", check.get("unitId").getAsString());
        // imlUrls holds the image references joined by commas, one per type: four photos split
        // into four parts.
        assertEquals(types, check.get("imlUrls").getAsString().split(",").length);
    }

    /**
     * Adds a full-size FrameLayout with a generated id to the activity's content, so the id cannot
     * clash with ids in the activity's own layout. commitNow then runs the add transaction at
     * once, so isAdded and getView can be checked right after it returns.
     */
    private static void host(FragmentActivity activity, Fragment fragment) {
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
    }

    /**
     * Renders the full stack trace to a string and keeps at most its first 3000 characters; a
     * 4500-character trace is cut to 3000, keeping the exception line and top frames while the
     * joined failure message stays readable.
     */
    private static String trace(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        String s = w.toString();
        return s.length() > 3000 ? s.substring(0, 3000) : s;
    }
}
