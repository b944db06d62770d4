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

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J24-J28 as 张伟, from the unit profile tab: trainings and drills, meetings, hazard sources, exits, certificates and promise letters. */
@RunWith(RobolectricTestRunner.class)
public class UnitRecordsTest {

    private final AppRunner app = new AppRunner();

    private Activity openFromUnitTab(int entryId, Class<? extends Activity> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        home.findViewById(R.id.rb_unit).performClick();
        home.findViewById(entryId).performClick();
        Activity top = app.runUntilTop(screen, 5000);
        assertTrue("top is " + top, screen.isInstance(top));
        return top;
    }

    private String waitForToast(String text) {
        app.runUntil(a -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void trainingsAndDrillsListTheUnitsRecordsAndTheAddScreenChecksItsInput() {
        Activity drills = openFromUnitTab(R.id.tv_firedrill, FireDrillActivity.class);
        SocietyHomeTest.waitForText(app, "消防培训 2024-03-12");
        com.google.android.material.tabs.TabLayout tabs = drills.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        SocietyHomeTest.waitForText(app, "消防演练 2024-04-02");
        tabs.getTabAt(0).select();
        ListView trainings = (ListView) listAbove(SocietyHomeTest.findText(drills.getWindow().getDecorView(), "消防培训 2024-03-12"));
        trainings.performItemClick(null, 0, 0);
        Activity info = app.runUntilTop(FireDrillInfoActivity.class, 3000);
        SocietyHomeTest.waitForText(app, "全员学习灭火器、消火栓的使用方法");

        Activity add = app.start(new Intent(drills, AddFireDrillActivity.class).putExtra("type", 1));
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入消防培训信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_fire_drill)).setText("灭火器实操培训");
        app.runUntil(a -> false, 300);                                       // ButterKnife 的点击去抖
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传消防培训照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meetingsListAndReportAndTheAddScreenChecksItsInput() {
        Activity meetings = openFromUnitTab(R.id.tv_lh, SafetyMeetingsActivity.class);
        SocietyHomeTest.waitForText(app, "一季度消防安全例会");
        View report = meetings.findViewById(R.id.tv_report);
        report.performClick();
        assertEquals("上报成功", waitForToast("上报成功"));
        assertTrue(Backend.store().first("fireTrains", "FireTrainId", "FT0003").get("reported").getAsBoolean());

        meetings.findViewById(R.id.icon_right).performClick();
        Activity add = app.runUntilTop(AddSafeMeetingActivity.class, 3000);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入安全例会标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hazardSourcesListWithTypeAndPersonAndTheAddScreenChecksItsInput() {
        Activity sources = openFromUnitTab(R.id.tv_fire_source, FireSourceActivity.class);
        List<String> texts = SocietyHomeTest.waitForText(app, "仓库纸箱堆垛");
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
        View row = list.getChildAt(0);
        row.findViewById(R.id.image_video).performClick();
        Activity player = app.runUntilTop(VideoPlayRTSPActivity.class, 5000);
        assertTrue("top is " + player, player instanceof VideoPlayRTSPActivity);
        assertEquals("rtsp://video.backend.example/live/DS105", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void aPromiseLetterIsUploadedAndListed() throws Exception {
        QualityProveActivity letters = (QualityProveActivity) openFromUnitTab(R.id.tv_safe_promise, QualityProveActivity.class);
        app.runUntil(a -> false, 1000);
        int before = Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type"))).size();
        ViewGroup titlebar = letters.findViewById(R.id.titlebar);
        ViewGroup actions = (ViewGroup) titlebar.getChildAt(titlebar.getChildCount() - 1);
        actions.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(letters).getNextStartedActivityForResult();
        ArrayList<String> photo = new ArrayList<>();
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "promise.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        photo.add(file.getAbsolutePath());
        shadowOf(letters).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photo));
        app.runUntil(a -> Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type"))).size() > before, 5000);
        List<JsonObject> rows = Backend.store().where("qualityProves", r -> "1".equals(Store.str(r, "Type")));
        assertEquals(before + 1, rows.size());
        assertEquals("U1001", Store.str(rows.get(rows.size() - 1), "UnitID"));
        AdapterView<?> grid = letters.findViewById(R.id.gv_quality_prove);
        app.runUntil(a -> grid.getAdapter().getCount() == before + 1, 5000);
        assertEquals(before + 1, grid.getAdapter().getCount());
    }

    private static View listAbove(View v) {
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
