/*
 * Maps login-server paths to handlers that read Params and change a shared Store. serverCode and
 * login check credentials through Users.authenticate, and login also opens a Session for the
 * token. sendCode stores an smsTasks row with a random six-digit code and the send time, for
 * registered phones only. validTask accepts that row only when the code matches and at most ten
 * minutes have passed. resetPassword also requires the username to be that phone, then sets the
 * password, deletes the task and closes the user's sessions. serverCode catches an authentication
 * failure and adds an empty data object to the reply.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the app's server: 服务地址配置与登录、短信验证码、找回/修改密码。
 * 配置服务（login/portal/server-config/auth 等主机）的路径 api/V_ServerUrlInfo/...，
 * 业务服务的 api/UserLogin/... 与 api/PH_Sys_User/UpdatePws，都按路径分发。
 * 回复字段与 App 的 bean 同名：ServerCodeBean、UrlsInfoBean、LoginBean、CodeBean、BaseBean。
 */
public final class LoginRoutes {

    static final String SERVER_URLS = "serverUrls";
    static final String SMS = "smsTasks";
    /** 验证码有效期 */
    static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    public static void register(Router router) {
        router.add("api/V_ServerUrlInfo/GetServerUrlByUserInfoListByLogin", LoginRoutes::serverCode)
                .add("api/V_ServerUrlInfo/SelectServerUrlByServerCodeList", LoginRoutes::serverUrls)
                .add("api/UserLogin/GetUserInfoByUserNamePwd", LoginRoutes::login)
                .add("api/UserLogin/GetShortMessage", LoginRoutes::sendCode)
                .add("api/V_ServerUrlInfo/GetShortMessage", LoginRoutes::sendCode)
                .add("api/UserLogin/VerificationShortMessage", LoginRoutes::verifyCode)
                .add("api/V_ServerUrlInfo/VerificationShortMessage", LoginRoutes::verifyCode)
                .add("api/UserLogin/UpdatePws", LoginRoutes::resetPassword)
                .add("api/V_ServerUrlInfo/UpdatePws", LoginRoutes::resetPassword)
                .add("api/PH_Sys_User/UpdatePws", LoginRoutes::changePassword);
    }

    /** 由登录名（或微信）查服务编码 -> ServerCodeBean */
    static Object serverCode(Params params, Store store) {
        JsonObject user;
        try {
            user = Users.authenticate(params, store);
        } catch (Reply.Failure f) {
            JsonObject reply = f.toReply();
            reply.add("data", new JsonObject());   // 调用方先读 data.serverCode 再看 code
            return reply;
        }
        JsonObject data = new JsonObject();
        data.addProperty("serverCode", Store.str(user, "serverCode"));
        return Reply.ok(data);
    }

    /** 服务编码对应的各服务地址 -> UrlsInfoBean */
    static Object serverUrls(Params params, Store store) {
        String serverCode = params.get("ServerCode", "");
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where(SERVER_URLS, "serverCode", serverCode)) {
            JsonObject item = new JsonObject();
            item.addProperty("urlCode", Store.str(row, "urlCode"));
            item.addProperty("urlInfo", Store.str(row, "urlInfo"));
            rows.add(item);
        }
        if (rows.size() == 0) {
            JsonObject reply = Reply.fail(1, "服务编码不存在");
            reply.add("data", rows);
            return reply;
        }
        return Reply.ok(rows);
    }

    /** 登录，发新 token -> LoginBean */
    static Object login(Params params, Store store) {
        JsonObject user = Users.authenticate(params, store);
        JsonObject session = Session.open(store, user);
        JsonObject data = new JsonObject();
        data.addProperty("key", Store.str(user, "key"));
        data.addProperty("token", Store.str(session, "token"));
        data.addProperty("sid", Store.str(session, "sid"));
        data.addProperty("unitId", Store.str(user, "unitId"));
        data.addProperty("ukey", Store.str(user, "ukey"));
        data.addProperty("eid", Store.str(user, "eid"));
        data.addProperty("duty", Store.str(user, "duty"));
        return Reply.ok("登录成功", data);
    }

    /** 发短信验证码：记下 taskId/手机号/验证码，data 为 taskId -> CodeBean */
    static Object sendCode(Params params, Store store) {
        String phone = params.get("phone", "").trim();
        if (Users.byPhone(store, phone) == null) {
            throw Reply.error(1, "该手机号未注册");
        }
        JsonObject task = new JsonObject();
        String taskId = UUID.randomUUID().toString().replace("-", "");
        task.addProperty("taskId", taskId);
        task.addProperty("phone", phone);
        task.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        task.addProperty("sendTime", System.currentTimeMillis());
        task.addProperty("verified", false);
        store.add(SMS, task);
        return Reply.ok("验证码已发送", taskId);
    }

    /** 校验验证码 -> BaseBean */
    static Object verifyCode(Params params, Store store) {
        JsonObject task = validTask(params, store);
        task.addProperty("verified", true);
        return Reply.ok("验证成功", null);
    }

    /** 凭验证码重设密码（username 须是收验证码的手机号） -> BaseBean */
    static Object resetPassword(Params params, Store store) {
        JsonObject task = validTask(params, store);
        String username = params.get("username", "").trim();
        String password = params.get("password", "");
        if (!username.equals(Store.str(task, "phone"))) {
            throw Reply.error(1, "手机号与验证码不符");
        }
        if (password.isEmpty()) {
            throw Reply.error(1, "密码不能为空");
        }
        JsonObject user = Users.byPhone(store, username);
        if (user == null) {
            throw Reply.error(1, "该手机号未注册");
        }
        user.addProperty("password", password);
        store.remove(SMS, task);                    // 验证码用过即作废
        Session.close(store, user);
        return Reply.ok("修改成功", null);
    }

    /** 登录后修改密码（旧密码 password，新密码 newPassword） -> BaseBean */
    static Object changePassword(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        if (!Users.passwordMatches(user, params.get("password", ""))) {
            throw Reply.error(1, "原密码错误");
        }
        String newPassword = params.get("newPassword", "");
        if (newPassword.isEmpty()) {
            throw Reply.error(1, "新密码不能为空");
        }
        user.addProperty("password", newPassword);
        Session.close(store, user);                 // 改密后须重新登录
        return Reply.ok("修改成功", null);
    }

    private static JsonObject validTask(Params params, Store store) {
        JsonObject task = store.first(SMS, "taskId", params.get("taskId", ""));
        if (task == null || !params.get("code", "").trim().equals(Store.str(task, "code"))) {
            throw Reply.error(1, "验证码错误");
        }
        if (System.currentTimeMillis() - task.get("sendTime").getAsLong() > SMS_VALID_MILLIS) {
            throw Reply.error(1, "验证码已过期");
        }
        return task;
    }
}
