/*
 * Robolectric tests that sign in as a supervision or a trade account and check what the home
 * screens show against the in-memory Backend store. They drive the UI through shared static
 * helpers: page and find locate a fragment anywhere in an activity's fragment tree, click and tab
 * run the main looper after a tap, and pickTime picks a period from the title's popup. Every test
 * reads expected figures from Backend.store(), so records added with addDangerNow only show once a
 * screen reloads, which is why each test adds before it picks a period or reopens a dialog.
 */
package com.taldedor.ri.routinginspection.supervision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.ri.routinginspection.activity.DetailDangerActivity;
import com.taldedor.ri.routinginspection.activity.HistoryDanngerActivity;
import com.taldedor.ri.routinginspection.activity.MonthReportActivity;
import com.taldedor.ri.routinginspection.activity.SocietyListActivity;
import com.taldedor.ri.routinginspection.activity.supervision.BindUnitActivity;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionGriddingFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMyFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.BindUnitCreatBindFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.BindUnitHasFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeSafetyFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeSocietyFragment;
import org.robolectric.shadows.ShadowToast;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMainFragment;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The supervision and trade homes, reached by signing in. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionTest {

    /**
     * JUnit applies this rule around each test method in this class.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /** The fragment of that class in the activity, pages inside pages included. */
    static <T extends Fragment> T page(Activity home, Class<T> cls) {
        // The cast assumes the activity is a FragmentActivity; top-level fragments are searched
        // first, then their children.
        T f = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(), cls);
        if (f == null) {
            // Failing here, with the class name, points at the missing page instead of a
            // NullPointerException further on.
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return f;
    }

    /**
     * Depth-first search in list order: a fragment is tested before its children, so an outer
     * match wins over a nested one of the same class, and an earlier sibling's subtree is searched
     * before later siblings.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // Only added fragments are asked for their child manager; the rest are passed over.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Null means no fragment in this subtree matched; page turns that into an assertion error.
        return null;
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click in the same frame). */
    static void click(View v) {
        // performClick runs the listener synchronously, but work it posts to the main looper waits
        // until the idle below.
        v.performClick();
        // Draining the looper lets posted work finish and puts the next click in a later frame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Fragment f, int id) {
        // Assumes the fragment has a view and the id names a TextView; otherwise it throws.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** A danger record of a subordinate unit, found now. */
    public static void addDangerNow(String unitId, String title) {
        JsonObject d = new JsonObject();
        // nanoTime gives each call its own RecordID, so two records added in one test don't share
        // an id.
        d.addProperty("RecordID", "RT" + System.nanoTime());
        d.addProperty("unitId", unitId);
        d.addProperty("RecordTitleName", title);
        d.addProperty("Status", 1);
        // Same pattern the check in tradeHomeShowsDashboard relies on: StartTime starts with the
        // ISO date, so startsWith on a date or year prefix selects it.
        d.addProperty("StartTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        d.addProperty("AlertTypeID", "A02");
        // The record is only in the store; a screen sees it after it reloads, for example after
        // pickTime.
        Backend.store().add("dangers", d);
    }

    /** Opens the title's time filter and picks one row (0 今天, 1 本月, 2 本年). */
    static void pickTime(Activity home, int row) {
        // Tapping the title opens the period popup that the next line picks up.
        home.findViewById(R.id.tv_title).performClick();
        // Takes the most recently shown popup window, which is the one just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.data_list);
        // The row view is built from the adapter itself, and both position and id are the row
        // index, as the listener receives them.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void supervisionDashboardCountsSubordinateUnits() {
        ShadowLog.stream = System.out;
        AppRunner app = new AppRunner();
        // Signs in with this account and expects SupervisionActivity as the home.
        final Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        final SupervisionMainFragment main = page(home, SupervisionMainFragment.class);
        // Waits up to 8000 ms until both the total and the device list have loaded.
        app.runUntil(top -> text(main, R.id.tv_total_count).length() > 0
                && ((ListView) main.getView().findViewById(R.id.listview)).getCount() > 0, 8000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(home));
        // The supervision account is expected to oversee five units.
        assertEquals("5", text(main, R.id.tv_total_count));
        // one row a device system, 重点部位 left out
        int systems = Backend.store().where("pointTypes", t -> "".equals(t.get("parentTypeId").getAsString())
                && !"重点部位".equals(t.get("pointTypeName").getAsString())).size();
        ListView devices = main.getView().findViewById(R.id.listview);
        assertEquals(systems, devices.getCount());
        // Added before the period change so that the reload triggered by picking 本月 includes it.
        addDangerNow("U1002", "消防通道堵塞");
        pickTime(home, 1);
        app.runUntil(top -> "1".equals(text(main, R.id.tv_yinhuan_count)), 8000);
        // Expecting exactly 1 means the added record is the only danger counted for this month,
        // and it is still untreated.
        assertEquals("1", text(main, R.id.tv_yinhuan_count));
        assertEquals("1", text(main, R.id.tv_untreated));

        // 巡查完成情况：选一年前的今天，饼图按那天的巡查记录算
        JsonObject patrol = new JsonObject();
        patrol.addProperty("unitId", "U1001");
        // LocalDate.toString gives yyyy-MM-dd, the same date the picker will show after the year
        // is stepped back once.
        patrol.addProperty("date", java.time.LocalDate.now().minusYears(1).toString());
        patrol.addProperty("state", 1);
        Backend.store().add("unitPatrols", patrol);
        // Opens the date dialog; ShadowDialog then returns the dialog it created.
        click(main.getView().findViewById(R.id.tv_society_time));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog is taken to be the year.
        android.widget.NumberPicker year = InspectTaskTest.firstNumberPicker(picker.getWindow().getDecorView());
        year.setValue(year.getValue() - 1);
        // setValue does not call the change listener, so it is called by hand with the old value
        // (one year later) and the new one.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        // button1 is the dialog's positive button.
        click(picker.findViewById(android.R.id.button1));
        com.github.mikephil.charting.charts.PieChart day = main.getView().findViewById(R.id.mPieChart1);
        app.runUntil(top -> day.getData() != null
                && "已完成".equals(day.getData().getDataSet().getEntryForIndex(0).getLabel()), 5000);
        assertEquals("已完成", day.getData().getDataSet().getEntryForIndex(0).getLabel());
        // One completed patrol was added for that day, so the first slice has the value 1.
        assertEquals(1f, day.getData().getDataSet().getEntryForIndex(0).getValue(), 0f);
        // 本月饼图：还没选过扇区时点到空白处，什么也不打开
        com.github.mikephil.charting.charts.PieChart month = main.getView().findViewById(R.id.mPieChart2);
        app.runUntil(top -> month.getData() != null, 5000);
        long t = android.os.SystemClock.uptimeMillis();
        // A down at (1, 1) and an up 10 ms later make a tap on the chart's corner, away from any
        // slice.
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        app.runUntil(null, 0);
        // The home is still on top, so the tap opened no other screen.
        assertEquals(home, app.top());
    }

    @Test
    public void tickerOpensTheAlarmItShows() {
        AppRunner app = new AppRunner();
        // Same supervision account; the ticker is the alarm title shown in tv_name.
        final Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        final SupervisionMainFragment main = page(home, SupervisionMainFragment.class);
        app.runUntil(top -> text(main, R.id.tv_name).length() > 0, 8000);
        // a reload of the alarms starts the ticker over; the tap opens what it shows once it has ticked
        final int[] ticks = {0};
        ((TextView) main.getView().findViewById(R.id.tv_name)).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Counts each change of the ticker text after the watcher is attached.
                ticks[0]++;
            }
        });
        // Waits in real time, up to 10000 ms, for the ticker to change at least once.
        app.runUntilInRealTime(top -> ticks[0] > 0, 10000);
        String shown = text(main, R.id.tv_name);
        JsonObject danger = null;
        for (JsonObject d : Backend.store().list("dangers")) {
            // Keeps the last stored danger whose title ends the shown text; the test needs one to
            // match.
            if (shown.endsWith(d.get("RecordTitleName").getAsString())) {
                danger = d;
            }
        }
        click(main.getView().findViewById(R.id.ll_dannger));
        Activity detail = app.runUntilTop(DetailDangerActivity.class, 5000);
        // The detail screen must receive the RecordID of the danger that was on the ticker.
        assertEquals(danger.get("RecordID").getAsString(), detail.getIntent().getStringExtra("recordId"));
    }

    @Test
    public void tradeHomeShowsDashboard() {
        ShadowLog.stream = System.out;
        AppRunner app = new AppRunner();
        // Signs in with the trade account, whose home is TradeActivity.
        final Activity home = app.signIn("13805710002", "lina1234", TradeActivity.class);
        final TradeMainFragment main = page(home, TradeMainFragment.class);
        app.runUntil(top -> text(main, R.id.tv_total_count).length() > 0, 8000);
        System.out.println("TEXTS " + AppRunner.visibleTexts(home));
        // Three units are expected under this trade account.
        assertEquals("3", text(main, R.id.tv_total_count));
        // 隐患数是名下各单位（tradeUnitId 为 U2001）的
        java.util.Set<String> mine = new java.util.HashSet<>();
        for (JsonObject info : Backend.store().where("unitInfo", "tradeUnitId", "U2001")) {
            // Collects the ids of units whose tradeUnitId is U2001; only their dangers count on
            // this screen.
            mine.add(info.get("unitId").getAsString());
        }
        // 默认“今天”：只数今天发现的；换成“本年”后数本年的
        String today = java.time.LocalDate.now().toString();
        String found = String.valueOf(Backend.store().where("dangers",
                d -> mine.contains(d.get("unitId").getAsString()) && d.get("StartTime").getAsString().startsWith(today)).size());
        app.runUntil(top -> found.equals(text(main, R.id.tv_findAlarmNum)), 5000);
        assertEquals(found, text(main, R.id.tv_findAlarmNum));
        // The added danger counts only if U1001 is among the collected units; the expected figure
        // below is read from the store either way.
        addDangerNow("U1001", "疏散通道堆放杂物");
        pickTime(home, 2);
        // The first four characters of yyyy-MM-dd are the year, so this counts the chosen units'
        // dangers of the current year after picking 本年.
        String year = String.valueOf(Backend.store().where("dangers",
                d -> mine.contains(d.get("unitId").getAsString()) && d.get("StartTime").getAsString().startsWith(today.substring(0, 4))).size());
        app.runUntil(top -> year.equals(text(main, R.id.tv_findAlarmNum)), 5000);
        assertEquals(year, text(main, R.id.tv_findAlarmNum));
    }

    /** Taps one page of the home's bottom bar. */
    static void tab(AppRunner app, Activity home, int i) {
        ((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(i).performClick();
        // Gives the page switch up to 400 ms of main-looper work.
        app.runUntil(null, 400);
    }

    static void clickRecyclerRow(RecyclerView rv, int pos) {
        // With no window there is no layout pass, so measuring and laying out by hand at 1000 by
        // 3000 makes the RecyclerView create holders for the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so pos must be
        // within that area.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void tradeSafetyPageListsUnitsWithDangersOfThePeriod() {
        AppRunner app = new AppRunner();
        final Activity home = app.signIn("13805710002", "lina1234", TradeActivity.class);
        // The second bottom tab opens the safety page, titled 安全指数.
        tab(app, home, 1);
        assertEquals("安全指数", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        final TradeSafetyFragment safety = page(home, TradeSafetyFragment.class);
        final ExpandableListView list = safety.getView().findViewById(R.id.listview);
        addDangerNow("U1001", "疏散通道堆放杂物");
        // The added danger falls in 本月, so after the reload its unit is listed.
        pickTime(home, 1);
        app.runUntil(top -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0, 8000);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Exactly one group, holding the unit with a danger this month.
        assertEquals(1, groups.getGroupCount());
        TextView unit = groups.getChildView(0, 0, false, null, list).findViewById(R.id.tv_unit);
        assertEquals("杭州星河商贸有限公司", unit.getText().toString());
        safetyChildClick(list, 0, 0);
        Activity history = app.runUntilTop(HistoryDanngerActivity.class, 5000);
        // The history screen opens for the unit of the added danger.
        assertEquals("U1001", history.getIntent().getStringExtra("unitId"));
    }

    /**
     * Calls the list's child click listener directly, through the platform's private field, with a
     * null view and id 0, so the listener must not depend on either.
     */
    static void safetyChildClick(ExpandableListView list, int group, int child) {
        try {
            java.lang.reflect.Field f = ExpandableListView.class.getDeclaredField("mOnChildClickListener");
            f.setAccessible(true);
            ((ExpandableListView.OnChildClickListener) f.get(list)).onChildClick(list, null, group, child, 0);
        } catch (ReflectiveOperationException e) {
            // A failed reflective lookup or access fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    @Test
    public void gridAndSocietyOverviewPagesOpenTheUnitList() {
        AppRunner app = new AppRunner();
        // The grid page is checked on the supervision account, the society page on a second runner
        // signed in as the trade account.
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        tab(app, home, 2);
        assertEquals("网格化管理", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = page(home, SupervisionGriddingFragment.class).getView().findViewById(R.id.rv_vertical);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // The first grid row opens the unit list.
        clickRecyclerRow(rows, 0);
        app.runUntilTop(SocietyListActivity.class, 5000);

        AppRunner trade = new AppRunner();
        Activity tradeHome = trade.signIn("13805710002", "lina1234", TradeActivity.class);
        tab(trade, tradeHome, 2);
        assertEquals("社会单位", ((TextView) tradeHome.findViewById(R.id.tv_title)).getText().toString());
        // The society page's units are in the horizontal RecyclerView.
        RecyclerView units = page(tradeHome, TradeSocietyFragment.class).getView().findViewById(R.id.rv_horizontal);
        assertTrue(units.getAdapter().getItemCount() > 0);
        clickRecyclerRow(units, 0);
        trade.runUntilTop(SocietyListActivity.class, 5000);
    }

    @Test
    public void bindAndUnbindASubordinateUnit() {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        tab(app, home, 3);
        click(page(home, SupervisionMyFragment.class).getView().findViewById(R.id.ll_unitBind));
        final Activity bind = app.runUntilTop(BindUnitActivity.class, 5000);
        final ListView has = page(bind, BindUnitHasFragment.class).getView().findViewById(R.id.lv_unit);
        // The view with id lv_unit in this fragment may not be the ListView itself; listIn finds
        // the list.
        final ListView all = listIn(page(bind, BindUnitCreatBindFragment.class).getView().findViewById(R.id.lv_unit));
        app.runUntil(top -> all.getAdapter() != null && all.getAdapter().getCount() > 0, 5000);
        // Bound units of this account are agents rows with EID E3001; the bound list must match
        // that count.
        final int before = Backend.store().where("agents", "EID", "E3001").size();
        app.runUntil(top -> has.getAdapter().getCount() == before, 5000);
        assertEquals(before, has.getAdapter().getCount());
        // 城市 before 省份: the app's check
        click(page(bind, BindUnitCreatBindFragment.class).getView().findViewById(R.id.tv_city));
        // Picking a city before a province is refused with this toast.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        // the first unit not bound yet
        View row = null;
        // Builds row views from the adapter until it reaches one whose button reads 绑定, meaning
        // not bound yet.
        for (int i = 0; row == null && i < all.getAdapter().getCount(); i++) {
            View r = all.getAdapter().getView(i, null, all);
            row = "绑定".equals(((TextView) r.findViewById(R.id.tv_bind)).getText().toString()) ? r : null;
        }
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        click(row.findViewById(R.id.tv_bind));
        // Binding adds one row to the bound list and one agents record.
        app.runUntil(top -> has.getAdapter().getCount() == before + 1, 5000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Backend.store().where("agents", "EID", "E3001").size());
        // The new binding is expected last, at index before.
        View bound = has.getAdapter().getView(before, null, has);
        assertEquals(name, ((TextView) bound.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the button of the same unit in the bound list unbinds it, restoring both counts.
        click(bound.findViewById(R.id.tv_bind));
        app.runUntil(top -> has.getAdapter().getCount() == before, 5000);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.store().where("agents", "EID", "E3001").size());
    }

    static ListView listIn(View v) {
        // Falls back to the helper in InspectTaskTest when v is not itself a ListView.
        return v instanceof ListView ? (ListView) v : InspectTaskTest.list(v);
    }

    @Test
    public void monthReportOfTheArea() throws Exception {
        AppRunner app = new AppRunner();
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        tab(app, home, 3);
        // The area monthly report is opened from the My tab.
        click(page(home, SupervisionMyFragment.class).getView().findViewById(R.id.ll_detail_report));
        Activity report = app.runUntilTop(MonthReportActivity.class, 5000);
        String url = shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl();
        java.time.LocalDate today = java.time.LocalDate.now();
        // The report URL must start at the first day of the current month and name unit U3001.
        assertTrue(url, url.contains("startTime=" + today.withDayOfMonth(1)) && url.contains("unitId=U3001"));
        // the page asks the report service for its figures with the parameters after "#/?"
        String page = read(url.substring(0, url.indexOf('#')));
        assertTrue(page.contains("区域月度报告"));
        String base = url.substring(0, url.indexOf('#'));
        // The first '?' is the one after "#/", so for base#/?a=1 the request becomes base +
        // "report?a=1".
        JsonObject data = com.google.gson.JsonParser.parseString(read(base + "report?" + url.substring(url.indexOf('?') + 1)))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(5, data.get("unitNum").getAsInt());
        String month = today.toString().substring(0, 7);
        // taskNum must equal the patrol tasks whose startTime starts with yyyy-MM of this month.
        assertEquals(Backend.store().where("patrolTasks", t -> t.get("startTime").getAsString().startsWith(month)).size(),
                data.get("taskNum").getAsInt());
    }

    public static String read(String url) throws java.io.IOException {
        // try-with-resources closes the stream even when reading fails; the whole body is decoded
        // as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
