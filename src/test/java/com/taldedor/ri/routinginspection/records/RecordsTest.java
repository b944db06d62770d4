/*
 * Robolectric tests for the society unit's record screens. Each test signs in, switches to the
 * unit tab and taps one entry, then drives the opened screen through its views. It checks the
 * visible texts and toasts, and the rows the Backend store holds. openFromUnitTab must run before
 * any test step that reopens an entry, because it sets home and those later taps reuse it.
 * waitForText then holds the test until an expected text appears on the top screen. Two tests stop
 * the Backend to reach the load-failure toast and call AppRunner.backend() in a finally block, so
 * that call runs whether the offline checks pass or fail.
 */
package com.taldedor.ri.routinginspection.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.h.widget.pulltorefresh.PullToRefreshListView;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.FireControlStandardActivity;
import com.taldedor.ri.routinginspection.activity.society.ManageCarActivity;
import com.taldedor.ri.routinginspection.activity.society.ManageDutyActivity;
import com.taldedor.ri.routinginspection.activity.society.SyetemActivity;
import com.taldedor.ri.routinginspection.activity.society.SyetemInfoActivity;
import com.taldedor.ri.routinginspection.activity.society.WeibaoAddActivity;
import com.taldedor.ri.routinginspection.activity.society.WeibaoRecordActivity;
import com.taldedor.ri.routinginspection.activity.society.WeibaoSelectDeviceActivity;
import com.taldedor.ri.routinginspection.activity.society.ZijianZichaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The society unit's records, opened from the unit profile tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * JUnit makes a new instance for each test method, so every test gets its own runner and its
     * own home field; home stays null until openFromUnitTab runs.
     */
    private final AppRunner app = new AppRunner();
    /** the society home, once signed in */
    private Activity home;

    /**
     * A tap as the user makes it: the click, then the main looper runs what it posted (ButterKnife's
     * click handlers ignore further clicks until their re-enable message has run).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 张伟 (A1001, U102) signs in; the unit profile tab's entry with the given id is tapped. */
    private Activity openFromUnitTab(int entryId, Class<? extends Activity> screen) {
        home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        tap(home.findViewById(R.id.rb_unit));
        tap(home.findViewById(entryId));
        // Waits up to 5000 ms for the entry's screen to be on top; if another screen or none came
        // up, the assertion message names the actual top screen.
        Activity top = app.runUntilTop(screen, 5000);
        assertTrue("top is " + top, screen.isInstance(top));
        return top;
    }

    /**
     * Waits up to 8000 ms until the top screen shows the given text, then returns every visible
     * text of that screen. On timeout the assertion message lists what was visible. The predicate
     * checks a != null because the runner can report no top screen while it runs.
     */
    private List<String> waitForText(final String text) {
        Activity top = app.runUntil(a -> a != null && AppRunner.visibleTexts(a).contains(text), 8000);
        List<String> texts = AppRunner.visibleTexts(top);
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    @Test
    public void rulesListTheUnitsRecordsOfTheirTypeAndOpenOne() {
        Activity rules = openFromUnitTab(R.id.tv_syetem, SyetemActivity.class);
        // Waiting on one expected title first makes sure the list has loaded before the checks
        // below run; checked too early, the absence check would pass on an empty list.
        List<String> texts = waitForText("防火巡查检查制度");
        assertTrue(texts.toString(), texts.contains("消防安全教育培训制度"));
        assertTrue(texts.toString(), !texts.contains("消防控制室值班员职责"));   // type 2: 岗位职责

        ListView list = rules.findViewById(R.id.listview);
        // Clicks row 0 with position 0 and id 0, the first rule in the list; the detail screen
        // must then show that same title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity info = app.runUntilTop(SyetemInfoActivity.class, 3000);
        assertTrue(AppRunner.visibleTexts(info).toString(), AppRunner.visibleTexts(info).contains("防火巡查检查制度"));
    }

    @Test
    public void tradeStandardsShowOneTabPerTypeWithItsStandards() throws IOException {
        Activity standards = openFromUnitTab(R.id.tv_hybz, FireControlStandardActivity.class);
        List<String> texts = waitForText("商场疏散通道管理标准");
        assertTrue(texts.toString(), texts.contains("商场市场") && texts.contains("仓储物流"));
        assertTrue(texts.toString(), !texts.contains("学生宿舍用电规定"));

        // 没有网络时再打开：提示加载失败
        Backend.stop();
        try {
            // The home screen is still alive under the first standards screen, so tapping its
            // entry again opens a second standards screen while the backend is down.
            tap(home.findViewById(R.id.tv_hybz));
            // Both conditions are needed: the new screen instance must be on top (a != standards
            // excludes the first one), and the latest toast must be the load-failure text.
            app.runUntil(a -> a instanceof FireControlStandardActivity && a != standards
                    && "加载失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRunner.backend();
        }
    }

    @Test
    public void vehiclesListTheUnitsCars() {
        openFromUnitTab(R.id.tv_manage_car, ManageCarActivity.class);
        List<String> texts = waitForText("微型消防车");
        assertTrue(texts.toString(), texts.contains("车牌号:浙A·D3321"));
        assertTrue(texts.toString(), !texts.contains("校车"));
    }

    /** 周敏 signs in with server code Code_Made: the duty entry shows; today's people come from the weekly plans. */
    @Test
    public void dutyRosterShowsTodaysPeopleFromTheWeeklyPlans() {
        Activity home = app.signIn("13805710021", "zhoumin21", SocietyActivity.class);
        tap(home.findViewById(R.id.rb_unit));
        // For this account's server code the duty entry is VISIBLE; the next test expects
        // INVISIBLE, not GONE, for another account.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_manage_duty).getVisibility());
        tap(home.findViewById(R.id.tv_manage_duty));
        assertTrue(app.runUntilTop(ManageDutyActivity.class, 5000) instanceof ManageDutyActivity);
        // The expected person depends on the device's current weekday. DAY_OF_WEEK is compared
        // with MONDAY, WEDNESDAY and FRIDAY, and any other day, weekends included, expects the
        // other person. The person not expected must then be absent.
        Calendar today = Calendar.getInstance();
        int weekday = today.get(Calendar.DAY_OF_WEEK);
        boolean monWedFri = weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY;
        List<String> texts = waitForText(monWedFri ? "陈静" : "赵磊");
        assertTrue(texts.toString(), !texts.contains(monWedFri ? "赵磊" : "陈静"));
        assertTrue(texts.toString(), !texts.contains("孙丽"));     // 她的排班到 2024 年底为止
        // The date heading must match the current date; Calendar.MONTH counts from 0, hence the
        // +1, so MONTH 2 yields "3月", and the day is not zero-padded.
        assertTrue(texts.toString(), texts.contains(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1)
                + "月" + today.get(Calendar.DAY_OF_MONTH) + "日"));
    }

    @Test
    public void dutyEntryIsHiddenForOtherServerCodes() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_manage_duty).getVisibility());
    }

    @Test
    public void quarterlySelfCheckSavesEveryItemAndReadsItBack() {
        Activity screen = openFromUnitTab(R.id.tv_zijian_zicha, ZijianZichaActivity.class);
        // The predicate is never true, so the screen gets the full 1000 ms to load before Save is
        // pressed with nothing chosen.
        app.runUntil(a -> false, 1000);
        tap(screen.findViewById(R.id.btn_save));
        // A save with no status chosen must be refused with the toast asking for every item's
        // status first.
        assertEquals("请完成所有检查项的完成状态选择后再保存", ShadowToast.getTextOfLatestToast());

        // Taps the finish option of items 0 to 8 in turn. The options are looked up again on each
        // pass, depth-first from the decor view, so the index always points into the views as they
        // stand after the previous tap.
        for (int i = 0; i < 9; i++) {
            List<View> finish = new ArrayList<>();
            find(screen.getWindow().getDecorView(), R.id.rb_zijian_finish, finish);
            assertEquals(9, finish.size());
            tap(finish.get(i));
            app.runUntil(a -> false, 200);
        }
        assertTrue(AppRunner.visibleTexts(screen).contains("已完成"));
        assertTrue(!AppRunner.visibleTexts(screen).contains("未选择"));
        tap(screen.findViewById(R.id.btn_save));
        // A successful save closes the screen, so isFinishing is the signal that the save came
        // back; the success toast is checked after it.
        app.runUntil(a -> screen.isFinishing(), 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH runs 0 to 11, so MONTH / 3 + 1 gives quarters 1 to 4: for example MONTH 4
        // gives 4 / 3 + 1 = 2.
        String quarter = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) / 3 + 1);
        // Only rows for this unit, year and quarter are counted, so tasks for other units or
        // periods cannot change the count of nine; each of those rows must hold TaskStatus "1".
        List<JsonObject> saved = Backend.store().where("inspectTasks", r -> "U1001".equals(Store.str(r, "UnitID"))
                && year.equals(Store.str(r, "year")) && quarter.equals(Store.str(r, "Quarter")));
        assertEquals(9, saved.size());
        for (JsonObject row : saved) {
            assertEquals("1", Store.str(row, "TaskStatus"));
        }

        // Reopening from home yields a new instance (a != screen), which must read the statuses
        // back: nine done and a 100.00% rate.
        tap(home.findViewById(R.id.tv_zijian_zicha));
        Activity again = app.runUntil(a -> a instanceof ZijianZichaActivity && a != screen, 5000);
        waitForText("已完成：9");
        assertTrue(AppRunner.visibleTexts(again).contains("100.00%\n完成率"));
    }

    /** 联网设备 -> choose a device -> fill in, two photos -> the record is stored and listed. */
    @Test
    public void maintenanceRecordIsAddedForAChosenDeviceAndListed() throws IOException {
        Activity records = openFromUnitTab(R.id.tv_weibao, WeibaoRecordActivity.class);
        tap(records.findViewById(R.id.btn_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_web_device));
        Activity select = app.runUntilTop(WeibaoSelectDeviceActivity.class, 5000);
        assertTrue(select instanceof WeibaoSelectDeviceActivity);
        ListView devices = select.findViewById(R.id.lv_device);
        // Waits for the first device row, reads its number, and checks in the store that this
        // device belongs to unit U1001.
        app.runUntil(a -> devices.getChildCount() > 0, 8000);
        String deviceNum = ((TextView) devices.getChildAt(0).findViewById(R.id.tv_select_device_num)).getText().toString();
        JsonObject device = Backend.store().first("devices", "deviceNum", deviceNum);
        assertEquals("U1001", Store.str(device, "unitId"));
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        WeibaoAddActivity add = (WeibaoAddActivity) app.runUntilTop(WeibaoAddActivity.class, 5000);
        // The add form must arrive filled with the chosen device's number and its stored name.
        assertEquals(deviceNum, ((EditText) add.findViewById(R.id.et_code)).getText().toString());
        assertEquals(Store.str(device, "deviceName"), ((EditText) add.findViewById(R.id.et_name)).getText().toString());

        tap(add.findViewById(R.id.et_weibao_time));
        // android.R.id.button1 is the dialog's positive button, so the date dialog's preset date
        // is accepted.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        ((EditText) add.findViewById(R.id.et_weibao_content)).setText("年度检测");
        ((EditText) add.findViewById(R.id.et_error_content)).setText("无");
        ((EditText) add.findViewById(R.id.et_handle_result)).setText("合格");
        // With all text fields filled but no photos, submit must be refused with the empty
        // before-photo toast.
        tap(add.findViewById(R.id.btn_sub));
        assertEquals("维保前图片不能为空", ShadowToast.getTextOfLatestToast());

        // Permissions are granted before the photo taps, since pickPhoto asserts that each tap
        // starts an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        pickPhoto(add, R.id.image_before, "before.jpg");
        pickPhoto(add, R.id.image_after, "after.jpg");
        tap(add.findViewById(R.id.btn_sub));
        app.runUntil(a -> add.isFinishing(), 8000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Exactly one maintenance row must exist for the device, with the typed content, user id
        // E1001, and an after-image id that matches a row in the files table.
        List<JsonObject> stored = Backend.store().where("maintenances", "DeviceNum", deviceNum);
        assertEquals(1, stored.size());
        assertEquals("年度检测", Store.str(stored.get(0), "MainContent"));
        assertEquals("E1001", Store.str(stored.get(0), "MainUserId"));
        assertNotNull(Backend.store().first("files", "FileID", Store.str(stored.get(0), "AfterimgId")));

        // 再次打开维保记录（本月）：新记录在列表里
        tap(home.findViewById(R.id.tv_weibao));
        app.runUntil(a -> a instanceof WeibaoRecordActivity && a != records, 5000);
        // The new list row reads the device name followed by its number in full-width parentheses.
        waitForText(Store.str(device, "deviceName") + "（" + deviceNum + "）");

        // 没有网络时下拉刷新：刷新头收起，提示加载失败
        PullToRefreshListView pull = app.top().findViewById(R.id.lv_weibao);
        Backend.stop();
        try {
            // Starts a refresh from code, with no gesture, while the backend is down; the header
            // must collapse again and the load-failure toast must show.
            pull.doPullRefreshing(false, 0);
            app.runUntil(a -> !pull.isPullRefreshing(), 5000);
            assertTrue(!pull.isPullRefreshing());
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRunner.backend();
        }
    }

    /** The picker stand-in's answer, as the system returns it to the screen that asked. */
    private void pickPhoto(Activity activity, int imageId, String name) throws IOException {
        tap(activity.findViewById(imageId));
        // The image tap must come first, because it queues the result request read here; null
        // means the tap started nothing.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes are enough to make a real file at the path handed back.
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Answers that same request intent with RESULT_OK and a SELECTED_PHOTOS string list
        // holding the one file path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /**
     * Walks the view tree depth-first, adding a view whose id matches before visiting its
     * children; the list therefore follows layout order, and an id that matches nothing leaves out
     * unchanged.
     */
    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
