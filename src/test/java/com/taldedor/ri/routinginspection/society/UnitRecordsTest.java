/*
 * Robolectric tests that sign in as a social-unit user, switch the home screen to its unit tab and
 * open the unit's record screens: trainings and drills, safety meetings, hazard sources, safe
 * exits and promise letters. Each test enters through openFromUnitTab and then drives views
 * directly. It advances the app with AppRunner's runUntil and runUntilTop, which wait for a
 * condition or a top activity up to a timeout in milliseconds. Checks read the validation toasts,
 * the rendered list texts and the rows written to Backend.store(), usually by comparing a row
 * count taken before submitting with the count after. Screens started for a result are taken over
 * through startedForResult, which must run right after the click that started them because it
 * drains the shadow start queues; pickPeople and pickTime build on it to finish people and date
 * pickers.
 */
package com.taldedor.ri.routinginspection.society;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SelectPeopleCheckActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.VideoPlayRTSPActivity;
import com.taldedor.ri.routinginspection.activity.society.AddFireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.AddFireSourceActivity;
import com.taldedor.ri.routinginspection.activity.society.AddSafeMeetingActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillActivity;
import com.taldedor.ri.routinginspection.activity.society.FireDrillInfoActivity;
import com.taldedor.ri.routinginspection.activity.society.FireSourceActivity;
import com.taldedor.ri.routinginspection.activity.society.QualityProveActivity;
import com.taldedor.ri.routinginspection.activity.society.SafeExitActivity;
import com.taldedor.ri.routinginspection.activity.society.SafetyMeetingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** As 张伟, from the unit profile tab: trainings and drills, meetings, hazard sources, exits, certificates and promise letters. */
@RunWith(RobolectricTestRunner.class)
public class UnitRecordsTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * JUnit 4 makes a new test-class instance for every test method, so each test drives its own
     * AppRunner.
     */
    private final AppRunner app = new AppRunner();

    /**
     * Grants camera and storage permissions, signs in and clicks the unit radio button, then the
     * entry with the given id. It then waits up to 5000 ms for the wanted screen to reach the top.
     * If the wait times out, the assertion fails and names the activity that is on top instead.
     */
    private Activity openFromUnitTab(int entryId, Class<? extends Activity> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // The entry clicked next is looked up in the same home activity, after the unit tab has
        // been selected.
        home.findViewById(R.id.rb_unit).performClick();
        home.findViewById(entryId).performClick();
        Activity top = app.runUntilTop(screen, 5000);
        assertTrue("top is " + top, screen.isInstance(top));
        return top;
    }

    /**
     * Polls for up to 10 s until the latest toast equals the text, then returns whatever the
     * latest toast is, so a caller's assertEquals shows the toast that really appeared when the
     * wait timed out.
     */
    private String waitForToast(String text) {
        app.runUntil(a -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void trainingsAndDrillsListTheUnitsRecordsAndTheAddScreenChecksItsInput() {
        // The first tab lists trainings and the second lists drills; each title is the type label
        // followed by the record's date.
        Activity drills = openFromUnitTab(R.id.tv_firedrill, FireDrillActivity.class);
        SocietyHomeTest.waitForText(app, "消防培训 2024-03-12");
        com.google.android.material.tabs.TabLayout tabs = drills.findViewById(R.id.tab);
        // Selecting tab 1 must load the drill records before their title can appear; tab 0 is then
        // reselected so the training row can be found again.
        tabs.getTabAt(1).select();
        SocietyHomeTest.waitForText(app, "消防演练 2024-04-02");
        tabs.getTabAt(0).select();
        // listAbove climbs from the row's text view to its enclosing ListView, so the list is
        // found without relying on a layout id.
        ListView trainings = (ListView) listAbove(SocietyHomeTest.findText(drills.getWindow().getDecorView(), "消防培训 2024-03-12"));
        // A null view with position 0 clicks the first training, which opens its detail screen
        // with the training's content text.
        trainings.performItemClick(null, 0, 0);
        Activity info = app.runUntilTop(FireDrillInfoActivity.class, 3000);
        SocietyHomeTest.waitForText(app, "全员学习灭火器、消火栓的使用方法");

        // Type 1 opens the add screen as a training form, matching the stored type "1" asserted
        // for a new training further down.
        Activity add = app.start(new Intent(drills, AddFireDrillActivity.class).putExtra("type", 1));
        // With nothing filled in, the first check to fail is the missing content, so that toast
        // must be the latest.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入消防培训信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_fire_drill)).setText("灭火器实操培训");
        app.runUntil(a -> false, 300);                                       // ButterKnife 的点击去抖
        // With content present, validation moves on to the photo grid, which still holds only its
        // add cell.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传消防培训照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meetingsListAndReportAndTheAddScreenChecksItsInput() {
        Activity meetings = openFromUnitTab(R.id.tv_lh, SafetyMeetingsActivity.class);
        SocietyHomeTest.waitForText(app, "一季度消防安全例会");
        View report = meetings.findViewById(R.id.tv_report);
        // Reporting the meeting list sends the report for record FT0003; the store flag checked
        // below shows the request reached the backend.
        report.performClick();
        assertEquals("上报成功", waitForToast("上报成功"));
        assertTrue(Backend.store().first("fireTrains", "FireTrainId", "FT0003").get("reported").getAsBoolean());

        // The title bar's right icon opens the add-meeting screen, whose empty submit fails first
        // on the missing title.
        meetings.findViewById(R.id.icon_right).performClick();
        Activity add = app.runUntilTop(AddSafeMeetingActivity.class, 3000);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入安全例会标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hazardSourcesListWithTypeAndPersonAndTheAddScreenChecksItsInput() {
        Activity sources = openFromUnitTab(R.id.tv_fire_source, FireSourceActivity.class);
        List<String> texts = SocietyHomeTest.waitForText(app, "仓库纸箱堆垛");
        // Each hazard row shows its type name and responsible person, so both must appear among
        // the texts collected from the list.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("易燃易爆物品")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("张伟")));
        Activity add = app.start(new Intent(sources, AddFireSourceActivity.class));
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入危险源名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void safeExitsListAndTheirCameraOpensTheVideo() {
        Activity exits = openFromUnitTab(R.id.tv_safe_exit, SafeExitActivity.class);
        SocietyHomeTest.waitForText(app, "2 号楼东侧消防通道");
        ListView list = exits.findViewById(R.id.lv_safe_exit);
        // getChildAt(0) reads the first laid-out row; the text wait above ensures the rows have
        // been bound.
        View row = list.getChildAt(0);
        assertEquals("类型：消防通道", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The row's video icon starts the RTSP player, and the URL extra it passes must be the
        // stream of that exit's camera.
        row.findViewById(R.id.image_video).performClick();
        Activity player = app.runUntilTop(VideoPlayRTSPActivity.class, 5000);
        assertTrue("top is " + player, player instanceof VideoPlayRTSPActivity);
        assertEquals("rtsp://video.backend.example/live/DS105", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void aPromiseLetterIsUploadedAndListed() throws Exception {
        QualityProveActivity letters = (QualityProveActivity) openFromUnitTab(R.id.tv_safe_promise, QualityProveActivity.class);
        // The condition is never true, so this simply runs the app for 1 s to let the letter grid
        // finish its first load.
        app.runUntil(a -> false, 1000);
        // Promise letters are the qualityProves rows whose Type is "1"; this count is the baseline
        // for the upload below.
        int before = Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type"))).size();
        ViewGroup titlebar = letters.findViewById(R.id.titlebar);
        // The last child of the title bar holds the action icons; its first child starts the photo
        // picker for a result.
        ViewGroup actions = (ViewGroup) titlebar.getChildAt(titlebar.getChildCount() - 1);
        actions.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(letters).getNextStartedActivityForResult();
        ArrayList<String> photo = new ArrayList<>();
        // A real 40x30 JPEG is written under the cache directory so the upload finds an existing,
        // decodable file at the path the picker returns.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "promise.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        photo.add(file.getAbsolutePath());
        // The picked paths are returned under the SELECTED_PHOTOS extra, the same key the meeting
        // test uses for its picker result.
        shadowOf(letters).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photo));
        // Upload and save run asynchronously, so the test polls the store until a new Type "1" row
        // appears or 5 s pass.
        app.runUntil(a -> Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type"))).size() > before, 5000);
        List<JsonObject> rows = Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type")));
        assertEquals(before + 1, rows.size());
        // The newest row, taken as the last in the list, must belong to the signed-in user's unit
        // U1001.
        assertEquals("U1001", Store.str(rows.get(rows.size() - 1), "UnitID"));
        AdapterView<?> grid = letters.findViewById(R.id.gv_quality_prove);
        // The grid refreshes after the upload; the assert expects exactly one cell per Type "1"
        // letter, the baseline plus the new one.
        app.runUntil(a -> grid.getAdapter().getCount() == before + 1, 5000);
        assertEquals(before + 1, grid.getAdapter().getCount());
    }

    @Test
    public void aTrainingIsAddedWithACameraPhotoAndListed() throws Exception {
        Activity drills = openFromUnitTab(R.id.tv_firedrill, FireDrillActivity.class);
        SocietyHomeTest.waitForText(app, "消防培训 2024-03-12");
        // The right icon shows a popup menu instead of a new screen; its list rows choose which
        // kind of record to add.
        drills.findViewById(R.id.icon_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = menu.getContentView().findViewById(R.id.data_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);                     // 消防培训
        AddFireDrillActivity add = (AddFireDrillActivity) app.runUntilTop(AddFireDrillActivity.class, 3000);
        ((EditText) add.findViewById(R.id.et_fire_drill)).setText("微型消防站灭火器实操培训");
        // 加号格子 -> 相机（拍到的照片写进 App 给的输出位置）
        android.widget.GridView grid = add.findViewById(R.id.gridView);
        // Builds the first cell (the add cell) from the adapter and clicks its image; this relies
        // on the click handling set in getView, not on the on-screen cell.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageview_image).performClick();
        // The camera is started with ACTION_IMAGE_CAPTURE and an EXTRA_OUTPUT Uri telling where
        // the picture must be written.
        ShadowActivity.IntentForResult camera = startedForResult(add, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A file: Uri gives the path directly. Any other Uri is mapped by its last segment into a
        // firedrill folder under external storage, where the test expects the app's provider to
        // keep the file.
        java.io.File shot = "file".equals(out.getScheme()) ? new java.io.File(out.getPath())
                : new java.io.File(android.os.Environment.getExternalStorageDirectory(), "firedrill/" + out.getLastPathSegment());
        try (java.io.OutputStream stream = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream);
        }
        // A camera with EXTRA_OUTPUT returns no data Intent; the app reads the image back from the
        // file written above.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Two cells: the new photo and the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        int before = Backend.store().where("fireTrains", "unitId", "U1001").size();
        add.findViewById(R.id.btn_submit).performClick();
        app.runUntil(a -> add.isFinishing(), 5000);
        assertTrue(add.isFinishing());
        List<JsonObject> all = Backend.store().where("fireTrains", "unitId", "U1001");
        assertEquals(before + 1, all.size());
        JsonObject row = all.get(all.size() - 1);
        assertEquals("1", Store.str(row, "type"));
        assertEquals("微型消防站灭火器实操培训", Store.str(row, "content"));
        // A camera photo is stored as a numbered jpg under the FireTrain upload folder, for
        // example a path ending in FireTrain/ followed by digits and .jpg.
        assertTrue(Store.str(row, "files"), Store.str(row, "files").matches("Documents/Upload/FireTrain/\\d+\\.jpg"));
        // 列表随之刷新：新的一条排在最前
        String title = "消防培训 " + java.time.LocalDate.now();
        SocietyHomeTest.waitForText(app, title);
    }

    @Test
    public void aMeetingIsAddedWithPeopleTimeAndUploadedPhotoAndListed() throws Exception {
        Activity meetings = openFromUnitTab(R.id.tv_lh, SafetyMeetingsActivity.class);
        SocietyHomeTest.waitForText(app, "一季度消防安全例会");
        meetings.findViewById(R.id.icon_right).performClick();
        AddSafeMeetingActivity add = (AddSafeMeetingActivity) app.runUntilTop(AddSafeMeetingActivity.class, 3000);
        ((EditText) add.findViewById(R.id.et_lh_title)).setText("二季度消防安全例会");
        ((EditText) add.findViewById(R.id.et_lh_address)).setText("1 号楼会议室");
        add.findViewById(R.id.tv_time).performClick();
        // pickTime(0) confirms the date dialog unchanged, so the time field must show today's ISO
        // date.
        pickTime(0);
        String day = ((android.widget.TextView) add.findViewById(R.id.tv_time)).getText().toString();
        assertEquals(java.time.LocalDate.now().toString(), day);
        add.findViewById(R.id.et_canhui_people).performClick();
        // The participant field starts the people picker for a result; pickPeople finishes it and
        // feeds the selection back.
        pickPeople(app, add, "陈静");
        ((EditText) add.findViewById(R.id.et_fire_drill)).setText("通报上季度隐患整改情况");
        android.widget.GridView grid = add.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageview_image).performClick();
        // The photo cell on this screen opens the file picker, not the camera, so the request is
        // matched by the picker's class name.
        ShadowActivity.IntentForResult picker = startedForResult(add, droidninja.filepicker.FilePickerActivity.class.getName());
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photo("meeting.jpg")));
        // Baseline count of uploaded files; a meeting photo is stored as its own trainFiles row.
        int files = Backend.store().list("trainFiles").size();
        add.findViewById(R.id.btn_submit).performClick();
        app.runUntil(a -> add.isFinishing(), 5000);
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        // 照片先单独上传，例会带着文件 ID 提交
        assertEquals(files + 1, Backend.store().list("trainFiles").size());
        JsonObject row = Backend.store().first("fireTrains", "Title", "二季度消防安全例会");
        // Meetings are stored in the same fireTrains collection as trainings, with type "3"
        // instead of "1".
        assertEquals("3", Store.str(row, "type"));
        assertEquals(day, Store.str(row, "fireTrainTime"));
        assertEquals("1 号楼会议室", Store.str(row, "fireTrainAddr"));
        // Unlike the numbered camera name, a picked file keeps its own name in the stored path.
        assertEquals("/Upload/FireTrain/meeting.jpg", Store.str(row, "files"));
        assertTrue(Store.str(row, "fireTrainAgents"), !Store.str(row, "fireTrainAgents").isEmpty());
        SocietyHomeTest.waitForText(app, "二季度消防安全例会");
    }

    @Test
    public void aHazardSourceIsAddedWithTypePersonAndPeriodAndListed() {
        Activity sources = openFromUnitTab(R.id.tv_fire_source, FireSourceActivity.class);
        SocietyHomeTest.waitForText(app, "仓库纸箱堆垛");
        titleAction(sources);
        // The add screen was started for a result, so the test starts it from the captured intent;
        // the same intent later carries the result back to the list.
        ShadowActivity.IntentForResult opened = startedForResult(sources, AddFireSourceActivity.class.getName());
        AddFireSourceActivity add = (AddFireSourceActivity) app.start(opened.intent);
        ((EditText) add.findViewById(R.id.et_source_name)).setText("配电房电缆桥架");
        // Not a condition but a fixed 600 ms run, long enough for the type list to arrive before
        // the drop-down is opened.
        app.runUntil(a -> false, 600);                                       // 类型列表在打开时取回
        add.findViewById(R.id.tv_source_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.lv_fire_source_type);
        List<String> names = new ArrayList<>();
        // Every row view is built from the adapter and its texts collected, so rows that are not
        // laid out are found as well.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            SocietyHomeTest.texts(types.getAdapter().getView(i, null, types), names);
        }
        int at = names.indexOf("电气线路");
        assertTrue(names.toString(), at >= 0);
        // The item is clicked by its position in the collected names, which matches the adapter
        // position.
        types.performItemClick(null, at, at);
        // Runs the work posted by the selection, so the chosen type is applied before the next
        // field is clicked.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.et_fuzeren).performClick();
        pickPeople(app, add, "赵磊");                                       // 单位人员，不是 App 账号
        add.findViewById(R.id.tv_start_time).performClick();
        pickTime(0);
        // 结束时间不能早于开始时间：同一天被拒
        add.findViewById(R.id.tv_end_time).performClick();
        pickTime(0);
        // Ending on the same day as the start is refused with this toast, and the end time stays
        // unset.
        assertEquals("结束时间不可小于或等于开始时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_end_time).performClick();
        pickTime(1);                                                          // 明年今日
        ((EditText) add.findViewById(R.id.et_content)).setText("定期检查桥架内电缆温度");
        add.findViewById(R.id.btn_save).performClick();
        app.runUntil(a -> add.isFinishing(), 5000);
        // The save toast is read only after the screen finishes, so it is the toast of the
        // completed request.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = Backend.store().first("fireSources", "Name", "配电房电缆桥架");
        // Both dates are stored in ISO form; the end is exactly one year after today, set through
        // the year wheel.
        assertEquals(java.time.LocalDate.now().toString(), Store.str(row, "StartTime"));
        assertEquals(java.time.LocalDate.now().plusYears(1).toString(), Store.str(row, "EndTime"));
        assertEquals("U1001", Store.str(row, "UnitID"));
        // 回到列表（结果 2）后重新取：新的一条带着类型名与负责人
        shadowOf(sources).receiveResult(opened.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Passing the add screen's result code and data to the list makes it reload, and the new
        // row then shows the chosen type and person.
        List<String> texts = SocietyHomeTest.waitForText(app, "配电房电缆桥架");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("电气线路")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("赵磊")));
    }

    /** Clicks the first action icon at the right of a screen's title bar. */
    static void titleAction(Activity screen) {
        // The title bar's last child is taken as the action container and its first child is
        // clicked, so this depends on the actions being laid out last.
        ViewGroup titlebar = screen.findViewById(R.id.titlebar);
        ViewGroup actions = (ViewGroup) titlebar.getChildAt(titlebar.getChildCount() - 1);
        actions.getChildAt(0).performClick();
    }

    /** Waits for a drop-down list popup and clicks its row with the text. */
    static void pickFromPopup(AppRunner app, String text) {
        // Waits up to 5 s until the newest popup exists, is showing and contains the text; its
        // rows may be bound a little after it opens.
        app.runUntil(a -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && SocietyHomeTest.findText(p.getContentView(), text) != null;
        }, 5000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView();
        // The popup's content may itself be the list; otherwise the list is found by climbing from
        // the matched text.
        ListView list = v instanceof ListView ? (ListView) v : (ListView) listAbove(SocietyHomeTest.findText(v, text));
        // Each row is built from the adapter and searched; the first row containing the text is
        // clicked by its position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (SocietyHomeTest.findText(list.getAdapter().getView(i, null, list), text) != null) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();                              // ButterKnife 的点击去抖
                return;
            }
        }
        // Reached only when no adapter row holds the text, even though the popup showed it
        // somewhere.
        throw new AssertionError("no row " + text);
    }

    /** The people picker the caller just started: ticks the person, confirms, and hands its result back. */
    static void pickPeople(AppRunner app, Activity caller, String name) {
        // Takes over the picker request the caller just made, then starts the picker from that
        // intent so its result can be routed back.
        ShadowActivity.IntentForResult started = startedForResult(caller, SelectPeopleCheckActivity.class.getName());
        Activity picker = app.start(started.intent);
        ListView list = picker.findViewById(R.id.listview);
        // The people list loads asynchronously; this waits until it has at least one row.
        app.runUntil(a -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        // Every row whose text contains the name is ticked, so duplicate names are all selected;
        // rows are freshly built views, so the tick goes through the row's click handling.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (SocietyHomeTest.findText(row, name) != null) {
                row.findViewById(R.id.relativalayout).performClick();
            }
        }
        picker.findViewById(R.id.btn_sure).performClick();
        // If the picker refused to close, the assert message shows the toast it raised.
        assertTrue("picker: " + ShadowToast.getTextOfLatestToast(), picker.isFinishing());
        // The picker's result code and data are delivered to the caller under the original
        // request, then posted work is run so the caller shows the choice.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The latest startActivityForResult the screen made for that component class or action. */
    static ShadowActivity.IntentForResult startedForResult(Activity screen, String classOrAction) {
        // Drains every pending for-result start of the screen and keeps the last whose component
        // class, or action for an implicit intent, equals the argument; the other drained entries
        // are lost.
        ShadowActivity.IntentForResult found = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            String what = next.intent.getComponent() != null ? next.intent.getComponent().getClassName() : next.intent.getAction();
            if (classOrAction.equals(what)) {
                found = next;
            }
        }
        assertTrue("not started: " + classOrAction, found != null);
        // 这一次启动由测试自己接手（AppRunner 不再另开一个）
        Intent other;
        // The application's queue of plain starts is also drained. Entries that match the found
        // intent by filterEquals are the same start and are dropped. Any other entry fails the
        // test, so the click must have started nothing else. For example, one click that opens the
        // file picker leaves one entry in each queue, and both are consumed here.
        List<Intent> keep = new ArrayList<>();
        while ((other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!other.filterEquals(found.intent)) {
                keep.add(other);
            }
        }
        assertTrue("also started: " + keep, keep.isEmpty());
        return found;
    }

    /** Confirms the date dialog that is showing, years later than the date it shows. */
    static void pickTime(int years) {
        // Works on the newest dialog, which must be the date dialog the caller's click just
        // opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (years > 0) {
            // 转动“年”轮：值变了就通知选择器，同手指拨动一样
            android.widget.NumberPicker year = firstPicker(dialog.getWindow().getDecorView());
            int from = year.getValue();
            // NumberPicker.setValue does not call the change listener, so the listener is read
            // from its private field and called by hand with the old and new value. For years = 1,
            // a wheel at year Y goes to Y + 1 and the listener gets (Y, Y + 1).
            year.setValue(from + years);
            android.widget.NumberPicker.OnValueChangeListener listener =
                    org.robolectric.util.ReflectionHelpers.getField(year, "mOnValueChangeListener");
            listener.onValueChange(year, from, from + years);
        }
        // button1 is the dialog's positive button; idling the looper lets the confirmed date reach
        // the screen before the caller reads it.
        dialog.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first NumberPicker in a view tree; returns null when none exists.
     */
    private static android.widget.NumberPicker firstPicker(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Writes a 40x30 JPEG with the given name under the cache directory and returns its absolute
     * path as a one-element list, the form expected under the SELECTED_PHOTOS extra.
     */
    private static ArrayList<String> photo(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }

    /**
     * Climbs parents until a ListView is reached; a view with no ListView above it ends in an
     * exception, never in a null result.
     */
    static View listAbove(View v) {
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
