/*
 * Tests the My-tab features of each signed-in role from end to end against the test backend. Each
 * test signs in through AppRunner and drives screens by clicking views and picking popup or list
 * rows. It then checks the visible texts, the toasts and the records Backend.store() holds
 * afterwards. The helpers follow each click with a short runUntil, so that replies and started
 * activities are handled before the next step; pickFiles and parceled hand activity results back
 * the way the system does. Records start from seed data in each test, because signIn resets the
 * backend.
 */
package com.taldedor.ri.routinginspection.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.*;
import com.taldedor.ri.routinginspection.fragment.trade.TradeMyFragment;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.calrira.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import droidninja.filepicker.FilePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Backend;

/** The common "My" features, reached from the society user's My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    /**
     * After each test body this waits for pending replies, closes every screen the runner started
     * and settles again, so a request still running cannot fire in the next test.
     */
    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * JUnit builds a new test instance for each test, so this constructor runs before each test
     * body: it closes the screens earlier runners left open and resets the app's JVM-wide static
     * fields.
     */
    private final AppRunner app = new AppRunner();

    /** Signs in as 张伟 and opens the My tab (the fifth bottom tab). */
    private Activity societyMyTab() {
        // signIn resets the backend records to seed data, stores the credentials and launches the
        // app, returning once the society home is on top or 15 s of looper time have passed.
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        home.findViewById(R.id.rb_my).performClick();
        // The My tab counts as loaded once the seeded unit name is among the visible texts;
        // showing fails the test if that name does not appear within 8 s.
        return showing("杭州星河商贸有限公司");
    }

    /** Runs until the top screen shows a text holding the given one, and returns that screen. */
    private Activity showing(final String text) {
        // runUntil checks the condition only when nothing is on its way, so a match means the
        // screen already has every reply it asked for. After 8000 ms of looper time it returns the
        // top unmatched.
        Activity top = app.runUntil(a -> shows(a, text), 8000);
        // The check is repeated because runUntil returns the top activity whether or not the
        // condition held; the message lists the visible texts to show what was on screen instead.
        assertTrue("expected '" + text + "' on " + top + ": " + (top == null ? "" : AppRunner.visibleTexts(top)),
                shows(top, text));
        return top;
    }

    /**
     * Matches a substring of any visible text, and visibleTexts also includes a showing dialog and
     * the hints of empty EditTexts. A null top never shows anything.
     */
    private static boolean shows(Activity a, String text) {
        if (a == null) {
            return false;
        }
        for (String t : AppRunner.visibleTexts(a)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void click(Activity a, int id) {
        View v = a.findViewById(id);
        // findViewById returns null when this activity has no such view, so the test fails here
        // with the id rather than with a NullPointerException on the click.
        assertTrue("no view " + id + " on " + a, v != null);
        v.performClick();
        // 300 ms of looper time let the click's requests reply and any activity it started be
        // created before the next step reads the screen.
        app.runUntil(null, 300);
    }

    private static JsonObject employee(String eid) {
        // Reads the employee straight from the backend store; the account-delete test relies on
        // this returning null once the record is gone.
        return Backend.store().first("employees", "eid", eid);
    }

    private void assertToast(final String text) {
        // The condition holds as soon as any toast shown during this test had the text, not only
        // the latest one, so a toast that is gone again still counts.
        app.runUntil(a -> ShadowToast.showedToast(text), 5000);
        assertTrue("no toast '" + text + "'; latest: " + ShadowToast.getTextOfLatestToast() + " on " + app.top(),
                ShadowToast.showedToast(text));
    }

    /** Picks a row of the latest drop-down popup by its text. */
    private void pickInPopup(String text) {
        // The latest popup window is expected to hold a ListView as its content view. A row
        // matches only when the row view itself is a TextView whose text equals the wanted text
        // exactly.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                // Calls the list's item listener with that row and position, as a tap on it would;
                // the position also serves as the id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Also reached when the popup is empty, so a list whose reply has not filled it yet fails
        // here.
        throw new AssertionError("no '" + text + "' in popup");
    }


    /** Runs until the top screen is of the class. */
    private <T extends Activity> T at(Class<T> cls) {
        // Waits up to 8 s of looper time for an activity of cls on top and returns it cast,
        // failing with the actual top otherwise.
        Activity top = app.runUntilTop(cls, 8000);
        assertTrue("top is " + top, cls.isInstance(top));
        return cls.cast(top);
    }

    /**
     * Sets the text directly, with no focus change or key events; the screen sees it only when it
     * reads the field, for example on the next submit click.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the title bar's right-hand action (the add / edit button). */
    private void titleAction(Activity a) {
        // The action view is found by its TitleBar.Action tag. Because the loop keeps overwriting,
        // the last tagged view in depth-first order is the one clicked.
        TitleBar bar = a.findViewById(R.id.titlebar);
        View action = null;
        for (View v : descendants(bar)) {
            if (v.getTag() instanceof TitleBar.Action) {
                action = v;
            }
        }
        assertTrue("no title bar action on " + a, action != null);
        action.performClick();
        app.runUntil(null, 300);
    }

    /**
     * Pre-order list of a view and everything under it, the view itself first, so parents come
     * before their children.
     */
    private static List<View> descendants(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(descendants(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the row of an AdapterView whose view shows the text. */
    private void clickRow(AdapterView<?> list, String text) {
        // Each row is bound anew with getView(i, null, list), so these are fresh views and not the
        // ones on screen; their click listeners are the ones the adapter set while binding.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (View v : descendants(row)) {
                if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                    // the row's own click listener (on the row or a view around the text), else the list's
                    View target = v;
                    // The walk stops at the row root, so listeners above the row (the list or its
                    // parents) are never used; with no listener up to the row, the list's item
                    // click below stands in for the tap.
                    while (target != row && !target.hasOnClickListeners()) {
                        target = (View) target.getParent();
                    }
                    if (target.hasOnClickListeners()) {
                        target.performClick();
                    } else {
                        list.performItemClick(row, i, i);
                    }
                    app.runUntil(null, 300);
                    return;
                }
            }
        }
        // Also reached for an empty adapter, so a list whose reply has not come yet fails here.
        throw new AssertionError("no row '" + text + "'");
    }

    /** Presses a button of the showing dialog. */
    private void dialogButton(int which) {
        // Screens build either the AndroidX or the platform AlertDialog, and getButton needs the
        // matching cast. When no dialog was shown, d is null, and the call in the else branch then
        // fails.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((AlertDialog) d).getButton(which).performClick();
        }
        // Gives the button's action, such as a delete request and its toast, 300 ms of looper time
        // to run.
        app.runUntil(null, 300);
    }

    /**
     * The user picks the files in the system picker that the file-picker stand-in opened for the
     * caller; the stand-in's result is handed back to the caller as the system would.
     */
    private void pickFiles(Activity caller, File file) {
        // The app's file-picker activity must come to the top. All the requests it started for a
        // result are drained, and the last ACTION_GET_CONTENT one is taken as the system picker.
        FilePickerActivity picker = at(FilePickerActivity.class);
        ShadowActivity.IntentForResult system = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(picker).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                system = next;
            }
        }
        assertTrue("picker opened no system picker", system != null);
        // Answers the system picker request with RESULT_OK and a file: Uri of the chosen file. The
        // picker must then finish, having set its own result.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(picker.isFinishing());
        // picker.getIntent() is the intent the caller started the picker with, which receiveResult
        // uses to find the caller's request code. The result travels through a Parcel, as across
        // processes.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
        app.runUntil(null, 300);
    }

    /** The result as the system hands it over: through a Parcel, so extras arrive as copies. */
    private static Intent parceled(Intent in) {
        // After writing, the position goes back to 0 so that reading starts at the first byte. The
        // finally block recycles the parcel even when reading fails.
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            in.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** A real JPEG picture, as a phone's gallery holds. */
    private static File photo(String name) {
        // An 8×8 bitmap compressed to JPEG at quality 90 in the app's cache dir, so the upload
        // sends real JPEG bytes that servesJpeg can later recognise.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private static void grantStorageAndCamera() {
        // Grants the permissions up front through Robolectric, so the app's permission checks pass
        // without showing a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Whether the image server answers a JPEG (the app uploads pictures compressed) for a path the app joins onto UserHelper.getImgUrl(). */
    private static boolean servesJpeg(String path) throws IOException {
        // Fetches the image base URL joined with the path; the JVM's HTTP proxy settings take the
        // request to the test backend.
        try (java.io.InputStream in = new java.net.URL(UserHelper.getImgUrl() + path).openStream()) {
            byte[] b = in.readAllBytes();
            // A JPEG begins with the bytes FF D8. At least three bytes are needed here, so an
            // empty or one- or two-byte body counts as no JPEG.
            return b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8;
        }
    }

    private static byte[] bytes(File f) throws IOException {
        // Reads the whole file into memory so downloads can be compared byte for byte with the
        // backend's copy.
        return java.nio.file.Files.readAllBytes(f.toPath());
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void myTabShowsTheProfileAndChangesDutyState() throws IOException {
        Activity home = societyMyTab();
        List<String> texts = AppRunner.visibleTexts(home);
        // The name, the phone and the on-duty label must each equal a whole visible text, not
        // merely appear inside one.
        assertTrue(texts.toString(), texts.contains("张伟") && texts.contains("13805710001") && texts.contains("在岗"));

        // The state row opens a drop-down popup; picking the off-duty entry makes the app send the
        // change, after which the backend holds state 1 for this employee.
        click(home, R.id.ll_state);
        pickInPopup("离岗");
        assertToast("修改状态成功");
        assertEquals(1, employee("E1001").get("state").getAsInt());

        grantStorageAndCamera();                        // 头像：选一张图片上传
        com.taldedor.ri.routinginspection.fragment.society.SocietyMyFragment.societyMyFragment.getView()
                .findViewById(R.id.iv_header).performClick();  // 其他页签也有 iv_header
        // The header click opened the file picker from the home activity, so home is the caller
        // that gets the chosen photo back.
        pickFiles(home, photo("head.jpg"));
        app.runUntil(a -> employee("E1001").get("userHead").getAsString().endsWith("head.jpg"), 5000);
        assertEquals("Upload/Head/E1001_head.jpg", employee("E1001").get("userHead").getAsString());
        assertTrue(servesJpeg("Upload/Head/E1001_head.jpg"));              // 我的页按这个地址取头像
    }

    // ------------------------------------------------------------------ my info and certificates

    @Test
    public void myInfoListsCertificatesAndAddsOne() throws IOException {
        click(societyMyTab(), R.id.rl_my_info);
        MyInfoActivity info = at(MyInfoActivity.class);
        // The certificate list is filled by a reply, so this waits for the seeded certificate's
        // type to show before reading the form.
        showing("消防设施操作员");
        assertEquals("13805710001", ((EditText) info.findViewById(R.id.et_phone)).getText().toString());

        click(info, R.id.iv_add);
        AddCertificateActivity add = at(AddCertificateActivity.class);
        // An empty submit must be stopped by the type check, so that check runs before the number,
        // rank and picture checks.
        click(add, R.id.btn_add_certificate);
        assertToast("请选择证书类型");
        app.runUntil(null, 1000);                       // 证书类型加载完
        click(add, R.id.tv_type);
        pickInPopup("注册消防工程师");
        type(add, R.id.et_num, "ZC-2024-0101");
        type(add, R.id.et_rank, "二级");
        click(add, R.id.btn_add_certificate);
        // With type, number and rank filled, the missing picture is the check that remains.
        assertToast("请上传资质图片");

        grantStorageAndCamera();
        androidx.recyclerview.widget.RecyclerView photos = add.findViewById(R.id.recyclerview_photo_list);
        // A RecyclerView creates its child views only when laid out, so without this measure and
        // 1000×1000 layout getChildAt would find no cell to click.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        // Clicks the last cell; with no picture chosen yet it is the only cell, the one that opens
        // the picker.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.imageview_image).performClick();
        pickFiles(add, photo("cert.jpg"));
        click(add, R.id.btn_add_certificate);

        // A successful add returns to the info screen, which must reload and show the new
        // certificate type.
        at(MyInfoActivity.class);
        showing("注册消防工程师");
        // The seeded user has exactly one certificate, so after the add there are two and the new
        // one is second in store order.
        List<JsonObject> mine = Backend.store().where("certificates", "eid", "E1001");
        assertEquals(2, mine.size());
        assertEquals("ZC-2024-0101", mine.get(1).get("certificateNum").getAsString());
        assertEquals(1, mine.get(1).getAsJsonArray("certificatePic").size());
        // The first picture entry's imlUrl is a path under the image base URL, and the backend
        // must serve the uploaded JPEG there.
        assertTrue(servesJpeg(mine.get(1).getAsJsonArray("certificatePic").get(0).getAsJsonObject().get("imlUrl").getAsString()));
    }

    @Test
    public void myInfoChecksInputUpdatesNameAndDeletesACertificate() {
        Activity home = societyMyTab();
        click(home, R.id.rl_my_info);
        MyInfoActivity info = at(MyInfoActivity.class);
        showing("消防设施操作员");
        // An empty name fails first, before the phone is looked at.
        type(info, R.id.et_name, "");
        click(info, R.id.btn_update_user_info);
        assertToast("请输入姓名");
        type(info, R.id.et_name, "张伟民");
        // Seven digits fail the phone-number check, so the update is still not sent.
        type(info, R.id.et_phone, "1380571");
        click(info, R.id.btn_update_user_info);
        assertToast("请输入正确手机号");

        ListView list = info.findViewById(R.id.listview);
        // Binds the row for position 0, the only seeded certificate, and calls the long-click
        // listener directly; the dialog that opens confirms the deletion.
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("删除成功");
        // After the delete reply the store holds no certificate for this employee.
        assertTrue(Backend.store().where("certificates", "eid", "E1001").isEmpty());

        // With the 11-digit phone restored, both checks pass and the new name is sent.
        type(info, R.id.et_phone, "13805710001");
        click(info, R.id.btn_update_user_info);
        assertToast("修改成功");
        assertEquals("张伟民", employee("E1001").get("username").getAsString());
        showing("张伟民");                               // 我的页重新读了资料
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsCheckUpdateChangeTextSizeAndSendFeedback() throws IOException {
        click(societyMyTab(), R.id.rl_setting);
        SettingActivity setting = at(SettingActivity.class);
        // The cache size reads as digits and a unit letter with an optional B, for example 0K or
        // 12.5KB.
        assertTrue(((TextView) setting.findViewById(R.id.tv_clean)).getText().toString().matches("[0-9.]+[KMGT]B?"));

        // With only the seeded version in the store, the update check reports the app as up to
        // date.
        click(setting, R.id.ll_update);
        assertToast("版本号：V1.0已是最新版本");
        // A record with versionCode 2 makes the next check find a newer version and show its
        // content in a dialog.
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "1.1");
        newer.addProperty("content", "修复巡检记录上传问题");
        Backend.store().add("appVersions", newer);
        click(setting, R.id.ll_update);
        showing("修复巡检记录上传问题");
        dialogButton(DialogInterface.BUTTON_POSITIVE);                   // 立即更新：下载安装包后交给系统安装
        // The install intent has no component, so runUntil collects it in toOtherApps instead of
        // starting it; the last one collected is the install.
        app.runUntil(a -> !app.toOtherApps.isEmpty(), 5000);
        Intent install = app.toOtherApps.get(app.toOtherApps.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider, whose authority is the package name
        // followed by .fileprovider.
        assertEquals(setting.getPackageName() + ".fileprovider", install.getData().getAuthority());
        File apk = new File(setting.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "main.apk");
        // The downloaded main.apk in the app's external Downloads dir must equal the backend's
        // served file byte for byte.
        assertTrue(java.util.Arrays.equals(bytes(new File("stubs/backend/main.apk")), bytes(apk)));

        click(setting, R.id.ll_text_size);
        SystemSettingsActivity size = at(SystemSettingsActivity.class);
        // Picking the third size must finish the size screen and store 1.15 under text_size_float.
        click(size, R.id.rl_text_size3);
        assertTrue(size.isFinishing());
        assertEquals(1.15f, (Float) SpUtils.get("text_size_float", 1f), 0.001f);

        // Finishing the size screen brings back the settings screen, which at finds on top again.
        click(at(SettingActivity.class), R.id.ll_opinion_feedback);
        FeedbackActivity feedback = at(FeedbackActivity.class);
        // The content is checked before the contact phone and each miss has its own toast; the
        // feedback is sent only once both are filled.
        click(feedback, R.id.bt_submit);
        assertToast("请填写反馈信息");
        type(feedback, R.id.et_content, "希望增加夜间模式");
        type(feedback, R.id.et_username, "张伟");
        click(feedback, R.id.bt_submit);
        assertToast("请填写联系方式");
        type(feedback, R.id.et_phone, "13805710001");
        click(feedback, R.id.bt_submit);
        assertToast("感谢您的反馈");
        // The first feedback record in the store must hold the content submitted.
        assertEquals("希望增加夜间模式", Backend.store().list("feedbacks").get(0).get("backInfo").getAsString());
    }

    // ------------------------------------------------------------------ notices

    @Test
    public void noticesAreListedReadAndSent() {
        click(societyMyTab(), R.id.rl_notice);
        NoticeActivity notices = at(NoticeActivity.class);
        showing("关于开展冬季防火检查的通知");
        // The received list sits in the notice screen's first fragment, inside a pull-to-refresh
        // wrapper whose refreshable view holds the adapter.
        ListView received = ((com.h.widget.pulltorefresh.PullToRefreshListView) notices.getSupportFragmentManager()
                .getFragments().get(0).getView().findViewById(R.id.lv_notice)).getRefreshableView();
        clickRow(received, "关于开展冬季防火检查的通知");
        at(NoticeDetailActivity.class);
        showing("请各单位于12月15日前完成冬季消防安全自查，并上报自查表。");
        // Opening the detail makes the app mark the notice read; N001's first recipient entry
        // turns read only when that request has reached the backend.
        app.runUntil(a -> Backend.store().first("notices", "id", "N001").getAsJsonArray("recipients")
                .get(0).getAsJsonObject().get("read").getAsBoolean(), 5000);
        assertTrue(Backend.store().first("notices", "id", "N001").getAsJsonArray("recipients")
                .get(0).getAsJsonObject().get("read").getAsBoolean());
        // Finishing the detail brings back the notice screen.
        app.top().finish();

        notices = at(NoticeActivity.class);
        // The send tab lists the notices this user sent.
        click(notices, R.id.rb_send);
        showing("微型消防站值班调整");

        titleAction(notices);
        AddNoticeActivity add = at(AddNoticeActivity.class);
        grantStorageAndCamera();
        androidx.recyclerview.widget.RecyclerView files = add.findViewById(R.id.recyclerview_file);
        // Laid out by hand, as with the photo list, so the add-attachment cell exists to be
        // clicked.
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(0).performClick();                 // 添加附件
        FilePickerActivity picker = at(FilePickerActivity.class);
        // Takes the first request the picker started for a result and answers it RESULT_CANCELED
        // with no data.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_CANCELED, null);   // 什么也没选就返回
        // Even with nothing chosen, the picker's result is handed back to the add screen, which
        // must keep only its add cell.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.runUntil(null, 300);
        assertEquals(1, files.getAdapter().getItemCount());  // 添加附件的格子还在
        // Submit checks the title, then the content, then the recipients; filling title and
        // content makes the recipient check the one that fails.
        click(add, R.id.bt_submit);
        assertToast("请输入标题");
        type(add, R.id.et_title, "消防通道清理");
        type(add, R.id.et_content, "本周五前清理各楼层消防通道杂物。");
        click(add, R.id.bt_submit);
        assertToast("请选择人员");

        click(add, R.id.tv_add_unit_person);
        SelectUnitPersonActivity select = at(SelectUnitPersonActivity.class);
        showing("杭州星河商贸有限公司");
        ExpandableListView units = select.findViewById(R.id.lv_contacts);
        // Binds the first group, the user's own unit, and ticks its unit check box before
        // confirming the selection.
        View own = units.getExpandableListAdapter().getGroupView(0, true, null, units);
        own.findViewById(R.id.unit_checkbox).performClick();
        click(select, R.id.btn_sure);
        // The selection comes back through a Parcel round trip, as the system would deliver it.
        shadowOf(add).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), parceled(shadowOf(select).getResultIntent()));
        app.runUntil(null, 500);
        click(add, R.id.bt_submit);
        assertToast("发送成功");
        JsonObject sent = Backend.store().where("notices", "title", "消防通道清理").get(0);
        assertEquals("E1001", sent.get("senderEid").getAsString());
        // At least four recipients are stored, so ticking the unit selected several people.
        assertTrue(sent.getAsJsonArray("recipients").size() >= 4);
    }

    // ------------------------------------------------------------------ help

    @Test
    public void helpShowsDeviceGuidesProblemsAndVideos() {
        Activity home = societyMyTab();
        click(home, R.id.rl_help);
        HelperActivity helper = at(HelperActivity.class);
        // clickRow works on a GridView as on a list: the device-type cell opens that device's
        // guide.
        clickRow((GridView) helper.findViewById(R.id.gv_polling_site), "火灾报警控制器");
        DeviceHelperActivity device = at(DeviceHelperActivity.class);
        clickRow((ListView) device.findViewById(R.id.listview), "主电源");
        at(DeviceHelperInfoActivity.class);
        showing("主电源指示灯常亮，面板无故障报警。");

        // The settings screen is asked for from home directly; the next runUntil, through at,
        // starts it as the system would.
        home.startActivity(new Intent(home, SettingActivity.class));   // 我的 -> 系统设置
        SettingActivity setting = at(SettingActivity.class);
        click(setting, R.id.ll_common_problem);
        CommonProblemActivity problems = at(CommonProblemActivity.class);
        showing("如何添加巡检点？");
        assertTrue(!shows(problems, "如何下发整改通知？"));
        clickRow((ListView) problems.findViewById(R.id.lv_list), "如何添加巡检点？");
        at(CommonProblemDetailsActivity.class);
        showing("在巡检管理页点右上角的加号，填写点位信息并绑定NFC标签。");

        // The settings screen is still alive under the problem screens, so its video row can be
        // clicked while they are on top.
        click(setting, R.id.ll_video_course);
        VideoCourseListActivity videos = at(VideoCourseListActivity.class);
        showing("巡检流程演示");
        clickRow((ListView) videos.findViewById(R.id.lv_list), "巡检流程演示");
        at(VideoPlayActivity.class);
        showing("巡检流程演示");
    }

    // ------------------------------------------------------------------ online study

    @Test
    public void studyListsTypesOpensADocumentAndAVideo() throws IOException {
        click(societyMyTab(), R.id.rl_study_online);
        StudyOnlineActivity study = at(StudyOnlineActivity.class);
        showing("中华人民共和国消防法");
        ListView types = study.findViewById(R.id.lv_study);
        grantStorageAndCamera();                        // 文档：下载到 App 的文件夹后交给 WPS 打开
        // The first type row's document cell downloads the file and then hands it to an outside
        // viewer; none is installed here, which gives the toast.
        clickRow((GridView) types.getAdapter().getView(0, null, types).findViewById(R.id.gv_study), "中华人民共和国消防法");
        assertToast("请先安装wps");
        String url = UserHelper.getImgUrl() + "Documents/Study/fire-law.pdf";
        // The file is saved in external storage under taldedor, named by Md5Tool.hashKey of its
        // full URL plus .pdf, and must match the backend's copy.
        File saved = new File(android.os.Environment.getExternalStorageDirectory() + "/taldedor",
                com.taldedor.ri.routinginspection.utils.Md5Tool.hashKey(url) + ".pdf");
        assertTrue(java.util.Arrays.equals(bytes(new File("stubs/backend/fire-law.pdf")), bytes(saved)));
        View row = types.getAdapter().getView(1, null, types);
        // The second type row's more button opens the full list for that type.
        row.findViewById(R.id.rl_more).performClick();
        StudyListActivity list = at(StudyListActivity.class);
        showing("星河商贸疏散演练回顾");
        // The grid sits in a pull-to-refresh wrapper, and its refreshable view holds the adapter.
        GridView grid = ((com.h.widget.pulltorefresh.PullToRefreshGridView) list.findViewById(R.id.gv_study)).getRefreshableView();
        clickRow(grid, "室内消火栓的使用");
        VideoPlayActivity play = at(VideoPlayActivity.class);
        // The video cell passes the full address, the image base URL plus the document path, as
        // the videoUrl extra.
        assertEquals(UserHelper.getImgUrl() + "Documents/Study/hydrant.mp4", play.getIntent().getStringExtra("videoUrl"));
    }

    // ------------------------------------------------------------------ online exams

    @Test
    public void examIsAnsweredSubmittedAndReviewed() {
        click(societyMyTab(), R.id.rl_exam_online);
        ExamOnlineActivity exams = at(ExamOnlineActivity.class);
        showing("消防安全基础知识测试");
        showing("已过期");
        ListView unjoined = ((com.h.widget.pulltorefresh.PullToRefreshListView) exams.findViewById(R.id.lv_exam_unjoin)).getRefreshableView();
        assertEquals(2, unjoined.getAdapter().getCount());                           // EP03 已交过
        clickRow(unjoined, "消防安全基础知识测试");
        ExamAnswerActivity answer = at(ExamAnswerActivity.class);
        showing("火警电话是多少？");
        ListView options = answer.findViewById(R.id.lv_options);
        // Four questions answered in turn with the same options list: one option on the first, two
        // on the second, one on the third and a typed answer on the fourth; tv_next moves between
        // them.
        clickRow(options, "119");
        click(answer, R.id.tv_next);
        clickRow(options, "固体火灾");
        clickRow(options, "液体火灾");
        click(answer, R.id.tv_next);
        clickRow(options, "错误");
        click(answer, R.id.tv_next);
        type(answer, R.id.et_input_answer, "119");
        // Submitting asks for confirmation first, and the positive button sends the answers.
        click(answer, R.id.btn_submit);
        showing("请确认是否要交卷？");
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        ExamSubSuccessActivity result = at(ExamSubSuccessActivity.class);
        // All answers right give a score of 100 and the pass label.
        showing("本次得分：100分");
        assertTrue(AppRunner.visibleTexts(result).contains("通过"));
        JsonObject submit = Backend.store().where("examSubmits", "PaperId", "EP01").get(0);
        // The backend stores the score as a string.
        assertEquals("100", submit.get("Score").getAsString());

        click(result, R.id.tv_review);
        at(ExamReviewActivty.class);
        showing("火警电话为119。");
    }

    @Test
    public void overdueExamOpensReadOnlyWithTheAnswers() {
        click(societyMyTab(), R.id.rl_exam_online);
        ExamOnlineActivity exams = at(ExamOnlineActivity.class);
        showing("2023年度消防知识考试");
        ListView unjoined = ((com.h.widget.pulltorefresh.PullToRefreshListView) exams.findViewById(R.id.lv_exam_unjoin)).getRefreshableView();
        clickRow(unjoined, "2023年度消防知识考试");
        // An overdue paper opens a read-only screen that shows the question and its answer.
        at(ExamOverdueActivity.class);
        showing("电动自行车可以在楼道内充电。");
        showing("禁止在楼道内停放、充电。");
        // No submission is stored for the overdue paper.
        assertTrue(Backend.store().where("examSubmits", "PaperId", "EP02").isEmpty());
    }

    // ------------------------------------------------------------------ info and profile on the nine-place My tab

    @Test
    public void ninePlaceUserEditsTheNameFromTheMyTab() {
        // Signs in as the nine-place user, whose home is NinePlaceActivity.
        Activity home = app.signIn("13805710004", "liuyang88", NinePlaceActivity.class);
        home.findViewById(R.id.rb_my).performClick();
        showing("老刘家常面馆");
        click(home, R.id.rl_my_info);
        MyInfoActivity info = at(MyInfoActivity.class);
        type(info, R.id.et_name, "刘洋洋");
        click(info, R.id.btn_update_user_info);
        assertToast("修改成功");
        // A successful update finishes the info screen, and the My tab below must then show the
        // new name.
        assertTrue(info.isFinishing());
        showing("刘洋洋");                                // 九小场所的我的页重新读了资料
        assertEquals("刘洋洋", employee("E4001").get("username").getAsString());
    }

    // ------------------------------------------------------------------ child accounts

    @Test
    public void childAccountIsAddedUnderAPickedSuperior() {
        click(societyMyTab(), R.id.rl_account_manage);
        AccountManageActivity accounts = at(AccountManageActivity.class);
        showing("张伟");
        titleAction(accounts);
        AddChildAccountActivity add = at(AddChildAccountActivity.class);
        type(add, R.id.et_name, "钱程");
        // The phone is checked before the superior, so seven digits fail here.
        type(add, R.id.et_phone, "1380571");
        click(add, R.id.btn_submit);
        assertToast("请输入正确手机号");
        type(add, R.id.et_phone, "13805710088");
        type(add, R.id.et_remark, "夜间值班");
        click(add, R.id.btn_submit);
        assertToast("请选择上级人员");

        // The superior is chosen on a separate screen that returns its result to this form.
        click(add, R.id.tv_post);
        SelectPeopleActivity people = at(SelectPeopleActivity.class);
        showing("张伟");
        clickRow((ListView) people.findViewById(R.id.listview), "张伟");
        click(people, R.id.btn_sure);
        // The chosen person comes back through a Parcel round trip, as the system would deliver
        // it.
        shadowOf(add).receiveResult(people.getIntent(), shadowOf(people).getResultCode(), parceled(shadowOf(people).getResultIntent()));
        app.runUntil(null, 300);
        click(add, R.id.btn_submit);
        assertToast("添加成功");
        JsonObject added = Backend.store().first("employees", "phone", "13805710088");
        assertEquals("钱程", added.get("username").getAsString());
        // The backend stores rank 2 for the added account.
        assertEquals(2, added.get("rank").getAsInt());
        AccountManageActivity list = at(AccountManageActivity.class);
        app.runUntil(a -> listsAccount(list, "钱程"), 5000);            // 列表重新读过
        assertTrue(listsAccount(list, "钱程"));
    }

    /**
     * Scans the adapter's child objects rather than views for an Account whose username equals the
     * name exactly. A null adapter, before the list reply, counts as not listed.
     */
    private static boolean listsAccount(Activity accounts, String name) {
        android.widget.ExpandableListAdapter adapter = ((ExpandableListView) accounts.findViewById(R.id.listview)).getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                Object child = adapter.getChild(g, c);
                if (child instanceof com.taldedor.ri.routinginspection.bean.AccountsBean.Account
                        && name.equals(((com.taldedor.ri.routinginspection.bean.AccountsBean.Account) child).getUsername())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ staff NFC rights

    @Test
    public void staffNfcRightsAreListedAndSaved() {
        Activity home = societyMyTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_nfc_set).getVisibility());   // ukey U102
        click(home, R.id.rl_nfc_set);
        StaffPowerSetActivity staff = at(StaffPowerSetActivity.class);
        showing("13805710001");
        ListView list = staff.findViewById(R.id.listview);
        clickRow(list, "13805710001");
        click(staff, R.id.btn_sure);
        assertToast("设置成功");
        assertEquals(1, employee("E1001").get("nfcRole").getAsInt());
    }

    // ------------------------------------------------------------------ push

    @Test
    public void pushRefreshesTheBadgeAndOpeningItShowsTheNotice() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // Stores an unread notice N900 for this user before the push arrives, so the refresh the
        // push triggers can find it.
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "N900");
        notice.addProperty("title", "节前安全检查");
        notice.addProperty("content", "请于节前完成一次全面防火检查。");
        notice.addProperty("date", "2099-01-01 08:00:00");
        notice.addProperty("publisher", "西湖区消防救援大队");
        notice.addProperty("senderEid", "E3001");
        notice.add("files", new com.google.gson.JsonArray());
        notice.add("recipients", com.google.gson.JsonParser.parseString("[{\"eid\":\"E1001\",\"read\":false}]"));
        Backend.store().add("notices", notice);

        // the push service broadcasts a custom message to the receivers the manifest registers
        home.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(home.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, "您有一条新通知")
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"code\":\"100\",\"id\":\"N900\"}"));
        // After the push the badge counts both unread notices: the seeded N001 and the new N900.
        TextView badge = home.findViewById(R.id.tv_num_msg);
        app.runUntil(a -> "2".equals(badge.getText().toString()), 5000);
        assertEquals("2", badge.getText().toString());                 // N001 与 N900 未读
        boolean relayed = false;
        // The receiver passes the message on as a broadcast with the LockScreenMsgReceiver action,
        // carrying the text in the push extra.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            relayed |= "com.taldedor.ri.routinginspection.receiver.LockScreenMsgReceiver".equals(i.getAction())
                    && "您有一条新通知".equals(i.getStringExtra("push"));
        }
        assertTrue(relayed);

        // the user taps the notification: the push service broadcasts it opened
        home.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(home.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"code\":\"100\",\"id\":\"N900\"}"));
        at(NoticeDetailActivity.class);
        showing("请于节前完成一次全面防火检查。");
        app.top().finish();

        // through a phone maker's channel the push service opens OpenClickActivity with the payload
        Intent open = new Intent(home, OpenClickActivity.class).setData(Uri.parse(
                "{\"msg_id\":\"1\",\"n_extras\":{\"code\":\"100\",\"id\":\"N900\"}}"));
        // The payload travels as JSON in the intent's data, with n_extras holding the code and
        // notice id; the detail screen must open from it.
        app.start(open);
        at(NoticeDetailActivity.class);
        showing("请于节前完成一次全面防火检查。");
        // Opening the detail marks N900 read for this user in the backend.
        app.runUntil(a -> Backend.store().first("notices", "id", "N900").getAsJsonArray("recipients")
                .get(0).getAsJsonObject().get("read").getAsBoolean(), 5000);
        assertTrue(Backend.store().first("notices", "id", "N900").getAsJsonArray("recipients")
                .get(0).getAsJsonObject().get("read").getAsBoolean());
    }

    @Test
    public void pushMessageShowsOverTheLockScreen() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        // With the keyguard locked, a received message must open MessageActivity showing the Title
        // field of its JSON.
        shadowOf((android.app.KeyguardManager) home.getSystemService(android.content.Context.KEYGUARD_SERVICE))
                .setKeyguardLocked(true);
        home.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(home.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE,
                        "{\"Content\":\"100\",\"Id\":\"N001\",\"Title\":\"消防演练通知\"}"));
        Activity shown = app.runUntilTop(MessageActivity.class, 5000);
        assertTrue("top is " + shown, shown instanceof MessageActivity);
        assertEquals("消防演练通知", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }

    // ------------------------------------------------------------------ profile and monthly report on the trade My tab

    @Test
    public void tradeMyTabChangesDutySharesTheAppAndOpensTheMonthReport() throws Exception {
        // 曾同意隐私政策的用户：启动页初始化各 SDK（分享在内）
        com.calrira.util.SPUtils.put(RuntimeEnvironment.getApplication(), "ShowPermissions", true);
        // A stored ShowPermissions flag makes the app start its SDKs, sharing included, before
        // this sign-in.
        Activity home = app.signIn("13805710002", "lina1234", TradeActivity.class);
        home.findViewById(R.id.rb_my).performClick();
        showing("李娜");
        // The trade My fragment is reached through its static instance field, and its views are
        // read directly.
        View my = TradeMyFragment.tradeMyFragment.getView();
        assertEquals("13805710002", ((TextView) my.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("西湖区教育局", ((TextView) my.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("在岗", ((TextView) my.findViewById(R.id.tv_state)).getText().toString());

        my.findViewById(R.id.ll_state).performClick();
        pickInPopup("离岗");
        assertToast("修改状态成功");
        assertEquals(1, employee("E2001").get("state").getAsInt());
        assertEquals("离岗", ((TextView) my.findViewById(R.id.tv_state)).getText().toString());

        grantStorageAndCamera();                        // 头像
        my.findViewById(R.id.iv_header).performClick();
        pickFiles(home, photo("lina.jpg"));
        app.runUntil(a -> employee("E2001").get("userHead").getAsString().endsWith("lina.jpg"), 5000);
        assertEquals("Upload/Head/E2001_lina.jpg", employee("E2001").get("userHead").getAsString());

        // 分享：QQ 交给 QQ 的发送页（分享的 stand-in 向监听报告完成）；没装微信时提示
        my.findViewById(R.id.rl_share).performClick();
        app.runUntil(null, 300);
        // The share popup is the latest popup window; its linear_qq entry must close it and start
        // an ACTION_SEND whose text ends with the app's download page.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.linear_qq).performClick();
        assertTrue(!share.isShowing());
        // Read straight from Robolectric's list of started activities, with no runUntil in between
        // that would move it to toOtherApps.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("AppDown/index.html"));
        my.findViewById(R.id.rl_share).performClick();
        app.runUntil(null, 300);
        // The linear_wechart entry of a new share popup must end with the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linear_wechart).performClick();
        assertToast("请先安装微信");

        // 月度报告：本月、本单位（行业单位名下的单位数）
        my.findViewById(R.id.rl_report).performClick();
        MonthReportActivity report = at(MonthReportActivity.class);
        // The report URL must cover the current month, from day 1 to its last day (day 30 for a
        // 30-day month), for unit U2001.
        String url = shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl();
        java.time.LocalDate today = java.time.LocalDate.now();
        assertTrue(url, url.contains("startTime=" + today.withDayOfMonth(1))
                && url.contains("endTime=" + today.withDayOfMonth(today.lengthOfMonth())) && url.contains("unitId=U2001"));
        // The data address is the part before '#', plus report?, plus the query after the first
        // '?'. It is fetched directly so that unitNum can be compared with the store's units under
        // U2001.
        String base = url.substring(0, url.indexOf('#'));
        JsonObject data;
        try (java.io.InputStream in = new java.net.URL(base + "report?" + url.substring(url.indexOf('?') + 1)).openStream()) {
            data = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"))
                    .getAsJsonObject().getAsJsonObject("data");
        }
        assertEquals("西湖区教育局", data.get("unitName").getAsString());
        assertEquals(Backend.store().where("unitInfo", "tradeUnitId", "U2001").size(), data.get("unitNum").getAsInt());
    }

    // ------------------------------------------------------------------ notice attachment

    @Test
    public void noticeAttachmentIsDownloadedWhereTheAppSavesIt() throws Exception {
        click(societyMyTab(), R.id.rl_notice);
        NoticeActivity notices = at(NoticeActivity.class);
        showing("关于开展冬季防火检查的通知");
        ListView received = ((com.h.widget.pulltorefresh.PullToRefreshListView) notices.getSupportFragmentManager()
                .getFragments().get(0).getView().findViewById(R.id.lv_notice)).getRefreshableView();
        clickRow(received, "关于开展冬季防火检查的通知");
        NoticeDetailActivity detail = at(NoticeDetailActivity.class);
        showing("winter-check.doc");                    // 附件行显示文件名

        grantStorageAndCamera();
        androidx.recyclerview.widget.RecyclerView files = detail.findViewById(R.id.recyclerview_file);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(0).performClick();
        app.runUntil(null, 300);
        assertEquals("确定要下载[winter-check.doc] 附件吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("请先安装wps");                      // 下载完成，没装 WPS

        // The attachment URL keeps the backslashes the app builds it with, and the saved name is
        // the hash of that exact string, so a forward-slash URL would give another name.
        String url = UserHelper.getImgUrl() + "Documents\\Files\\Notice\\winter-check.doc";
        File saved = new File(android.os.Environment.getExternalStorageDirectory(),
                com.taldedor.ri.routinginspection.utils.Md5Tool.hashKey(url) + ".doc");
        String content = Backend.store().first("servedFiles", "path", "Documents/Files/Notice/winter-check.doc")
                .get("content").getAsString();
        // The file is saved at the root of external storage, and its UTF-8 text must equal what
        // the backend serves for that path.
        assertEquals(content, new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    // ------------------------------------------------------------------ modify and delete child accounts

    /** The child row of the account list that shows the name, as the list binds it. */
    private static View accountRow(AccountManageActivity accounts, String name) {
        // Binds each child row anew and matches tv_name exactly, returning a bound view whose
        // update and delete buttons carry the adapter's listeners.
        ExpandableListView list = accounts.findViewById(R.id.listview);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                    return row;
                }
            }
        }
        throw new AssertionError("no account row '" + name + "'");
    }

    @Test
    public void childAccountIsModifiedUnderAPickedSuperiorAndAnotherDeleted() {
        click(societyMyTab(), R.id.rl_account_manage);
        AccountManageActivity accounts = at(AccountManageActivity.class);
        // Waits for the list reply to arrive before any row is bound.
        app.runUntil(a -> listsAccount(accounts, "赵磊"), 5000);
        View row = accountRow(accounts, "赵磊");
        assertEquals("二级", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
        row.findViewById(R.id.tv_update).performClick();
        ModifyChildAccountActivity modify = at(ModifyChildAccountActivity.class);
        assertEquals("13805710031", ((EditText) modify.findViewById(R.id.et_phone)).getText().toString());
        type(modify, R.id.et_name, "赵磊磊");
        type(modify, R.id.et_phone, "13805710039");
        click(modify, R.id.btn_submit);
        // With name and phone valid, the missing superior is the check that fails.
        assertToast("请选择上级人员");

        click(modify, R.id.tv_post);
        SelectPeopleActivity people = at(SelectPeopleActivity.class);
        showing("张伟");
        clickRow((ListView) people.findViewById(R.id.listview), "张伟");
        click(people, R.id.btn_sure);
        shadowOf(modify).receiveResult(people.getIntent(), shadowOf(people).getResultCode(), parceled(shadowOf(people).getResultIntent()));
        app.runUntil(null, 300);
        click(modify, R.id.btn_submit);
        assertToast("修改成功");
        assertEquals("赵磊磊", employee("E1003").get("username").getAsString());
        assertEquals("13805710039", employee("E1003").get("phone").getAsString());
        assertEquals(2, employee("E1003").get("rank").getAsInt());
        AccountManageActivity list = at(AccountManageActivity.class);
        app.runUntil(a -> listsAccount(list, "赵磊磊"), 5000);    // 列表重新读过
        assertTrue(listsAccount(list, "赵磊磊"));

        // Delete asks for confirmation first; afterwards the employee record is gone, so employee
        // returns null, and the list no longer holds the name.
        accountRow(list, "孙丽").findViewById(R.id.tv_delete).performClick();
        app.runUntil(null, 300);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("删除成功");
        assertEquals(null, employee("E1004"));
        assertTrue(!listsAccount(list, "孙丽"));
    }

    // ------------------------------------------------------------------ cache, voice, privacy

    @Test
    public void settingsClearTheCacheStoreTheVoiceAndShowThePrivacyPage() throws Exception {
        Activity home = societyMyTab();
        // Writes 3 KB into the cache dir, so the size the settings screen shows cannot start with
        // 0.
        File cached = new File(home.getCacheDir(), "img-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        click(home, R.id.rl_setting);
        SettingActivity setting = at(SettingActivity.class);
        TextView size = setting.findViewById(R.id.tv_clean);
        assertTrue(size.getText().toString(), !size.getText().toString().startsWith("0"));
        click(setting, R.id.ll_clean);
        app.runUntil(a -> ShadowToast.showedToast("清理完成"), 8000);    // 清理线程等 3 秒再量
        assertTrue(ShadowToast.showedToast("清理完成"));
        // After clearing, the shown size reads 0K and the written file no longer exists.
        assertEquals("0K", size.getText().toString());
        assertTrue(!cached.exists());

        click(setting, R.id.ll_voice);
        VoiceSettingActivity voice = at(VoiceSettingActivity.class);
        assertEquals("女", ((TextView) voice.findViewById(R.id.tv_voice)).getText().toString());
        // Choosing the male voice moves the tick to iv_dui5 at once, before the screen is
        // reopened.
        click(voice, R.id.rl_nan);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_dui5).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.iv_dui4).getVisibility());
        // Finishing and reopening gives a new activity, which must read the stored voice back.
        voice.finish();
        click(at(SettingActivity.class), R.id.ll_voice);
        VoiceSettingActivity again = at(VoiceSettingActivity.class);
        assertTrue(again != voice);
        assertEquals("男", ((TextView) again.findViewById(R.id.tv_voice)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_dui5).getVisibility());
        again.finish();

        click(at(SettingActivity.class), R.id.ll_ysxy);
        PrivacyActivity privacy = at(PrivacyActivity.class);
        // The privacy screen's WebView must have loaded the privacy page address.
        assertEquals("http://privacy.example/", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ profile on the supervision My tab

    @Test
    public void supervisionMyTabShowsTheProfileAndChangesDutyState() {
        // Signs in as the supervision user; the tab's state row, rl_state, must change the duty
        // state as on the other roles' tabs.
        Activity home = app.signIn("13805710003", "wangqiang", SupervisionActivity.class);
        home.findViewById(R.id.rb_my).performClick();
        showing("王强");
        View my = com.taldedor.ri.routinginspection.fragment.supervision.SupervisionMyFragment.supervisionMyFragment.getView();
        assertEquals("13805710003", ((TextView) my.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("西湖区消防救援大队", ((TextView) my.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("在岗", ((TextView) my.findViewById(R.id.tv_state)).getText().toString());

        my.findViewById(R.id.rl_state).performClick();
        pickInPopup("离岗");
        assertToast("修改状态成功");
        assertEquals(1, employee("E3001").get("state").getAsInt());
        assertEquals("离岗", ((TextView) my.findViewById(R.id.tv_state)).getText().toString());
    }
}
