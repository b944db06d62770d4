/*
 * Robolectric tests that sign in as one unit user who lands on NinePlaceActivity, then drive its
 * screens by clicks: the dashboard counts, the scan flow, the whole-site and single-point
 * self-checks, the record tab and the news reader. Each test starts from signIn or
 * signInKeepingRecords. It waits on AppRunner.runUntil or runUntilTop for loads to land, then
 * asserts on view text, toasts and rows in the in-memory Backend store. Two helpers drive the
 * camera and the scanner: takePhoto writes a real JPEG where the app asked for it and returns the
 * result, and scan types a code into CaptureActivity and hands its result to home. JUnit builds a
 * fresh instance per test, so the rule and the AppRunner field never carry state between tests.
 */
package com.taldedor.ri.routinginspection.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.ChedkedActivity;
import com.taldedor.ri.routinginspection.activity.InspectActivity;
import com.taldedor.ri.routinginspection.activity.NewsInfoActivity;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.SitePlaceInspectActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.DetailRecordActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NewsListActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.SafetySelfActivity;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.List;

import backend.Backend;

/**
 * 九小场所：刘洋 13805710004 登录后进入 NinePlaceActivity，各页面经点击到达。
 */
@RunWith(RobolectricTestRunner.class)
public class NinePlaceTest {

    /**
     * Applied around every test method in this class.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * Drives the app for one test: sign-in, launch, and the polling waits that every helper below
     * relies on.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void logToOutput() {
        // Sends the Log output that Robolectric captures to stdout, so app log lines show up next
        // to test failures.
        ShadowLog.stream = System.out;
    }

    /** 点击后让主线程跑一下，ButterKnife 的防连点开关随之复位 */
    private static void click(View v) {
        v.performClick();
        // Only the main looper is idled here, so work the click hands to other threads still needs
        // app.runUntil to finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NinePlaceActivity signIn() {
        // Camera and storage permissions are granted before sign-in, so the photo and scan paths
        // in every test find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The assert message names whatever activity ended up on top, which is the first clue when
        // sign-in routes somewhere else.
        Activity top = app.signIn("13805710004", "liuyang88", NinePlaceActivity.class);
        assertTrue("top is " + top, top instanceof NinePlaceActivity);
        return (NinePlaceActivity) top;
    }

    /** 登录，但不把后台记录重置回种子数据（测试先放好的记录留着） */
    private NinePlaceActivity signInKeepingRecords() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Instead of calling app.signIn, the credentials are written straight into UserHelper and
        // the app is launched cold. runUntilTop then allows 15 s, the longest wait in this class,
        // for the home page to appear.
        com.taldedor.ri.routinginspection.helper.UserHelper.setNameAndPwd("13805710004", "liuyang88", "", "");
        app.launch();
        Activity top = app.runUntilTop(NinePlaceActivity.class, 15000);
        assertTrue("top is " + top, top instanceof NinePlaceActivity);
        return (NinePlaceActivity) top;
    }

    private static String text(Activity a, int id) {
        // The id must resolve to a TextView or a subclass such as EditText: a missing id throws
        // NullPointerException and another view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void runUntilText(final Activity a, final int id, final String want) {
        // Polls for up to 8 s. The match uses contains, not equals, so a wanted "1天" would also
        // match "11天".
        app.runUntil(top -> text(a, id).contains(want), 8000);
        // Checking again after the wait turns a timeout into a failure message that shows the
        // actual text.
        assertTrue(text(a, id) + " should contain " + want, text(a, id).contains(want));
    }

    /** 相机拍下一张照片：把图片写到 App 给的输出位置，再把结果交回发起拍照的页面 */
    private void takePhoto(Activity page) throws Exception {
        takePhoto(page, page);
    }

    /** 同上，结果交给 resultTo（发起拍照的页面被系统回收后重建的那个） */
    private void takePhoto(Activity page, Activity resultTo) throws Exception {
        Intent camera = null;
        ShadowActivity.IntentForResult forResult;
        // Drains every intent this page started for a result and keeps the last image-capture one.
        // The other queued intents are consumed and dropped, so a later call cannot see them.
        while ((forResult = shadowOf(page).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(forResult.intent.getAction())) {
                camera = forResult.intent;
            }
        }
        // Fails fast if the page never asked for the camera, for example because an earlier check
        // rejected the tap.
        assertNotNull("camera not started", camera);
        // 输出位置是 FileProvider 的 external 根下的文件（file_paths.xml）
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        List<String> segments = out.getPathSegments();
        // Example: a Uri path /external/Pictures/a.jpg has first segment "external", so the file
        // becomes Pictures/a.jpg under external storage. Any other first segment means the Uri
        // path is used as an absolute file path.
        File file = "external".equals(segments.get(0))
                ? new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()))
                : new File(out.getPath());
        // A 40x30 bitmap compressed to JPEG at quality 80 gives the app a real, decodable image.
        // The parent directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        // Delivers RESULT_OK with a null data intent, so the receiving page can only find the
        // photo at the output location it chose itself.
        shadowOf(resultTo).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** 自查点列表：展开类型组，点组里的第 position 个自查点 */
    private static void clickPoint(ExpandableListView list, int group, int position) {
        // Each group has a single child, child 0, whose GridView holds all the points of that
        // type, so position indexes a cell inside that grid and not a list row.
        list.expandGroup(group);
        View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        GridView grid = child.findViewById(R.id.gridView);
        // The cell view is built fresh from the adapter with no convertView, and the grid's item
        // listener receives id equal to position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** 组里第一个自查点的状态圆点的背景 */
    private static int pointState(ExpandableListView list, int group) {
        GridView grid = list.getExpandableListAdapter().getChildView(group, 0, true, null, list).findViewById(R.id.gridView);
        View state = grid.getAdapter().getView(0, null, grid).findViewById(R.id.view);
        // Reports the drawable resource the dot's background was inflated from, so callers compare
        // it with ids such as R.drawable.shape_circle_yellow.
        return shadowOf(state.getBackground()).getCreatedFromResId();
    }

    private static int groupOf(ExpandableListView list, String typeName) {
        // Finds the group by its exact title instead of assuming an index. The first match wins,
        // and a name that is missing fails the test with AssertionError.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View v = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            if (typeName.equals(((TextView) v.findViewById(R.id.title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no group " + typeName);
    }

    private void waitForGroups(ExpandableListView list, int count) {
        // The adapter can still be null or only partly filled when the page first appears, so both
        // conditions are polled for up to 5 s.
        app.runUntil(top -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == count, 5000);
        assertEquals(count, list.getExpandableListAdapter().getGroupCount());
    }

    private void clickText(Activity a, String word) {
        // Waits for a TextView whose whole text equals word anywhere under the decor view, then
        // taps it through click so the main looper runs afterwards.
        app.runUntil(top -> findText(a.getWindow().getDecorView(), word) != null, 5000);
        View v = findText(a.getWindow().getDecorView(), word);
        assertNotNull("no view with " + word, v);
        click(v);
    }

    private static View findText(View v, String word) {
        // Depth-first search in child index order that returns the first exact match, not a
        // substring match. Visibility is not checked, so hidden views are searched too.
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 扫一扫：在扫码页输入码（相机的替身），把扫码结果交回首页 */
    private Activity scan(NinePlaceActivity home, String code) {
        // Taps the title bar's left icon, then takes the result request that home queued so it can
        // be replayed to home by hand later.
        click(home.findViewById(R.id.icon_left));
        Activity capture = app.runUntilTop(CaptureActivity.class, 5000);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        click(capture.findViewById(R.id.btn_confirm));
        // Confirming with the code field still empty must only prompt, leaving the capture page
        // open for the real code.
        assertEquals("请输入二维码内容", ShadowToast.getTextOfLatestToast());
        ((EditText) capture.findViewById(R.id.et_code)).setText(code);
        click(capture.findViewById(R.id.btn_confirm));
        assertTrue(capture.isFinishing());
        // Robolectric does not pass results between activities on its own, so the finished capture
        // page's result code and intent are delivered to home directly.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    // ------------------------------------------------------------------ home, ticker and scan

    @Test
    public void homeDashboardTickerAndScan() {
        NinePlaceActivity home = signIn();
        LocalDate today = LocalDate.now();
        // 本月目标天数 = 今天是几号；本月还没有自查记录
        runUntilText(home, R.id.tv_target, today.getDayOfMonth() + "天");
        // With no self-check yet this month, the not-inspected count equals the target. For
        // example, on the 17th both read "17天" and done reads "0天".
        assertEquals("0天", text(home, R.id.tv_already_inspect));
        assertEquals(today.getDayOfMonth() + "天", text(home, R.id.tv_no_inspect));
        // 物联设备按类型计数，"重点部位"不列出
        ListView devices = home.findViewById(R.id.listview);
        app.runUntil(top -> devices.getAdapter() != null, 5000);
        // Two type rows are expected. Each label carries its device count in parentheses, like the
        // (3) checked next.
        assertEquals(2, devices.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(home).toString(), AppRunner.visibleTexts(home).contains("独立式烟感(3)"));
        // 案例警示、消防常识各取最新 3 条
        ListView cases = home.findViewById(R.id.lv_case);
        app.runUntil(top -> cases.getAdapter() != null, 5000);
        assertEquals(3, cases.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(home).contains("违规动火作业引燃装修材料"));
        // 未读通知：角标为未读数，滚动条只放未读的
        runUntilText(home, R.id.tv_name, "消防安全培训安排");
        // The ticker text is polled first because notices arrive after the home page shows; by
        // then the badge must read one and be visible.
        assertEquals("1", text(home, R.id.tv_num_msg));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_num_msg).getVisibility());

        // 扫一扫：扫到自查点的码，打开该点的自查页
        scan(home, "P4002");
        Activity safety = app.runUntilTop(SafetySelfActivity.class, 5000);
        assertTrue("top is " + safety, safety instanceof SafetySelfActivity);
        // The point name and description confirm that the scanned point's own data was loaded, not
        // another point of the same unit.
        assertEquals("灭火器", text(safety, R.id.tv_point));
        assertTrue(text(safety, R.id.tv_describe).startsWith("压力表指针在绿区"));
    }

    @Test
    public void scanOfUnknownCodeOpensNothing() {
        NinePlaceActivity home = signIn();
        scan(home, "X-9999");
        // The toast is polled because it can appear only after home handles the scan result. Home
        // must stay on top, with no page opened for the unknown code.
        app.runUntil(top -> "请扫描自查点的二维码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("请扫描自查点的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof NinePlaceActivity);
    }

    // ------------------------------------------------------------------ whole-site self-check

    @Test
    public void wholeSiteSelfCheck() throws Exception {
        NinePlaceActivity home = signIn();
        // Waits for the zero count to load first, so the later change to one day can only come
        // from this test's submission.
        runUntilText(home, R.id.tv_already_inspect, "0天");
        click(home.findViewById(R.id.iv_zijian));
        SitePlaceInspectActivity site = (SitePlaceInspectActivity) app.runUntilTop(SitePlaceInspectActivity.class, 5000);
        ListView list = site.findViewById(R.id.lv_inspect);
        app.runUntil(top -> list.getAdapter() != null, 5000);
        // 单位有自查点的 4 个类型
        assertEquals(4, list.getAdapter().getCount());
        // 没有照片不能提交
        click(site.findViewById(R.id.btn_submit));
        // The first row without a photo stops the submit, and the toast names that row's type.
        assertEquals("灭火器图片不可为空", ShadowToast.getTextOfLatestToast());

        // Taken after the rejected submit. The new records are later read back as subList(before,
        // before + 4), in the order the store lists them.
        int before = Backend.store().list("selfChecks").size();
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row 1 (safety exits) is the only one marked abnormal. The assertions below expect
            // its state 2 against state 1 for the extinguisher row.
            if (i == 1) {
                click(row.findViewById(R.id.rb_abnormal));     // 安全出口：异常
            }
            GridView grid = row.findViewById(R.id.gridView);
            // The add cell is always the last position, count - 1. A null view is passed, so only
            // the position reaches the listener.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // "添加"格
            takePhoto(site);
            // Lets 200 ms of app work run so the photo is taken in before the next row opens the
            // camera.
            app.runUntil(null, 200);
        }
        // 相机开着时系统回收了本页：重建的页面收下这张照片（加在最后一行），已拍的照片和异常选择都还在
        View last = list.getAdapter().getView(3, null, list);
        GridView lastGrid = last.findViewById(R.id.gridView);
        lastGrid.performItemClick(null, lastGrid.getAdapter().getCount() - 1, 0);
        // The camera is started from the old page first, then site.recreate() replaces it. The
        // test waits for the static SitePlaceInspectActivity.inspectActivity to point at the new
        // instance, reads the capture intent from the old page, and delivers the photo to the new
        // one.
        site.recreate();
        app.runUntil(top -> SitePlaceInspectActivity.inspectActivity != null && SitePlaceInspectActivity.inspectActivity != site, 2000);
        SitePlaceInspectActivity again = SitePlaceInspectActivity.inspectActivity;
        takePhoto(site, again);
        app.runUntil(null, 200);
        click(again.findViewById(R.id.btn_submit));
        // Submitting from the recreated page must finish it within 8 s, which waits for every
        // record to be written.
        app.runUntil(top -> again.isFinishing(), 8000);
        assertTrue(again.isFinishing());
        // 每个类型一条记录，最后一行两张照片、其余各一张，安全出口为异常
        assertEquals(before + 4, Backend.store().list("selfChecks").size());
        int twoPhotos = 0;
        for (JsonObject check : Backend.store().list("selfChecks").subList(before, before + 4)) {
            // files is a comma-separated list, so "a.jpg,b.jpg" splits into 2. Exactly one of the
            // four new records may have two photos, the last row's pair.
            twoPhotos += check.get("files").getAsString().split(",").length == 2 ? 1 : 0;
        }
        assertEquals(1, twoPhotos);
        // Titles are stored with the whole-site prefix and the type name, which is how each row's
        // record is found here.
        JsonObject exit = Backend.store().first("selfChecks", "titleName", "全场自查·安全出口");
        assertEquals(2, exit.get("state").getAsInt());
        assertEquals(1, exit.get("files").getAsString().split(",").length);
        assertEquals(1, Backend.store().first("selfChecks", "titleName", "全场自查·灭火器").get("state").getAsInt());
        // 首页重新计数：今天已自查
        runUntilText(home, R.id.tv_already_inspect, "1天");

        // 安全自查页（InspectActivity）列出同样 4 个类型，点"添加"格由本页打开相机
        InspectActivity inspect = (InspectActivity) app.start(new Intent(home, InspectActivity.class));
        ListView types = inspect.findViewById(R.id.lv_inspect);
        app.runUntil(top -> types.getAdapter() != null, 5000);
        assertEquals(4, types.getAdapter().getCount());
        GridView grid = types.getAdapter().getView(0, null, types).findViewById(R.id.gridView);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(inspect).getNextStartedActivityForResult().intent.getAction());
    }

    // ------------------------------------------------------------------ one self-check point

    @Test
    public void selfCheckOnePoint() throws Exception {
        NinePlaceActivity home = signIn();
        click(home.findViewById(R.id.rb_self_inspection));
        // The title confirms that the tab switched before the point list is read.
        assertEquals("安全自查", text(home, R.id.tv_title));
        ExpandableListView points = home.findViewById(R.id.elv_polling_site);
        waitForGroups(points, 4);
        clickPoint(points, groupOf(points, "灭火器"), 0);
        SafetySelfActivity safety = (SafetySelfActivity) app.runUntilTop(SafetySelfActivity.class, 5000);

        // 异常：选异常项、写描述、拍一张照片后提交
        click(safety.findViewById(R.id.rb_abnormal));
        ListView abnormal = safety.findViewById(R.id.listview);
        app.runUntil(top -> abnormal.getAdapter() != null, 5000);
        // This point type offers three abnormal options. Child 0 is clicked only once the list has
        // laid out at least one child row.
        assertEquals(3, abnormal.getAdapter().getCount());
        app.runUntil(top -> abnormal.getChildCount() > 0, 2000);
        abnormal.performItemClick(abnormal.getChildAt(0), 0, 0);        // 压力不足
        ((EditText) safety.findViewById(R.id.et_describe)).setText("压力表指针在红区");
        GridView photos = safety.findViewById(R.id.gridView);
        // While no photo exists, cell 0 is the add cell. After one photo arrives the grid holds
        // two cells, the photo and the add cell.
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.imageview_image));
        takePhoto(safety);
        app.runUntil(top -> photos.getAdapter().getCount() == 2, 5000);
        assertEquals(2, photos.getAdapter().getCount());
        click(safety.findViewById(R.id.btn_add));
        app.runUntil(top -> safety.isFinishing(), 8000);
        assertTrue(safety.isFinishing());

        // The record is found by its description. State 2 is the abnormal state, abnormalInfos
        // holds the chosen option's text, and files holds one entry.
        JsonObject check = Backend.store().first("selfChecks", "describe", "压力表指针在红区");
        assertEquals("P4002", check.get("pointId").getAsString());
        assertEquals(2, check.get("state").getAsInt());
        assertEquals("压力不足", check.get("abnormalInfos").getAsString());
        assertEquals(1, check.get("files").getAsString().split(",").length);

        // 列表重新读取：该点今天为异常（黄点）
        int group = groupOf(points, "灭火器");
        // Polled for up to 8 s because the list only reloads after the self-check page closes.
        app.runUntil(top -> pointState(points, group) == R.drawable.shape_circle_yellow, 8000);
        assertEquals(R.drawable.shape_circle_yellow, pointState(points, group));

        // 修改自查点名称
        clickPoint(points, group, 0);
        SafetySelfActivity edit = (SafetySelfActivity) app.runUntilTop(SafetySelfActivity.class, 5000);
        // Lets 400 ms of pending page work run before the edit action is looked for.
        app.runUntil(null, 400);
        clickText(edit, "修改");
        // The rename dialog is whatever dialog was shown last. Confirming it closes the page and
        // rewrites pointName in selfCheckPoints.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_self_inspection_name)).setText("收银台灭火器");
        click(dialog.findViewById(R.id.btn_sure));
        app.runUntil(top -> edit.isFinishing(), 5000);
        assertEquals("收银台灭火器", Backend.store().first("selfCheckPoints", "pointId", "P4002").get("pointName").getAsString());
    }

    /** 自查页的输入检查：描述、照片、异常项，修改时的名称；都不提交 */
    @Test
    public void selfCheckInputChecks() {
        NinePlaceActivity home = signIn();
        click(home.findViewById(R.id.rb_self_inspection));
        ExpandableListView points = home.findViewById(R.id.elv_polling_site);
        waitForGroups(points, 4);
        clickPoint(points, groupOf(points, "安全出口"), 0);
        SafetySelfActivity safety = (SafetySelfActivity) app.runUntilTop(SafetySelfActivity.class, 5000);
        app.runUntil(null, 400);
        int before = Backend.store().list("selfChecks").size();
        // The checks run in order, and each rejected tap writes nothing. In abnormal mode a
        // missing abnormal item is reported ahead of the missing photo, which was already reported
        // in normal mode.
        click(safety.findViewById(R.id.btn_add));
        assertEquals("请输入自查描述信息", ShadowToast.getTextOfLatestToast());
        ((EditText) safety.findViewById(R.id.et_describe)).setText("出口畅通");
        click(safety.findViewById(R.id.btn_add));
        assertEquals("请上传现场照片", ShadowToast.getTextOfLatestToast());
        click(safety.findViewById(R.id.rb_abnormal));
        ListView abnormal = safety.findViewById(R.id.listview);
        app.runUntil(top -> abnormal.getAdapter() != null, 5000);
        click(safety.findViewById(R.id.btn_add));
        assertEquals("请选择异常信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.store().list("selfChecks").size());

        clickText(safety, "修改");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_self_inspection_name)).setText("");
        // An empty name is rejected with a toast, and the stored pointName of P4003 keeps its old
        // value.
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals("请输入自查点名称", ShadowToast.getTextOfLatestToast());
        assertEquals("前门安全出口", Backend.store().first("selfCheckPoints", "pointId", "P4003").get("pointName").getAsString());
    }

    // ------------------------------------------------------------------ self-check history

    @Test
    public void selfCheckHistory() {
        // 记录页在首页建立时就读本月数据，所以这些记录要在登录之前就在后台里
        AppRunner.backend();
        LocalDate today = LocalDate.now();
        // 之前留下的记录：今天大堂灭火器的一次自查，本月一次抽查
        JsonObject check = new JsonObject();
        // A self-check dated today for point P4002: year, month and day are stored as separate
        // numbers alongside the time text, with state 2 and one abnormal item and one photo path.
        check.addProperty("checkId", "C9001");
        check.addProperty("unitId", "U4001");
        check.addProperty("userId", "4");
        check.addProperty("year", today.getYear());
        check.addProperty("month", today.getMonthValue());
        check.addProperty("day", today.getDayOfMonth());
        check.addProperty("time", today + " 08:30:00");
        check.addProperty("pointId", "P4002");
        check.addProperty("typeId", "patr10002");
        check.addProperty("titleName", "大堂灭火器");
        check.addProperty("state", 2);
        check.addProperty("abnormalInfos", "已过期");
        check.addProperty("describe", "灭火器过期待更换");
        check.addProperty("files", "upload/selfcheck/C9001_1.jpg");
        Backend.store().add("selfChecks", check);
        JsonObject spot = new JsonObject();
        // A spot check dated today with grade 3, inspectState 2 and an empty image list; its
        // comment text is what the checked list must show later.
        spot.addProperty("spotCheckId", "R9001");
        spot.addProperty("unitId", "U4001");
        spot.addProperty("inspectName", "王强（西湖区消防救援大队）");
        spot.addProperty("inspectTime", today + " 10:00:00");
        spot.addProperty("comment", "本月抽查：灭火器已过期");
        spot.addProperty("grade", 3);
        spot.addProperty("inspectState", 2);
        spot.addProperty("imlUrls", "");
        Backend.store().add("spotChecks", spot);
        // Uses the launch path that leaves the two records just added in place.
        NinePlaceActivity home = signInKeepingRecords();

        click(home.findViewById(R.id.rb_record));
        assertEquals("自查记录", text(home, R.id.tv_title));
        View page = home.findViewById(R.id.sv_data);
        // One day is done, from the record dated today. tv_chedked shows one while the checked
        // list below has three rows.
        runUntilText(home, R.id.tv_inspectNum, "1天");
        assertEquals("1次", text(home, R.id.tv_chedked));
        assertEquals(today.getMonthValue() + "月自查完成情况", text(home, R.id.tv_month_title));

        // 今天的自查点 -> 该点当天的记录
        ExpandableListView points = page.findViewById(R.id.elv_polling_site);
        waitForGroups(points, 4);
        // Tapping the point opens that point's records for the day; exactly the one record added
        // above is expected.
        clickPoint(points, groupOf(points, "灭火器"), 0);
        DetailRecordActivity detail = (DetailRecordActivity) app.runUntilTop(DetailRecordActivity.class, 5000);
        ListView records = detail.findViewById(R.id.lv_polling_site);
        app.runUntil(top -> records.getAdapter() != null, 5000);
        assertEquals(1, records.getAdapter().getCount());
        List<String> texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("灭火器过期待更换") && texts.contains("已过期"));
        // Finishing detail returns to home, whose checked entry is tapped next.
        detail.finish();

        // 被查记录：本单位的抽查，新的在前
        click(home.findViewById(R.id.ll_chedked));
        ChedkedActivity chedked = (ChedkedActivity) app.runUntilTop(ChedkedActivity.class, 5000);
        ListView spots = chedked.findViewById(R.id.lv_chedked);
        app.runUntil(top -> spots.getAdapter() != null, 5000);
        // The list holds three spot checks of the unit, and the one added above is among them.
        assertEquals(3, spots.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(chedked).toString(), AppRunner.visibleTexts(chedked).contains("本月抽查：灭火器已过期"));
    }

    // ------------------------------------------------------------------ safety reading

    @Test
    public void safetyReading() {
        NinePlaceActivity home = signIn();
        // The case entry opens a list of four items under its section title.
        click(home.findViewById(R.id.rl_case));
        NewsListActivity list = (NewsListActivity) app.runUntilTop(NewsListActivity.class, 5000);
        ListView news = list.findViewById(R.id.lv_news);
        app.runUntil(top -> news.getAdapter() != null, 5000);
        assertEquals(4, news.getAdapter().getCount());
        assertTrue(AppRunner.visibleTexts(list).contains("案例警示"));
        // Item 0 is the newest case, the same title that home lists.
        news.performItemClick(null, 0, 0);
        NewsInfoActivity info = (NewsInfoActivity) app.runUntilTop(NewsInfoActivity.class, 5000);
        assertEquals("违规动火作业引燃装修材料", text(info, R.id.tv_title));
        WebView web = info.findViewById(R.id.webview);
        // The body is loaded with loadDataWithBaseURL, so the check reads the shadow's last loaded
        // data rather than a URL.
        app.runUntil(top -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("电焊火花"));
    }
}
