/*
 * Robolectric tests for the supervisor role: each test signs in, opens the 巡查 tab of the home
 * screen and drives one flow. The flows cover the plan statistics and lists, carrying out a task
 * through a check form and a notice with a signature, grading a nine-small-place unit, ending a
 * task, creating a check task or a random plan, and opening a task from a push. Views are found by
 * id or by walking the view tree, rows are built or clicked through their adapters, and
 * AppRunner's runUntil and runUntilTop wait for conditions within millisecond timeouts. Child
 * screens started for a result are finished by the test, and deliverResult passes their result
 * code and data back to the screen that started them. Outcomes are checked in toasts, texts and
 * the rows of Backend.store().
 */
package com.taldedor.ri.routinginspection.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Store;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.InspectRecordActivity;
import com.taldedor.ri.routinginspection.activity.UnitGradeActivity;
import com.taldedor.ri.routinginspection.activity.nineplace.NinePlaceDRActivity;
import com.taldedor.ri.routinginspection.activity.supervision.AORActivity;
import com.taldedor.ri.routinginspection.activity.TaskUnitListActivity;
import com.taldedor.ri.routinginspection.bean.Constants;
import com.taldedor.ri.routinginspection.bean.PushBean;
import com.taldedor.ri.routinginspection.activity.supervision.AddPatrolTaskActivity;
import com.taldedor.ri.routinginspection.activity.supervision.NewRandomPlanActivity;
import com.taldedor.ri.routinginspection.activity.supervision.DetailTemplateActivity;
import com.taldedor.ri.routinginspection.activity.supervision.KeyInspectionActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectClassifyActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectSocietyUnitActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SelectTemplateActivity;
import com.taldedor.ri.routinginspection.activity.supervision.SignatureActivity;
import com.google.android.material.tabs.TabLayout;
import com.taldedor.ri.routinginspection.fragment.supervision.SupervisionInspectFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionAlreadyInspectFragment;
import com.taldedor.ri.routinginspection.zxing.android.CaptureActivity;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionNoInspectFragment;
import com.taldedor.ri.routinginspection.fragment.supervision.second.SupervisionStatisticsFragment;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The supervisor's check tasks, from the 巡查 tab of the home (carrying out a task also on its nine-small-place branch). */
@RunWith(RobolectricTestRunner.class)
public class InspectTaskTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /** Signs in as 王强 and opens the 巡查 tab. */
    static Activity inspectTab(AppRunner app) {
        // Sends Robolectric's log output to standard output, so the app's logs appear with the
        // test run.
        ShadowLog.stream = System.out;
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        RadioGroup rg = home.findViewById(R.id.rg_main);
        // The radio group's second child is the 巡查 tab.
        rg.getChildAt(1).performClick();
        // Passes no stop condition and runs the app for up to 600 ms, so the tab's pages can load
        // before callers read them.
        app.runUntil(null, 600);
        return home;
    }


    /**
     * Depth-first search returning the first ListView in the tree, or null when there is none.
     */
    static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView l = list(((ViewGroup) root).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh row view for the position from the adapter and reads the text of the given
     * id, so the row need not be on screen; the view with that id must be a TextView.
     */
    static String rowText(ListView l, int pos, int id) {
        View row = l.getAdapter().getView(pos, null, l);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passes a freshly built row as the clicked view, so item click listeners that read the view
     * get a bound row instead of null.
     */
    static void clickRow(ListView l, int pos) {
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
    }

    /**
     * A RecyclerView creates view holders only during layout, so it is measured at exactly
     * 1000x2000 and laid out before the holder is looked up. A position that does not fit in that
     * area has no holder, and the lookup then fails with an exception.
     */
    static void clickRecyclerRow(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ll_layout).performClick();
    }

    /** The first action icon of the activity's title bar. */
    static View titleAction(Activity a) {
        // Breadth-first search of the title bar for the first view whose tag is a TitleBar.Action,
        // the action icon nearest the top of the tree. If no action exists, the AssertionError is
        // thrown.
        ViewGroup bar = a.findViewById(R.id.titlebar);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(bar);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getTag() instanceof com.calrira.view.TitleBar.Action) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no title action");
    }

    /** Taps one tab of the 巡查 page (0 数据汇总, 1 未开始的计划, 2 已完成的计划). */
    static void planTab(AppRunner app, Activity home, int i) {
        // SupervisionTest.page returns the 巡查 fragment, whose view holds the plan TabLayout;
        // selecting a tab is followed by a 600 ms run to load its page.
        View inspect = SupervisionTest.page(home, SupervisionInspectFragment.class).getView();
        ((TabLayout) inspect.findViewById(R.id.tab)).getTabAt(i).select();
        app.runUntil(null, 600);
    }

    /** The list of the 推荐单位 tab (the third page), once its view exists. */
    static RecyclerView recommended(Activity objects) {
        // Assumes the fragment manager lists the pager's fragments in page order. Returns null
        // until the third page and its view exist, so callers poll it inside runUntil.
        List<androidx.fragment.app.Fragment> pages = ((androidx.fragment.app.FragmentActivity) objects)
                .getSupportFragmentManager().getFragments();
        if (pages.size() < 3 || pages.get(2).getView() == null) {
            return null;
        }
        return (RecyclerView) pages.get(2).getView().findViewById(R.id.rv_patrol_object_list);
    }

    /** Hands the finished child's result to the activity that started it, as the system does. */
    static void deliverResult(Activity parent, Activity child) {
        // The child's own intent is used as the request, since the child was started from the
        // intent the parent's request holds; its result code and data are passed back as the
        // system would.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void planStatisticsAndTaskLists() {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        final View stats = SupervisionTest.page(home, SupervisionStatisticsFragment.class).getView();
        final View todo = SupervisionTest.page(home, SupervisionNoInspectFragment.class).getView();
        // The finished-plan page is selected first, so its fragment and view exist before they are
        // looked up.
        planTab(app, home, 2);
        final View done = SupervisionTest.page(home, SupervisionAlreadyInspectFragment.class).getView();
        // All three pages load asynchronously; the wait ends when the year count has text and both
        // lists have rows, or after 8 s.
        app.runUntil(top -> ((TextView) stats.findViewById(R.id.tv_yearnum)).getText().length() > 0
                && list(todo).getCount() > 0 && list(done).getCount() > 0, 8000);
        // The seeded data gives a year count of 2, three statistics rows, one open plan and one
        // finished plan.
        assertEquals("2", ((TextView) stats.findViewById(R.id.tv_yearnum)).getText().toString());
        assertEquals(3, ((ListView) stats.findViewById(R.id.lv_01)).getCount());
        assertEquals(1, list(todo).getCount());
        assertEquals("12 月商贸场所监督检查", rowText(list(todo), 0, R.id.tv_name));
        assertEquals("11 月九小场所专项检查", rowText(list(done), 0, R.id.tv_name));
    }

    @Test
    public void carryOutTaskWithRectificationNoticeAndSignature() throws Exception {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        final View todo = SupervisionTest.page(home, SupervisionNoInspectFragment.class).getView();
        app.runUntil(top -> list(todo).getCount() > 0, 8000);
        // Opening the only open plan lists its three check objects, each showing a name and a
        // processing state.
        clickRow(list(todo), 0);
        final Activity tasks = app.runUntilTop(KeyInspectionActivity.class, 5000);
        final ListView objects = tasks.findViewById(R.id.lv_key_inspection);
        app.runUntil(top -> objects.getAdapter() != null && objects.getCount() == 3, 5000);
        assertEquals("杭州星河商贸有限公司", rowText(objects, 0, R.id.tv_name));
        assertEquals("待处理", rowText(objects, 0, R.id.tv_state));
        // scan (camera stand-in: the code is typed) a code that is no unit of this task
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The title action opens the code scanner, which needs the camera permission granted just
        // above.
        SupervisionTest.click(titleAction(tasks));
        final Activity capture = app.runUntilTop(CaptureActivity.class, 5000);
        ((TextView) capture.findViewById(R.id.et_code)).setText("U1001");
        SupervisionTest.click(capture.findViewById(R.id.btn_confirm));
        // The scanner's result goes back to the task list, which refuses a unit code that belongs
        // to none of the task's objects.
        deliverResult(tasks, capture);
        assertEquals("请扫描该任务的单位二维码", ShadowToast.getTextOfLatestToast());

        clickRow(objects, 0);
        final Activity form = app.runUntilTop(DetailTemplateActivity.class, 5000);
        final ListView items = form.findViewById(R.id.lv_template);
        // Both the adapter count and the laid-out child count must be 3, because the option grid
        // is then read from getChildAt(0).
        app.runUntil(top -> items.getAdapter() != null && items.getCount() == 3 && items.getChildCount() == 3, 5000);
        // 必选项未勾选时提交：the app's check
        SupervisionTest.click(form.findViewById(R.id.btn_send));
        // btn_yess confirms the send dialog; the form then checks its required items and refuses
        // to submit.
        SupervisionTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yess));
        assertEquals("请检查所有的必选项（带红色*）", ShadowToast.getTextOfLatestToast());
        // 勾选“已落实”，发送责令立即改正通知书
        AdapterView<?> options = items.getChildAt(0).findViewById(R.id.gv_template);
        // Clicks the first option of the first check item, which fills the required choice.
        options.performItemClick(null, 0, 0);
        SupervisionTest.click(form.findViewById(R.id.btn_send));
        // btn_liji picks the immediate-correction notice; before that screen opens, the check
        // result is saved and the child task moves to processing.
        SupervisionTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_liji));
        final Activity notice = app.runUntilTop(AORActivity.class, 5000);
        JsonObject child = Backend.store().first("patrolChildTasks", "childTaskId", "CT0011");
        assertEquals("处理中", child.get("state").getAsString());
        assertEquals(1, Backend.store().where("patrolResults", "childTaskId", "CT0011").size());

        // the notice page calls the app's AndroidWebView.showInfoFromJs with its HTML
        WebView web = notice.findViewById(R.id.webView);
        // The page the WebView last loaded is read with java.net.URL, so its HTML can be checked
        // and then handed to the app.
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("责令立即改正通知书") && html.contains("杭州星河商贸有限公司"));
        // The page would pass its HTML through the AndroidWebView JavaScript interface; the test
        // calls the same method reflectively, with setAccessible in case the method or class is
        // not public.
        Object js = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method show = js.getClass().getDeclaredMethod("showInfoFromJs", String.class);
        show.setAccessible(true);
        show.invoke(js, html);
        final Activity sign = app.runUntilTop(SignatureActivity.class, 5000);
        // Saving an empty pad is refused with a toast, and the signature screen stays open.
        SupervisionTest.click(sign.findViewById(R.id.btn_save));
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        // The pad is the first child of the signature frame; a down, move and up event sequence
        // draws one stroke, so the save can go through.
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_signature)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        SupervisionTest.click(sign.findViewById(R.id.btn_save));
        assertTrue(sign.isFinishing());
        // The signature goes back to the notice screen, which submits the notice and then
        // finishes.
        deliverResult(notice, sign);
        app.runUntil(top -> notice.isFinishing(), 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> notes = Backend.store().where("adviceNotes", "childTaskId", "CT0011");
        assertEquals(1, notes.size());
        // The immediate-correction notice is stored with typeId "1", and its content embeds the
        // signature as a PNG data URI.
        assertEquals("1", notes.get(0).get("typeId").getAsString());
        assertTrue(notes.get(0).get("content").getAsString().contains("data:image/png;base64,"));
        // Reads the JsonObject fetched earlier, so this passes only if the store updates that same
        // object in place.
        assertEquals("已处理", child.get("state").getAsString());
    }

    /** 相机拍下一张照片：图片写到 App 给的输出位置，结果交回发起拍照的页面 */
    public static void takePhoto(Activity page) throws Exception {
        // Drains every pending for-result start of the page and keeps the last image-capture
        // intent; the other drained entries are discarded.
        Intent camera = null;
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(page).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(forResult.intent.getAction())) {
                camera = forResult.intent;
            }
        }
        assertTrue("camera not started", camera != null);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is mapped to a file. When its first path segment is "external", the rest
        // of the path goes under external storage, so /external/a/b.jpg becomes a/b.jpg under the
        // storage directory. Otherwise the Uri path is used as it is.
        File file = "external".equals(out.getPathSegments().get(0))
                ? new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()))
                : new File(out.getPath());
        try (OutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        // A camera with an output location returns no data Intent, so null is delivered with
        // RESULT_OK and the page reads the image from the file.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void ninePlaceObjectIsGradedAndGetsADeadlineNotice() throws Exception {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        final View todo = SupervisionTest.page(home, SupervisionNoInspectFragment.class).getView();
        app.runUntil(top -> list(todo).getCount() > 0, 8000);
        clickRow(list(todo), 0);
        final Activity tasks = app.runUntilTop(KeyInspectionActivity.class, 5000);
        final ListView objects = tasks.findViewById(R.id.lv_key_inspection);
        app.runUntil(top -> objects.getAdapter() != null && objects.getCount() == 3, 5000);
        // The third object is the nine-small-place unit; its row opens the inspection record, not
        // the check form.
        assertEquals("老刘家常面馆", rowText(objects, 2, R.id.tv_name));     // 九小场所
        clickRow(objects, 2);
        final Activity record = app.runUntilTop(InspectRecordActivity.class, 5000);
        final TextView checked = record.findViewById(R.id.tv_chedked);
        app.runUntil(top -> checked.getText().length() > 0, 5000);
        // The first seven characters of an ISO date are yyyy-MM, so the prefix matches every check
        // whose time falls in the current month.
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        // Counts the current month's spot checks of unit U4001; the record screen must show that
        // count followed by 次.
        int before = Backend.store().where("spotChecks", r -> "U4001".equals(r.get("unitId").getAsString())
                && r.get("inspectTime").getAsString().startsWith(month)).size();
        assertEquals(before + "次", checked.getText().toString());

        SupervisionTest.click(record.findViewById(R.id.btn_submit));
        final Activity grade = app.runUntilTop(UnitGradeActivity.class, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Marking the unit abnormal is what later offers the deadline notice in the dialog after
        // submit.
        SupervisionTest.click(grade.findViewById(R.id.rb_abnormal));
        ((TextView) grade.findViewById(R.id.et_comment)).setText("安全出口堆放杂物");
        ((RatingBar) grade.findViewById(R.id.ratingbar)).setRating(2);
        final GridView photos = grade.findViewById(R.id.gridView);
        // Clicks the add cell, built from the adapter, which starts the camera; takePhoto then
        // answers it.
        SupervisionTest.click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.imageview_image));
        takePhoto(grade);
        // The photo appears beside the add cell, which makes two cells.
        app.runUntil(top -> photos.getAdapter().getCount() == 2, 5000);
        SupervisionTest.click(grade.findViewById(R.id.btn_submit));
        // Submitting saves the spot check and then shows a dialog; the wait requires the dialog
        // holding btn_xianqi to be showing.
        app.runUntil(top -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_xianqi) != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        JsonObject spot = Backend.store().first("spotChecks", "comment", "安全出口堆放杂物");
        assertEquals("U4001", spot.get("unitId").getAsString());
        // An abnormal result is stored with inspectState 2, the rating as grade, and the photo
        // paths comma-separated, one entry here.
        assertEquals(2, spot.get("inspectState").getAsInt());
        assertEquals(2f, spot.get("grade").getAsFloat(), 0f);
        assertEquals(1, spot.get("imlUrls").getAsString().split(",").length);

        // 异常：发限期整改通知书，签名后提交
        SupervisionTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_xianqi));
        final Activity notice = app.runUntilTop(NinePlaceDRActivity.class, 5000);
        WebView web = notice.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // onPageStarted on the screen's WebViewClient is called by hand, because the page does not
        // run in the test WebView and the client's start callback would not fire otherwise.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("限期整改通知书") && html.contains("老刘家常面馆"));
        Object js = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method show = js.getClass().getDeclaredMethod("showInfoFromJs", String.class);
        show.setAccessible(true);
        show.invoke(js, html);
        final Activity sign = app.runUntilTop(SignatureActivity.class, 5000);
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_signature)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        SupervisionTest.click(sign.findViewById(R.id.btn_save));
        deliverResult(notice, sign);
        app.runUntil(top -> notice.isFinishing(), 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> notes = Backend.store().where("adviceNotes", "childTaskId", "CT0013");
        assertEquals(1, notes.size());
        // The deadline notice is stored with typeId "2", unlike the immediate notice's "1", and
        // the child task CT0013 becomes 已处理.
        assertEquals("2", notes.get(0).get("typeId").getAsString());
        assertEquals("已处理", Backend.store().first("patrolChildTasks", "childTaskId", "CT0013").get("state").getAsString());
        // 检查记录页重新读取：被抽查次数加一，评分栏收起
        app.runUntil(top -> checked.getText().toString().equals((before + 1) + "次"), 5000);
        assertEquals((before + 1) + "次", checked.getText().toString());
        // After the grade has been given, the bottom bar with the grading button is hidden.
        assertEquals(View.GONE, record.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void endTaskMovesItToFinishedPlans() {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        final View todo = SupervisionTest.page(home, SupervisionNoInspectFragment.class).getView();
        // Tab 1 is the list of plans not yet started, which holds the plan opened below.
        planTab(app, home, 1);
        app.runUntil(top -> list(todo).getCount() > 0, 8000);
        clickRow(list(todo), 0);
        final Activity tasks = app.runUntilTop(KeyInspectionActivity.class, 5000);
        // The end-task button becomes visible only after the task screen has loaded its data, so
        // the test waits for it before clicking.
        app.runUntil(top -> tasks.findViewById(R.id.btn_over).getVisibility() == View.VISIBLE, 5000);
        SupervisionTest.click(tasks.findViewById(R.id.btn_over));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.runUntil(top -> tasks.isFinishing(), 5000);
        assertEquals("3", Backend.store().first("patrolTasks", "taskId", "TK001").get("state").getAsString());
        planTab(app, home, 2);
        final View done = SupervisionTest.page(home, SupervisionAlreadyInspectFragment.class).getView();
        // The finished list grows from 1 to 2 and the open list becomes empty.
        app.runUntil(top -> list(done).getCount() == 2 && list(todo).getCount() == 0, 5000);
        assertEquals(2, list(done).getCount());
    }

    @Test
    public void createCheckTask() {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        SupervisionTest.click(home.findViewById(R.id.icon_right));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser dialog opens the check-task form; item 1 opens the random plan.
        choose.getListView().performItemClick(null, 0, 0);
        final Activity add = app.runUntilTop(AddPatrolTaskActivity.class, 5000);
        SupervisionTest.click(add.findViewById(R.id.btn_confirm));
        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_patrol_task_name)).setText("消防通道专项检查");
        // start now, end a year later (the picker's year column)
        SupervisionTest.click(add.findViewById(R.id.ll_start_time));
        // Confirming the start date unchanged sets it to today.
        SupervisionTest.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        SupervisionTest.click(add.findViewById(R.id.ll_end_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // An end date equal to the start is refused with a toast and the end stays unset.
        SupervisionTest.click(picker.findViewById(android.R.id.button1));
        assertEquals("结束时间不可小于或等于开始时间", ShadowToast.getTextOfLatestToast());
        SupervisionTest.click(add.findViewById(R.id.ll_end_time));
        picker = ShadowDialog.getLatestDialog();
        // setValue does not call the change listener, so the listener held by the shadow is called
        // with the old and new year. For a wheel at year Y the call is (Y, Y + 1), which makes the
        // end date one year after the start.
        android.widget.NumberPicker year = firstNumberPicker(picker.getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - 1, year.getValue());
        SupervisionTest.click(picker.findViewById(android.R.id.button1));
        // objects: the 推荐单位 tab (units with open dangers)
        SupervisionTest.click(add.findViewById(R.id.ll_patrol_object));
        final Activity objects = app.runUntilTop(SelectSocietyUnitActivity.class, 5000);
        final androidx.viewpager.widget.ViewPager pager = objects.findViewById(R.id.viewpager);
        app.runUntil(top -> pager.getAdapter() != null, 5000);
        // Page index 2 is the 推荐单位 tab, whose list is polled through recommended until it has
        // rows.
        pager.setCurrentItem(2);
        app.runUntil(top -> recommended(objects) != null && recommended(objects).getAdapter() != null
                && recommended(objects).getAdapter().getItemCount() > 0, 8000);
        RecyclerView rv = recommended(objects);
        assertTrue("推荐单位 tab is empty", rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The list comes from the fragment, not from an activity lookup by id, so the measure,
        // layout and click that clickRecyclerRow does are repeated here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        SupervisionTest.click(objects.findViewById(R.id.btn_confirm));
        // The unit picker's result fills the object field of the form with the first recommended
        // unit.
        deliverResult(add, objects);
        assertEquals("杭州星河商贸有限公司", ((TextView) add.findViewById(R.id.tv_patrol_object)).getText().toString());
        SupervisionTest.click(add.findViewById(R.id.ll_template));
        final Activity templates = app.runUntilTop(SelectTemplateActivity.class, 5000);
        final RecyclerView trv = templates.findViewById(R.id.rv_template_list);
        app.runUntil(top -> trv.getAdapter() != null && trv.getAdapter().getItemCount() == 2, 5000);
        // The first of the two templates is picked; the form stores it as templateId TPL01.
        clickRecyclerRow(templates, R.id.rv_template_list, 0);
        SupervisionTest.click(templates.findViewById(R.id.btn_confirm));
        deliverResult(add, templates);
        SupervisionTest.click(add.findViewById(R.id.ll_classify));
        final Activity classify = app.runUntilTop(SelectClassifyActivity.class, 5000);
        final RecyclerView crv = classify.findViewById(R.id.rv_classify_list);
        app.runUntil(top -> crv.getAdapter() != null && crv.getAdapter().getItemCount() == 3, 5000);
        // The second of the three categories is 专项检查, which is stored as typeId PT02.
        clickRecyclerRow(classify, R.id.rv_classify_list, 1);
        SupervisionTest.click(classify.findViewById(R.id.btn_confirm));
        deliverResult(add, classify);
        assertEquals("专项检查", ((TextView) add.findViewById(R.id.tv_classify)).getText().toString());
        SupervisionTest.click(add.findViewById(R.id.btn_confirm));
        app.runUntil(top -> add.isFinishing(), 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject task = Backend.store().first("patrolTasks", "taskName", "消防通道专项检查");
        assertEquals("PT02", task.get("typeId").getAsString());
        assertEquals("TPL01", task.get("templateId").getAsString());
        // One object was picked, so saving creates exactly one child task for the new task.
        assertEquals(1, Backend.store().where("patrolChildTasks", "taskId", task.get("taskId").getAsString()).size());
    }

    /** 服务器只配了两个单位分类：选巡查对象页照样打开，两个页签 */
    @Test
    public void patrolObjectsWithTwoCategories() {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        // Category 3 is removed from the store before the object picker opens, so the picker is
        // built from the two remaining categories.
        Backend.store().removeWhere("unitCategories", c -> "3".equals(Store.str(c, "categoryID")));
        SupervisionTest.click(home.findViewById(R.id.icon_right));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        final Activity add = app.runUntilTop(AddPatrolTaskActivity.class, 5000);
        SupervisionTest.click(add.findViewById(R.id.ll_patrol_object));
        final Activity objects = app.runUntilTop(SelectSocietyUnitActivity.class, 5000);
        final androidx.viewpager.widget.ViewPager pager = objects.findViewById(R.id.viewpager);
        app.runUntil(top -> pager.getAdapter() != null, 5000);
        // The pager has one page per remaining category and no third 推荐单位 page, and the second
        // page is titled 重点单位.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("重点单位", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void createRandomPlanAndIssueIt() {
        AppRunner app = new AppRunner();
        final Activity home = inspectTab(app);
        SupervisionTest.click(home.findViewById(R.id.icon_right));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        final Activity plan = app.runUntilTop(NewRandomPlanActivity.class, 5000);
        final ListView types = plan.findViewById(R.id.lv_unit_type);
        // The wait ends once the type list has an adapter and the total shows 共5家, the number of
        // units the plan can draw from.
        app.runUntil(top -> types.getAdapter() != null
                && ((TextView) plan.findViewById(R.id.tv_all_num)).getText().toString().contains("共5家"), 5000);
        SupervisionTest.click(plan.findViewById(R.id.btn_submit));
        assertEquals("请选择执行时间", ShadowToast.getTextOfLatestToast());
        SupervisionTest.click(plan.findViewById(R.id.ll_month));
        // Confirming the month dialog sets the execution month, and its text is reused below in
        // the expected task name.
        SupervisionTest.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        String month = ((TextView) plan.findViewById(R.id.tv_month)).getText().toString();
        ((TextView) plan.findViewById(R.id.et_all_unit_num)).setText("9");
        SupervisionTest.click(plan.findViewById(R.id.btn_submit));
        assertEquals("输入总数量应小于或等于随机单位总数量", ShadowToast.getTextOfLatestToast());
        ((TextView) plan.findViewById(R.id.et_all_unit_num)).setText("1");
        // 商场市场 (one unit): draw one
        View row = types.getAdapter().getView(0, null, types);
        assertEquals("商场市场", ((TextView) row.findViewById(R.id.tv_unit_type_name)).getText().toString());
        ((TextView) row.findViewById(R.id.et_unit_type_input)).setText("1");
        SupervisionTest.click(plan.findViewById(R.id.btn_submit));
        final Activity issue = app.runUntilTop(TaskUnitListActivity.class, 5000);
        // The issue screen shows the signed-in supervisor as the inspector.
        assertEquals("王强", ((TextView) issue.findViewById(R.id.tv_inspect_name)).getText().toString());
        SupervisionTest.click(issue.findViewById(R.id.btn_submit));
        app.runUntil(top -> issue.isFinishing(), 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The random task is named after the execution month, for example the 双随机一公开 prefix
        // followed by the month text in full-width brackets.
        JsonObject task = Backend.store().first("patrolTasks", "taskName", "双随机一公开任务（" + month + "）");
        List<JsonObject> objects = Backend.store().where("patrolChildTasks", "taskId", task.get("taskId").getAsString());
        assertEquals(1, objects.size());
        // The single drawn object is U1001, the only unit of type 商场市场.
        assertEquals("U1001", objects.get(0).get("patrolObjectId").getAsString());
    }

    @Test
    public void taskPushOpensTheTask() {
        PushBean push = new PushBean();
        push.code = "1400";
        push.id = "TK001";
        AppRunner app = new AppRunner();
        // The push is placed in the static Constants.pushBean before signing in, so the home
        // screen opens task TK001 directly; code "1400" selects the task push.
        Constants.pushBean = push;
        app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        final Activity tasks = app.runUntilTop(KeyInspectionActivity.class, 5000);
        final ListView objects = tasks.findViewById(R.id.lv_key_inspection);
        app.runUntil(top -> objects.getAdapter() != null && objects.getCount() == 3, 5000);
        assertEquals(3, objects.getCount());
    }

    /**
     * Depth-first search for the first NumberPicker in a view tree; returns null when none is
     * found.
     */
    static android.widget.NumberPicker firstNumberPicker(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker p = firstNumberPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
