/*
 * Robolectric tests for the entries on the society unit's My tab: a web work-order page with its
 * JavaScript image bridge, supervisor and maintenance contact binding, handing over a post, the
 * device list and business hours. openFromMyTab signs in, opens the My tab, taps one entry and
 * waits for the expected screen. Each test then drives that screen and checks toasts, view text or
 * rows in Backend.store(). Results from the photo picker, the scanner and the people chooser are
 * replayed with receiveResult, because Robolectric does not pass them between activities itself.
 */
package com.taldedor.ri.routinginspection.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.BindManagerActivity;
import com.taldedor.ri.routinginspection.activity.DetectionActivity;
import com.taldedor.ri.routinginspection.activity.HandoverActivity;
import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.activity.SelectHandoverPeopleActivity;
import com.taldedor.ri.routinginspection.activity.SetUnitTimeActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.society.WebviewActivity;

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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The society unit's My tab entries (work order, contacts, handover, device check, hours). */
@RunWith(RobolectricTestRunner.class)
public class RecordsMoreTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * Drives sign-in and the polling waits for one test; JUnit builds a new instance per test.
     */
    private final AppRunner app = new AppRunner();

    /**
     * A tap as the user makes it: the click, then the main looper runs what it posted (ButterKnife's
     * click handlers ignore further clicks until their re-enable message has run).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity openFromMyTab(String name, String pwd, int entryId, Class<? extends Activity> screen) {
        // Each call signs in afresh, so one test can open only one My-tab entry this way.
        Activity home = app.signIn(name, pwd, SocietyActivity.class);
        tap(home.findViewById(R.id.rb_my));
        tap(home.findViewById(entryId));
        Activity top = app.runUntilTop(screen, 5000);
        // isInstance also accepts subclasses, and the message names whichever activity actually
        // came up.
        assertTrue("top is " + top, screen.isInstance(top));
        return top;
    }

    private List<String> waitForText(final String text) {
        // runUntil passes each check the current top activity, which can be null, and returns the
        // one that met it.
        Activity top = app.runUntil(a -> a != null && AppRunner.visibleTexts(a).contains(text), 8000);
        List<String> texts = AppRunner.visibleTexts(top);
        // Checking again turns a timeout into a failure that lists every visible text; the texts
        // are returned for further checks.
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    private static void grantPhotoPermissions() {
        // Granted only by the tests that reach the picker or scanner, since those paths check
        // these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** 周敏 (Code_Made): the page calls selectImage() -> photo picker -> upload -> getImgUrl(...) back to the page. */
    @Test
    public void workOrderPageUploadsAPickedImageAndHandsItBack() throws Exception {
        WebviewActivity page = (WebviewActivity) openFromMyTab("13805710021", "zhoumin21", R.id.rl_sub_order, WebviewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The work-order page is a WebView whose URL must carry the signed-in user's unitUserId
        // and unitId as query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("unitUserId=E1005&unitId=U1001"));

        grantPhotoPermissions();
        Object bridge = shadowOf(web).getJavascriptInterface("js_obj");
        // The object registered as js_obj is called by reflection, the way page JavaScript would
        // call selectImage(). setAccessible lets the call through even when the bridge class is
        // not public.
        Method select = bridge.getClass().getMethod("selectImage");
        select.setAccessible(true);
        select.invoke(bridge);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The picker must have been started with request code 233, the code its result is
        // delivered under.
        assertEquals(233, picker.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "order.jpg");
        // Only this file's name and the single attachment it produces are checked later, not its
        // three bytes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{9, 8, 7});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The picker result carries the chosen absolute paths as the SELECTED_PHOTOS string list.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));

        app.runUntil(a -> shadowOf(web).getLastEvaluatedJavascript() != null, 8000);
        List<JsonObject> stored = Backend.store().list("attachments");
        assertEquals(1, stored.size());
        assertEquals("order.jpg", Store.str(stored.get(0), "fileName"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // After the upload, the page must run getImgUrl(...) with the id of the one stored
        // attachment.
        assertTrue(js, js != null && js.startsWith("getImgUrl(") && js.contains(Store.str(stored.get(0), "id")));
    }

    @Test
    public void workOrderEntryIsHiddenForOtherServerCodes() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // For this user the row is GONE, so it takes no space on the tab instead of just being
        // invisible.
        assertEquals(View.GONE, home.findViewById(R.id.rl_sub_order).getVisibility());
    }

    @Test
    public void supervisorContactShowsTheBoundPersonAndIsRebound() {
        Activity bind = openFromMyTab("13805710001", "zhang123", R.id.rl_supervise_bind, BindManagerActivity.class);
        EditText name = bind.findViewById(R.id.et_name);
        EditText phone = bind.findViewById(R.id.et_phone);
        // Both fields are filled from the currently bound supervisor once the page has loaded.
        app.runUntil(a -> "王强".equals(name.getText().toString()), 5000);
        assertEquals("王强", name.getText().toString());
        assertEquals("13805710003", phone.getText().toString());

        name.setText("刘洋");
        phone.setText("13805710004");
        tap(bind.findViewById(R.id.btn_update_user_info));
        app.runUntil(a -> bind.isFinishing(), 5000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Rebinding leaves exactly one agents row for unit U1001 with agentType 2, holding the new
        // name.
        List<JsonObject> rows = Backend.store().where("agents", r -> "U1001".equals(Store.str(r, "childUnitID"))
                && "2".equals(Store.str(r, "agentType")));
        assertEquals(1, rows.size());
        assertEquals("刘洋", Store.str(rows.get(0), "EName"));
        // EID may be the matched employee id or empty, and either is accepted.
        assertEquals("E4001".equals(Store.str(rows.get(0), "EID")) || "".equals(Store.str(rows.get(0), "EID")), true);
    }

    /** The checks on input, the scanned phone number, a type not bound yet, a wrong phone. */
    @Test
    public void contactBindingChecksItsInput() {
        BindManagerActivity bind = (BindManagerActivity) openFromMyTab("13805710001", "zhang123", R.id.rl_maintenance_bind, BindManagerActivity.class);
        // The maintenance contact has no binding yet, so the page reports that after loading.
        app.runUntil(a -> "暂未绑定".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("暂未绑定", ShadowToast.getTextOfLatestToast());
        EditText name = bind.findViewById(R.id.et_name);
        // Checks run name first, then phone.
        tap(bind.findViewById(R.id.btn_update_user_info));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("赵磊");
        tap(bind.findViewById(R.id.btn_update_user_info));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // 扫码：标题栏的扫码图标 -> CaptureActivity 回传的内容（11 位手机号）-> 姓名
        grantPhotoPermissions();
        // The name is cleared so that filling it from the scanned number can be observed.
        name.setText("");
        tap(bind.icon_right);
        ShadowActivity.IntentForResult capture = shadowOf(bind).getNextStartedActivityForResult();
        assertNotNull(capture);
        // A 10-digit code such as 1380571003 is not taken as a phone number and is rejected with
        // the device-code toast.
        shadowOf(bind).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "1380571003"));
        assertEquals("请扫描设备的二维码", ShadowToast.getTextOfLatestToast());
        tap(bind.icon_right);
        capture = shadowOf(bind).getNextStartedActivityForResult();
        // An 11-digit number is looked up and fills the name field.
        shadowOf(bind).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "13805710031"));
        app.runUntil(a -> "赵磊".equals(name.getText().toString()), 5000);
        assertEquals("赵磊", name.getText().toString());

        ((EditText) bind.findViewById(R.id.et_phone)).setText("1380571");
        tap(bind.findViewById(R.id.btn_update_user_info));
        app.runUntil(a -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.store().where("agents", r -> "U1001".equals(Store.str(r, "childUnitID"))
                && "3".equals(Store.str(r, "agentType"))).isEmpty());
    }

    /** 陈静 (U103) hands her post to 赵磊, a safety administrator of the unit: recorded, signed out. */
    @Test
    public void handoverToAChosenAdministratorIsRecordedAndSignsOut() {
        HandoverActivity handover = (HandoverActivity) openFromMyTab("13805710005", "chenjing6", R.id.rl_connect, HandoverActivity.class);
        // Confirming before a person is chosen is rejected.
        tap(handover.findViewById(R.id.btn_sure));
        assertEquals("请选择交接人", ShadowToast.getTextOfLatestToast());

        tap(handover.findViewById(R.id.et_handover));
        ShadowActivity.IntentForResult pick = shadowOf(handover).getNextStartedActivityForResult();
        // The chooser intent that the handover page queued is started by the test itself.
        Activity select = app.start(pick.intent);
        assertTrue(select instanceof SelectHandoverPeopleActivity);
        List<String> texts = waitForText("赵磊");
        assertTrue(texts.toString(), !texts.contains("张伟") && !texts.contains("孙丽"));
        ListView list = select.findViewById(R.id.listview);
        // Only people of this unit are listed; two other users' names must be absent.
        assertEquals(3, list.getAdapter().getCount());    // 本单位的三名安全管理员
        // Only rows laid out as list children can be tapped. The loop taps the relativalayout of
        // the row whose name matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("赵磊".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                tap(row.findViewById(R.id.relativalayout));
            }
        }
        tap(select.findViewById(R.id.btn_sure));
        assertTrue(select.isFinishing());
        // Confirming finishes the chooser, and its result is replayed to the handover page, which
        // fills the field with the chosen name.
        shadowOf(handover).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("赵磊", ((EditText) handover.findViewById(R.id.et_handover)).getText().toString());

        tap(handover.findViewById(R.id.btn_sure));
        // The dialog's transfer button records the handover and signs out. The test expects one
        // handovers row from E1002 to E1003 with type 2 and Login2Activity on top.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_transfer_position));
        Activity login = app.runUntilTop(Login2Activity.class, 8000);
        assertTrue("top is " + login, login instanceof Login2Activity);
        List<JsonObject> rows = Backend.store().list("handovers");
        assertEquals(1, rows.size());
        assertEquals("E1002", Store.str(rows.get(0), "fromEid"));
        assertEquals("E1003", Store.str(rows.get(0), "toEid"));
        assertEquals("2", Store.str(rows.get(0), "type"));
    }

    @Test
    public void deviceCheckListsEveryDeviceOfTheUnitWithItsState() {
        Activity check = openFromMyTab("13805710001", "zhang123", R.id.rl_detection, DetectionActivity.class);
        // The expected devices are unit U1001 rows that have both deviceTypeId and deviceState.
        List<JsonObject> devices = Backend.store().where("devices", r -> "U1001".equals(Store.str(r, "unitId"))
                && r.has("deviceTypeId") && r.has("deviceState"));
        JsonObject first = devices.get(0);
        List<String> texts = waitForText(Store.str(first, "deviceName"));
        int state = first.get("deviceState").getAsInt();
        // State 1 shows as normal, 2 as abnormal, and any other value, for example 3, as offline.
        assertTrue(texts.toString(), texts.contains(state == 1 ? "正常" : state == 2 ? "异常" : "离线"));
        ListView list = check.findViewById(R.id.listView);
        // The list holds one row for each such device.
        assertEquals(devices.size(), list.getAdapter().getCount());
    }

    @Test
    public void businessHoursAreChosenWithTheTimePicker() {
        Activity hours = openFromMyTab("13805710001", "zhang123", R.id.rl_time, SetUnitTimeActivity.class);
        tap(hours.findViewById(R.id.ll_start_time));
        // button1 is the dialog's positive button, so the picker is accepted unchanged and writes
        // its preset time as HH:mm.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        String start = ((TextView) hours.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start, start.matches("\\d\\d:\\d\\d"));
        tap(hours.findViewById(R.id.ll_end_time));
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // The end picker is also accepted unchanged and must show the same text as the start, so
        // both pickers open on the same preset time.
        assertEquals(start, ((TextView) hours.findViewById(R.id.tv_end_time)).getText().toString());
        assertTrue(AppRunner.visibleTexts(hours).contains("开始营业时间"));
    }
}
