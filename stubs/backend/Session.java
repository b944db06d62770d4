package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in for the app's server: sign-in sessions (table "sessions": token, sid, userId, loginTime).
 * 每次登录发一个新 token；同一用户只保留最新的会话，旧 token 之后再用即得 603（账号已在其他地方登录）。
 * 会话自 loginTime 起 backend.tokenMinutes 分钟（默认 720）后过期，再用即得 611（重新登录后可继续）。
 */
public final class Session {

    public static final String TABLE = "sessions";

    private Session() {
    }

    /** 为用户开新会话，返回会话记录 */
    public static JsonObject open(Store store, JsonObject user) {
        final String userId = Store.str(user, "userId");
        store.removeWhere(TABLE, row -> userId.equals(Store.str(row, "userId")));
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("sid", Store.str(user, "sid"));
        session.addProperty("userId", userId);
        session.addProperty("loginTime", System.currentTimeMillis());
        store.add(TABLE, session);
        return session;
    }

    /** 结束该用户的全部会话（如改了密码） */
    public static void close(Store store, JsonObject user) {
        final String userId = Store.str(user, "userId");
        store.removeWhere(TABLE, row -> userId.equals(Store.str(row, "userId")));
    }

    public static long lifetimeMillis() {
        return Long.getLong("backend.tokenMinutes", 720L) * 60 * 1000;
    }

    /**
     * 请求里的 token（和 sid，若带了）对应的用户；不认识时抛 603，过期时抛 611
     */
    public static JsonObject user(Params params, Store store) {
        String token = params.get("token");
        JsonObject session = token == null ? null : store.first(TABLE, "token", token);
        String sid = params.get("sid");
        if (session == null || (sid != null && !sid.isEmpty() && !sid.equals(Store.str(session, "sid")))) {
            throw Reply.error(Reply.CODE_SESSION, "登录已失效，请重新登录");
        }
        JsonObject user = store.first(Users.TABLE, "userId", Store.str(session, "userId"));
        if (user == null) {
            throw Reply.error(Reply.CODE_SESSION, "登录已失效，请重新登录");
        }
        if (System.currentTimeMillis() - session.get("loginTime").getAsLong() > lifetimeMillis()) {
            throw Reply.error(Reply.CODE_EXPIRED, "登录已过期");
        }
        return user;
    }
}
