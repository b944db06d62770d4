/*
 * Drives the app under Robolectric through start-up, password and WeChat sign-in, password
 * recovery, password change, sign-out and session loss, and checks each outcome both on screen and
 * in the records of Backend.store(). Each test moves through the UI with the small click, type and
 * check helpers and advances the app with runUntil or runUntilTop until the expected screen or
 * toast appears. The assertions then compare what UserHelper keeps on the device with the users,
 * sessions and smsTasks rows on the server side. The session helper links the two by mapping a
 * phone to its user's session. Several tests start at openLogin, which launches the app and
 * accepts the privacy dialog; others go straight to a home screen through app.signIn.
 */
package com.taldedor.ri.routinginspection.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldedor.ri.routinginspection.AppRunner;
import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.activity.BindPhoneActivity;
import com.taldedor.ri.routinginspection.activity.FindPassWordActivity;
import com.taldedor.ri.routinginspection.activity.Login2Activity;
import com.taldedor.ri.routinginspection.activity.MyInfoActivity;
import com.taldedor.ri.routinginspection.activity.NinePlaceActivity;
import com.taldedor.ri.routinginspection.activity.SocietyActivity;
import com.taldedor.ri.routinginspection.activity.SupervisionActivity;
import com.taldedor.ri.routinginspection.activity.TradeActivity;
import com.taldedor.ri.routinginspection.activity.UpdatePassWordActivity;
import com.taldedor.ri.routinginspection.activity.UpdatePwdActivity;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.utils.ImageCode;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import backend.Backend;
import backend.Session;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Start-up, sign-in and account, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final AppRunner.Settled settled = new AppRunner.Settled();

    /**
     * One runner per test instance, used for launching and waiting in every test except the
     * stored-credentials test, which builds its own runner for each user.
     */
    private final AppRunner app = new AppRunner();

    // ------------------------------------------------------------------ 自动登录

    @Test
    public void storedCredentialsSignEachRoleInToItsHome() {
        // Each row holds the phone, the password, the home activity that user's role should open
        // and the role id that UserHelper should then report.
        Object[][] users = {
                {"13805710001", "zhang123", SocietyActivity.class, "A1001"},
                {"13805710002", "lina1234", TradeActivity.class, "A1002"},
                {"13805710003", "wangqiang", SupervisionActivity.class, "A1003"},
                {"13805710004", "liuyang88", NinePlaceActivity.class, "A1004"},
        };
        // Called once, before the loop, so all four users sign in against the same backend state.
        AppRunner.backend();
        for (Object[] u : users) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> home = (Class<? extends Activity>) u[2];
            // 同一台手机上依次存入各用户（不重置服务端记录，前面用户的会话仍有效）
            UserHelper.setNameAndPwd((String) u[0], (String) u[1], "", "");
            // A new runner for each row, so each stored user gets a launch of its own.
            AppRunner app = new AppRunner();
            app.launch();
            Activity top = app.runUntilTop(home, 15000);
            assertTrue(u[0] + ": top is " + top, home.isInstance(top));
            assertEquals(u[3], UserHelper.getRoleId());
            assertEquals("http://api.backend.example/", UserHelper.getBaseUrl());
            // The device's token must equal the one the server keeps in this user's session, so
            // the device holds that user's current session.
            assertEquals(UserHelper.getToken(), session((String) u[0]).get("token").getAsString());
        }
    }

    // ------------------------------------------------------------------ 密码登录

    @Test
    public void passwordLoginAfterConsentRoutesByRoleAndRemembersTheUser() {
        Activity login = openLogin();
        ImageView captcha = login.findViewById(R.id.image_code);
        assertNotNull(captcha.getDrawable());
        // The code is read before the image is tapped; after the tap ImageCode must hold a
        // different one.
        String code = ImageCode.getInstance().getCode();
        click(login, R.id.image_code);
        assertNotEquals(code, ImageCode.getInstance().getCode());

        type(login, R.id.et_username, "13805710003");
        type(login, R.id.et_password, "wangqiang");
        check(login, R.id.cb_privacy);
        click(login, R.id.tv_login);

        Activity top = app.runUntilTop(SupervisionActivity.class, 15000);
        assertTrue("top is " + top, top instanceof SupervisionActivity);
        assertEquals("13805710003", UserHelper.getName());   // 记住密码（默认勾选）
        assertEquals("wangqiang", UserHelper.getPwd());
        assertEquals(UserHelper.getToken(), session("13805710003").get("token").getAsString());
    }

    @Test
    public void loginChecksAndAWrongPasswordKeepTheLoginScreenWithTheirMessages() {
        // The checks run in this order: empty phone, then a password of 4 characters ("zh12",
        // outside 6 to 18), then a missing privacy consent. Each failing check leaves its own text
        // as the latest toast.
        Activity login = openLogin();
        click(login, R.id.tv_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "13805710001");
        type(login, R.id.et_password, "zh12");
        click(login, R.id.tv_login);
        assertEquals("密码必须为6-18个字符", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "zhang999");
        click(login, R.id.tv_login);
        assertEquals("请先同意隐私政策声明", ShadowToast.getTextOfLatestToast());

        check(login, R.id.cb_privacy);
        click(login, R.id.tv_login);
        // Only after all three local checks pass does the login reach the server. waitForToast
        // returns the top activity once the server's message shows.
        Activity top = waitForToast("密码错误");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue("top is " + top, top instanceof Login2Activity);
        // A rejected password must not leave any session row behind.
        assertTrue(Backend.store().list(Session.TABLE).isEmpty());
    }

    // ------------------------------------------------------------------ 微信登录、绑定手机号

    @Test
    public void unboundWeChatOpensBindPhoneWhichBindsAndSignsIn() {
        // Sets the WeChat identity that tapping the WeChat icon will deliver. The test expects
        // this pair to be bound to no user, so the app should open BindPhoneActivity.
        WXEntryActivity.signIn("oWX-new-0100", "uWX-new-0100");
        Activity login = openLogin();
        click(login, R.id.image_wechat);

        Activity bind = app.runUntilTop(BindPhoneActivity.class, 10000);
        assertTrue("top is " + bind, bind instanceof BindPhoneActivity);
        // Ten digits, one short of the eleven in the valid numbers, so the phone-format check
        // fails before anything is sent.
        type(bind, R.id.et_phone, "1380571000");
        type(bind, R.id.et_password, "liuyang88");
        click(bind, R.id.tv_bind);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_phone, "13805710004");
        check(bind, R.id.cb_privacy);
        click(bind, R.id.tv_bind);
        Activity top = app.runUntilTop(NinePlaceActivity.class, 15000);
        assertTrue("top is " + top, top instanceof NinePlaceActivity);
        // Binding must store both WeChat ids on the record of the phone that was entered.
        JsonObject user = Backend.store().first("users", "phone", "13805710004");
        assertEquals("oWX-new-0100", user.get("wxOpenId").getAsString());
        assertEquals("uWX-new-0100", user.get("wxUnionId").getAsString());
    }

    @Test
    public void boundWeChatSignsStraightInToTheHomeOfItsUser() {
        // This pair is expected to be bound already, to the user with phone 13805710005, whose
        // ukey is checked below.
        WXEntryActivity.signIn("oWX-chenjing-0005", "uWX-chenjing-0005");
        Activity login = openLogin();
        click(login, R.id.image_wechat);

        Activity top = app.runUntilTop(SocietyActivity.class, 15000);
        assertTrue("top is " + top, top instanceof SocietyActivity);
        assertEquals("U103", UserHelper.getUkey());
        assertEquals(UserHelper.getToken(), session("13805710005").get("token").getAsString());
    }

    // ------------------------------------------------------------------ 找回密码

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        Activity find = app.runUntilTop(FindPassWordActivity.class, 5000);
        type(find, R.id.et_phone, "13805710002");
        final TextView getCode = find.findViewById(R.id.tv_getCode);
        click(find, R.id.tv_getCode);
        // Waits for the countdown to disable the button before the test reads the texted code from
        // smsTasks.
        app.runUntil(top -> !getCode.isEnabled(), 10000);
        assertFalse(getCode.isEnabled());                      // 倒计时中
        List<JsonObject> sms = Backend.store().where("smsTasks", "phone", "13805710002");
        // Exactly one task for this phone, so the code read from it is unambiguous.
        assertEquals(1, sms.size());

        type(find, R.id.et_code, sms.get(0).get("code").getAsString());
        click(find, R.id.btn_next);
        Activity update = app.runUntilTop(UpdatePassWordActivity.class, 10000);
        assertTrue("top is " + update, update instanceof UpdatePassWordActivity);
        type(update, R.id.et_username, "13805710002");
        type(update, R.id.et_new_password, "lina5678");
        type(update, R.id.et_sure_password, "lina5678");
        click(update, R.id.btn_find_password);

        waitForToast("修改密码成功");
        // After a successful reset the screen closes itself.
        assertTrue(update.isFinishing());
        assertEquals("lina5678", Backend.store().first("users", "phone", "13805710002").get("password").getAsString());
    }

    @Test
    public void passwordRecoveryChecksShowTheirMessages() {
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        Activity find = app.runUntilTop(FindPassWordActivity.class, 5000);
        type(find, R.id.et_phone, "13900000000");
        click(find, R.id.tv_getCode);
        waitForToast("该手机号未注册");                           // 服务端的提示

        type(find, R.id.et_phone, "13805710002");
        click(find, R.id.tv_getCode);
        app.runUntil(top -> !Backend.store().list("smsTasks").isEmpty(), 10000);
        app.runUntil(top -> !find.findViewById(R.id.tv_getCode).isEnabled(), 5000);
        // Types a code that is sure to be wrong: 111111 if the code that was sent happens to be
        // 000000, otherwise 000000.
        type(find, R.id.et_code, "000000".equals(smsCode()) ? "111111" : "000000");
        click(find, R.id.btn_next);
        waitForToast("验证码错误");

        type(find, R.id.et_code, smsCode());
        click(find, R.id.btn_next);
        Activity update = app.runUntilTop(UpdatePassWordActivity.class, 10000);
        type(update, R.id.et_username, "13805710002");
        type(update, R.id.et_new_password, "lina5678");
        type(update, R.id.et_sure_password, "lina5679");
        click(update, R.id.btn_find_password);
        // The two new passwords differ, so the device rejects them and the stored password stays
        // lina1234.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("lina1234", Backend.store().first("users", "phone", "13805710002").get("password").getAsString());
    }

    // ------------------------------------------------------------------ 修改密码

    @Test
    public void changedPasswordEndsTheSessionAndLeadsToLogin() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        click(home, R.id.rb_my);
        // Gives the My tab time to show before its row is tapped.
        app.runUntil(null, 200);
        click(home, R.id.rl_update_pwd);
        Activity update = app.runUntilTop(UpdatePwdActivity.class, 5000);
        type(update, R.id.et_old_password, "zhang123");
        type(update, R.id.et_new_password, "zhang456");
        type(update, R.id.et_sure_password, "zhang456");
        click(update, R.id.btn_update_password);

        // Waits for the app to return to the login screen after the server accepts the change.
        Activity top = app.runUntilTop(Login2Activity.class, 10000);
        assertTrue("top is " + top, top instanceof Login2Activity);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A successful change wipes the stored name and token and leaves no session on the server,
        // so the user has to sign in again.
        assertEquals("", UserHelper.getName());
        assertEquals("", UserHelper.getToken());
        assertEquals("zhang456", Backend.store().first("users", "phone", "13805710001").get("password").getAsString());
        assertTrue(Backend.store().list(Session.TABLE).isEmpty());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessageAndKeepsThePassword() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        click(home, R.id.rb_my);
        click(home, R.id.rl_update_pwd);
        Activity update = app.runUntilTop(UpdatePwdActivity.class, 5000);
        type(update, R.id.et_old_password, "zhang000");
        type(update, R.id.et_new_password, "zhang456");
        type(update, R.id.et_sure_password, "zhang456");
        click(update, R.id.btn_update_password);

        waitForToast("原密码错误");
        // Even when the server rejects the old password, the screen closes with the server's
        // message as the toast.
        assertTrue(update.isFinishing());
        assertEquals("zhang123", Backend.store().first("users", "phone", "13805710001").get("password").getAsString());
    }

    // ------------------------------------------------------------------ 退出登录、被迫下线、重新登录

    @Test
    public void exitIconOnTheMyTabSignsOut() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        click(home, R.id.rb_my);
        app.runUntil(null, 200);
        click(home, R.id.icon_right);
        // The exit confirmation is an androidx AlertDialog, not the framework class that
        // ShadowAlertDialog tracks, so it is fetched through ShadowDialog and cast.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.visibleTexts(home).contains("您确当要退出登录吗？"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity top = app.runUntilTop(Login2Activity.class, 5000);
        assertTrue("top is " + top, top instanceof Login2Activity);
        assertEquals("", UserHelper.getName());
        assertEquals("", UserHelper.getPwd());
        assertEquals("", UserHelper.getToken());
    }

    @Test
    public void signingInOnAnotherDeviceForcesThisOneBackToLogin() throws IOException {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        waitForRequests();      // 首页自己的首批请求先用旧 token 做完
        String oldToken = UserHelper.getToken();
        // Logging in directly against the server replaces this user's session token, so the app's
        // next request still carries oldToken.
        signInElsewhere("13805710001", "zhang123");
        assertNotEquals(oldToken, session("13805710001").get("token").getAsString());

        // 下一次用旧 token 的请求：改密码
        click(home, R.id.rb_my);
        click(home, R.id.rl_update_pwd);
        Activity update = app.runUntilTop(UpdatePwdActivity.class, 5000);
        type(update, R.id.et_old_password, "zhang123");
        type(update, R.id.et_new_password, "zhang456");
        type(update, R.id.et_sure_password, "zhang456");
        click(update, R.id.btn_update_password);

        // The wait needs both the login screen on top and the stored name cleared, so it does not
        // stop on the login screen before the sign-out has wiped the stored data.
        Activity top = app.runUntil(a -> a instanceof Login2Activity && "".equals(UserHelper.getName()), 10000);
        assertTrue("top is " + top, top instanceof Login2Activity);
        assertEquals("", UserHelper.getToken());
        // The request made with the replaced token must not have changed the password.
        assertEquals("zhang123", Backend.store().first("users", "phone", "13805710001").get("password").getAsString());
        // 603 的请求线程已回去，没有停在拦截器里
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                assertFalse(frame.toString(), frame.getClassName().endsWith(".TokenInterceptor"));
            }
        }
    }

    @Test
    public void expiredSessionSignsInAgainAndRepeatsTheRequest() {
        Activity home = app.signIn("13805710001", "zhang123", SocietyActivity.class);
        click(home, R.id.rb_my);
        // 「我的」页取回个人信息（电话）之后才点个人信息
        app.runUntil(a -> "13805710001".equals(myPagePhone(home)), 8000);
        click(home, R.id.rl_my_info);
        Activity info = app.runUntilTop(MyInfoActivity.class, 5000);
        app.runUntil(null, 500);
        String oldToken = UserHelper.getToken();
        JsonObject session = session("13805710001");
        // Moves loginTime back by the whole session lifetime plus one minute, so the session
        // counts as expired by 60 s when the next request arrives.
        session.addProperty("loginTime", System.currentTimeMillis() - Session.lifetimeMillis() - 60000);

        type(info, R.id.et_name, "张伟强");
        click(info, R.id.btn_update_user_info);
        waitForToast("修改成功");
        // After the save, the device holds a new token that matches the server's session, and the
        // name change is stored. So the app signed in again and repeated the request.
        assertNotEquals(oldToken, UserHelper.getToken());
        assertEquals(UserHelper.getToken(), session("13805710001").get("token").getAsString());
        assertEquals("张伟强", Backend.store().first("users", "phone", "13805710001").get("name").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** 首次启动：到登录页，同意隐私政策（初始化各 SDK） */
    private Activity openLogin() {
        // Sets up the backend before launch, so the app's first requests are served by it.
        AppRunner.backend();
        app.launch();
        Activity login = app.runUntilTop(Login2Activity.class, 10000);
        assertTrue("top is " + login, login instanceof Login2Activity);
        // The consent prompt is a framework AlertDialog and is accepted through its neutral
        // button.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        assertTrue(AppRunner.visibleTexts(login).contains("您需要阅读并同意隐私政策，才可继续使用本应用。"));
        consent.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        app.runUntil(null, 200);
        assertFalse(consent.isShowing());
        // Accepting the consent is expected to register the receiver that weChatReceiverRegistered
        // looks for.
        assertTrue("initAllSDK registers the WeChat refresh receiver", weChatReceiverRegistered());
        return login;
    }

    private static boolean weChatReceiverRegistered() {
        // Looks through every receiver registered on the application for a filter with the WeChat
        // refresh action; returns false if none has it.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            IntentFilter filter = w.getIntentFilter();
            if (filter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
                return true;
            }
        }
        return false;
    }

    /** 「我的」页（SocietyMyFragment）上显示的电话 */
    private static String myPagePhone(Activity home) {
        // Searches the home's support fragments for a SocietyMyFragment whose view exists. It
        // returns null while the My page is not built, which the caller's equals check treats as
        // "not ready yet".
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.taldedor.ri.routinginspection.fragment.society.SocietyMyFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_phone)).getText().toString();
            }
        }
        return null;
    }

    /** 等 App 的请求都回来、回复都在主线程处理完 */
    private void waitForRequests() {
        app.runUntil(null, 0);
    }

    private Activity waitForToast(final String text) {
        // Returns the top activity once the latest toast equals text. The timeout is 10 s.
        return app.runUntil(top -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** 点一下，再让主线程跑完（ButterKnife 的防抖在这之后才放开下一次点击） */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the queued main-thread work, so whatever the click posted has happened before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void check(Activity a, int id) {
        ((android.widget.CheckBox) a.findViewById(id)).setChecked(true);
    }

    private static JsonObject session(String phone) {
        // Two lookups: phone to userId through the users table, then the session row by that
        // userId. An unknown phone makes first return null, and the .get call then fails the test.
        String userId = Backend.store().first("users", "phone", phone).get("userId").getAsString();
        return Backend.store().first(Session.TABLE, "userId", userId);
    }

    private static String smsCode() {
        // Takes the first SMS task in the whole table, whatever its phone.
        return Backend.store().list("smsTasks").get(0).get("code").getAsString();
    }

    /** 同一账号在另一台手机上登录（直接请求服务端的登录接口） */
    private static void signInElsewhere(String name, String pwd) throws IOException {
        // Posts the same LoginName and LoginPwd form that the app's login uses, outside the app,
        // and requires an HTTP 200 answer.
        Request request = new Request.Builder().url("http://api.backend.example/api/UserLogin/GetUserInfoByUserNamePwd")
                .post(new FormBody.Builder().add("LoginName", name).add("LoginPwd", pwd).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
