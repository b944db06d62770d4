/*
 * Robolectric tests drive the society unit's inspection check-in tab against the backend store. A
 * user signs in, the tab loads its point list, and a point ID arrives either as the scanner's
 * result or as an NDEF text intent. Each test then waits on dialogs, toasts or new rows in the
 * store's pollingRecords and dangers tables, because the app finishes its work asynchronously. The
 * abnormal-report tests go on into the report screen: they pick a template, attach a generated
 * JPEG through the photo picker helpers, and check the new hazard, its step and the home count.
 * The photo helpers are static and package-visible, so other test classes in the package can call
 * them.
 */
package com.taldedor.ri.routinginspection.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.PollingAlarmActivity;
import com.taldedor.ri.routinginspection.fragment.society.PollingAQFragment;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;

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
import java.util.List;

/** Inspection check-in by QR or NFC (陈静, ukey U103: the check-in tab), the 10-minute rule, the abnormal report. */
@RunWith(RobolectricTestRunner.class)
public class PollingTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * Point IDs are used as they are, both as QR text and as NFC tag text, and the tests look them
     * up under PointID in pollingRecords.
     */
    private static final String LOOP_POINT = "XJ100100000000000002";   // 循环点，间隔 60 分钟
    private static final String CONTROL_ROOM = "XJ100100000000000001"; // 循环点，类型 1 有异常模板
    /**
     * A monthly point: a second check-in in the same month is refused with a toast.
     */
    private static final String MONTHLY_POINT = "XJ100100000000000004";
    /**
     * A disabled point: scanning it is refused and must leave no record.
     */
    private static final String DISABLED_POINT = "XJ100100000000000005";

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own runner.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Set by openPollingTab. pointTexts, scan and touchTag all dereference it, so every test must
     * call openPollingTab first.
     */
    private SocietyActivity home;

    /** 陈静 signs in and opens the inspection tab. */
    private SocietyActivity openPollingTab() {
        // Granted on the shadow application before sign-in, so every activity started afterwards
        // already sees these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cast holds because signIn is asked for SocietyActivity.
        home = (SocietyActivity) app.signIn("13805710005", "chenjing6", SocietyActivity.class);
        home.findViewById(R.id.rb_polling).performClick();
        // Waits up to 8 seconds for the points to load. The assert that follows prints the
        // collected texts if the wait ended without them.
        app.runUntil(a -> pointTexts().contains("1 层疏散通道"), 8000);
        assertTrue(pointTexts().toString(), pointTexts().contains("1 层疏散通道"));
        return home;
    }

    /** Texts of every point cell on the check-in tab (each group's child row holds a grid of points). */
    private List<String> pointTexts() {
        List<String> out = new ArrayList<>();
        // The fragment comes from a static field and can be stale or belong to an earlier
        // activity. Its root view is therefore compared with this home's decor view, and an empty
        // list is returned until they match.
        PollingAQFragment tab = PollingAQFragment.pollingAQFragment;
        View root = tab == null ? null : tab.getView();
        if (root == null || root.getRootView() != home.getWindow().getDecorView()) {
            return out;
        }
        ExpandableListView list = root.findViewById(R.id.elv_polling_site);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A null adapter ends the loop at once. Each group adds its own text first and then the
        // texts of every cell in the grid held by its single child row (child 0).
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            out.add(String.valueOf(adapter.getGroup(g)));
            // getChildView gets no convertView, so a fresh row is inflated. The grid adapter also
            // rebuilds each cell, so cells off screen are read as well.
            GridView grid = adapter.getChildView(g, 0, true, null, list).findViewById(R.id.gridview);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                SocietyHomeTest.texts(grid.getAdapter().getView(i, null, grid), out);
            }
        }
        return out;
    }

    /** The scan icon opens the scanner; the code is typed there and comes back as the scanner's result. */
    private void scan(String code) {
        // The title bar's left icon starts the scanner for a result. The shadow records the
        // intent, and the scanner is started from that intent below.
        home.findViewById(R.id.icon_left).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity scanner = app.start(started.intent);
        ((EditText) scanner.findViewById(R.id.et_code)).setText(code);
        scanner.findViewById(R.id.btn_confirm).performClick();
        // Confirming must finish the scanner before its result code and intent are handed back to
        // home by hand through receiveResult.
        assertTrue(scanner.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** An NFC tag holding the text, delivered the way foreground dispatch delivers it. */
    private void touchTag(String text) {
        // One NDEF message holding one text record with language "en", which is the shape a text
        // tag read produces.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", text)})});
        // Delivered to home's onNewIntent, the way a foreground-dispatched tag arrives.
        new Instrumentation().callActivityOnNewIntent(home, tag);
    }

    private Dialog waitForDialog() {
        // Polls for up to 5 seconds. ShadowDialog keeps the latest dialog created, so a dialog
        // still showing from an earlier step would also satisfy this unless ShadowDialog.reset is
        // called first.
        app.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private String waitForToast(String text) {
        // Returns the latest toast text even after a timeout, so the caller's assertEquals reports
        // what was actually shown.
        app.runUntil(a -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private List<JsonObject> records(String pointId) {
        // The tests treat the last row in the list as the newest record.
        return Backend.store().where("pollingRecords", "PointID", pointId);
    }

    @Test
    public void scanningALoopPointChecksItInAndTheTenMinuteRuleBlocksTheNextScan() {
        openPollingTab();
        // The store may already hold records for this point, so the new record is detected by the
        // count growing.
        int before = records(LOOP_POINT).size();
        scan(LOOP_POINT);
        Dialog dialog = waitForDialog();
        // The normal button writes a check-in record with state 1.
        dialog.findViewById(R.id.btn_zhengchang).performClick();
        app.runUntil(a -> records(LOOP_POINT).size() > before, 5000);
        JsonObject record = records(LOOP_POINT).get(records(LOOP_POINT).size() - 1);
        assertEquals("1", Store.str(record, "state"));
        assertEquals("5", Store.str(record, "userId"));
        // 列表按新记录重算：今天已巡检 1 次，下次到期在 60 分钟后
        app.runUntil(a -> pointTexts().contains("59分钟"), 5000);
        assertTrue(pointTexts().toString(), pointTexts().contains("59分钟"));

        // An immediate second scan falls inside the ten-minute window, so only the toast appears
        // and the count stays at before + 1.
        scan(LOOP_POINT);
        assertEquals("请在巡检前10分钟之后进行巡检", waitForToast("请在巡检前10分钟之后进行巡检"));
        assertEquals(before + 1, records(LOOP_POINT).size());
    }

    @Test
    public void nfcTagOpensTheSameCheckInAndAMonthlyPointIsDoneOncePerMonth() {
        openPollingTab();
        // The NFC path opens the same check-in dialog that scanning opens.
        touchTag(MONTHLY_POINT);
        waitForDialog().findViewById(R.id.btn_zhengchang).performClick();
        // Only a record whose time starts with today's yyyy-MM-dd counts, so a record from an
        // earlier day cannot end the wait.
        app.runUntil(a -> !records(MONTHLY_POINT).isEmpty()
                && records(MONTHLY_POINT).stream().anyMatch(r -> Store.str(r, "time").startsWith(java.time.LocalDate.now().toString())), 5000);
        // Clears the recorded dialog so the first check-in's dialog cannot be taken for a new one.
        ShadowDialog.reset();
        touchTag(MONTHLY_POINT);
        assertEquals("本月已巡检", waitForToast("本月已巡检"));
    }

    @Test
    public void scansThatAreNotAnEnabledPointAreRefused() {
        openPollingTab();
        // Read without waiting: this refusal must already have been shown when scan returns.
        scan("DEVICE-QR-123");
        assertEquals("请扫描设备的二维码", ShadowToast.getTextOfLatestToast());
        // Tag text that is not a point ID is refused in the same immediate way, with the
        // invalid-NFC toast.
        touchTag("12345");
        assertEquals("请选择有效的NFC", ShadowToast.getTextOfLatestToast());
        // Uses the waiting helper for this refusal, and no record may be written for the disabled
        // point.
        scan(DISABLED_POINT);
        assertEquals("请选择正常巡检点", waitForToast("请选择正常巡检点"));
        assertTrue(records(DISABLED_POINT).isEmpty());
    }

    @Test
    public void abnormalReportWithATemplateAndAPhotoRaisesAHazard() throws IOException {
        openPollingTab();
        scan(CONTROL_ROOM);
        // The abnormal button opens the report screen instead of writing a record straight away.
        waitForDialog().findViewById(R.id.btn_yichang).performClick();
        PollingAlarmActivity report = (PollingAlarmActivity) app.runUntilTop(PollingAlarmActivity.class, 5000);
        assertTrue(AppRunner.visibleTexts(report).contains("1 号楼消防控制室"));
        ListView templates = report.findViewById(R.id.listview);
        // Waits until the point's template list holds exactly 4 entries. Items 0 and 3 are used in
        // these tests.
        app.runUntil(a -> templates.getAdapter() != null && templates.getAdapter().getCount() == 4, 5000);
        List<String> texts = AppRunner.visibleTexts(report);
        assertTrue(texts.toString(), texts.contains("备电故障") && texts.contains("其他"));

        // 什么都没选就提交
        report.findViewById(R.id.btn_submit).performClick();
        // Submitting opens a confirmation dialog, and the empty-info toast appears only after its
        // report button is clicked.
        waitForDialog().findViewById(R.id.btn_reported).performClick();
        assertEquals("异常信息不可为空", ShadowToast.getTextOfLatestToast());

        templates.performItemClick(templates.getChildAt(0), 0, 0);          // 主电故障
        // Attaches one JPEG, then reopens the picker and cancels it. The photo already chosen must
        // survive the cancelled pick.
        attachPhoto(app, report);
        leavePhotoPicker(app, report);                                       // 已选的照片照样上传
        // Without this wait the submit click below would be dropped as a repeat tap.
        app.untilNextTapCounts();                                            // 防连击间隔 1 秒
        // Hazards of the unit are counted before submit, and the report must add exactly one.
        int dangers = Backend.store().where("dangers", "unitId", "U1001").size();
        report.findViewById(R.id.btn_submit).performClick();
        waitForDialog().findViewById(R.id.btn_reported).performClick();
        app.runUntil(a -> report.isFinishing(), 5000);
        assertTrue(report.isFinishing());

        List<JsonObject> all = Backend.store().where("dangers", "unitId", "U1001");
        assertEquals(dangers + 1, all.size());
        JsonObject danger = all.get(all.size() - 1);
        // The title is the point name, a full-width colon, then the chosen template text.
        assertEquals("1 号楼消防控制室：主电故障", Store.str(danger, "RecordTitleName"));
        assertEquals("1", Store.str(danger, "Status"));
        // The hazard's step, linked by RecordID, holds the uploaded file name.
        JsonObject step = Backend.store().first("dangerSteps", "RecordID", Store.str(danger, "RecordID"));
        assertTrue(Store.str(step, "FileNames"), Store.str(step, "FileNames").endsWith(".jpg"));
        // 处理过程里的照片：App 从图片服务器取 "Documents" 路径（PictureAdapter），取回的是上传的照片
        try (java.io.InputStream in = new java.net.URL(com.taldedor.ri.routinginspection.helper.UserHelper.getImgUrl()
                + Store.str(step, "FileNames")).openStream()) {
            // A non-empty body from the image server shows the uploaded bytes are there under a
            // Documents path.
            assertTrue(Store.str(step, "FileNames").contains("Documents") && in.readAllBytes().length > 0);
        }
        // A check-in record is also written with the report, with state 2 against state 1 for a
        // normal check-in.
        JsonObject record = records(CONTROL_ROOM).get(records(CONTROL_ROOM).size() - 1);
        assertEquals("2", Store.str(record, "state"));
        // 首页随之刷新隐患数（默认按今天算：今天报的这一条在内）
        long today = all.stream().filter(d -> Store.str(d, "StartTime").startsWith(java.time.LocalDate.now().toString())).count();
        TextView total = home.findViewById(R.id.tv_allnum);
        // The home's total must update to that count while the report screen closes, without the
        // home being reopened.
        app.runUntil(a -> total.getText().toString().equals("共" + today + "条"), 5000);
        assertEquals("共" + today + "条", total.getText().toString());
    }

    @Test
    public void freeTextAbnormalInfoIsLimitedToTwentyCharacters() {
        openPollingTab();
        scan(CONTROL_ROOM);
        waitForDialog().findViewById(R.id.btn_yichang).performClick();
        PollingAlarmActivity report = (PollingAlarmActivity) app.runUntilTop(PollingAlarmActivity.class, 5000);
        ListView templates = report.findViewById(R.id.listview);
        app.runUntil(a -> templates.getAdapter() != null && templates.getAdapter().getCount() == 4, 5000);
        // Item 3 is the free-text option, and clicking it makes the text field's container
        // visible.
        templates.performItemClick(templates.getChildAt(3), 3, 3);          // 其他：出现自填框
        assertEquals(android.view.View.VISIBLE, report.findViewById(R.id.linearLayout).getVisibility());
        ((EditText) report.findViewById(R.id.et_template)).setText("控制器外壳破损且指示灯不亮需要尽快更换配件");
        report.findViewById(R.id.btn_submit).performClick();
        waitForDialog().findViewById(R.id.btn_reported).performClick();
        assertEquals("异常信息不可大于20个字符", ShadowToast.getTextOfLatestToast());
    }

    /** The add cell of the photo grid opens the picker; the picked file comes back as the picker's result. */
    static void attachPhoto(AppRunner app, Activity screen) throws IOException {
        // The last child of the photo grid is taken as the add cell.
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.recyclerview_photo_list);
        // Waits up to 3 seconds for the grid to show at least the add cell.
        app.runUntil(a -> grid.getChildCount() > 0, 3000);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageview_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(droidninja.filepicker.FilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Returns RESULT_OK with the selected-photos extra holding one path, in the picker
        // library's result format.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(droidninja.filepicker.FilePickerConst.KEY_SELECTED_PHOTOS, photo()));
    }

    /** Opens the photo picker again from the add cell and leaves it without picking. */
    static void leavePhotoPicker(AppRunner app, Activity screen) {
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.recyclerview_photo_list);
        // More than one child means the photo from attachPhoto plus the add cell are both shown
        // before the picker is reopened.
        app.runUntil(a -> grid.getChildCount() > 1, 3000);
        app.untilNextTapCounts();                                            // 防连击间隔 1 秒
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageview_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled result with a null intent. The screen must keep the photo it already has.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
    }

    private static ArrayList<String> photo() throws IOException {
        // Writes a real 40×30 JPEG at quality 80 into the cache dir, so the picked path points to
        // a decodable file for the upload.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }
}
