package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server: builders for the reply envelope every bean of the app reads
 * (com.calrira.bean.BaseBean: code, msg; the beans add data). code 0 = 成功.
 */
public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 登录已失效 / 账号在其他地方登录：token 不认识时的 code */
    public static final int CODE_SESSION = 603;
    /** 登录已过期（会话超过 Session.lifetimeMillis()）：App 用保存的账号重新登录后重试 */
    public static final int CODE_EXPIRED = 611;

    private Reply() {
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject reply = envelope(0, msg);
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } else {
            reply.add("data", JsonNull.INSTANCE);
        }
        return reply;
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg);
    }

    /** 在 handler 里 throw Reply.error(...) 直接结束请求 */
    public static Failure error(int code, String msg) {
        return new Failure(code, msg);
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public JsonObject toReply() {
            return fail(code, getMessage());
        }
    }
}
