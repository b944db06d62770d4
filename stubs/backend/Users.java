package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's server: user accounts (table "users": userId, loginName, phone, password,
 * name, key 角色, ukey, unitId, eid, sid, duty, serverCode, wxOpenId, wxUnionId) and their checks.
 * 登录页把密码按 AES/ECB/PKCS5Padding + Base64 加密后发送（协议的编码），这里用同一密钥解开再比；
 * 启动页发明文，两种都认。密钥是设置项 backend.aesKey，默认与 App 代码中的相同。
 */
public final class Users {

    public static final String TABLE = "users";

    private Users() {
    }

    /** 登录名或手机号 */
    public static JsonObject byLoginName(Store store, final String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject user : store.list(TABLE)) {
            if (name.equals(Store.str(user, "loginName")) || name.equals(Store.str(user, "phone"))) {
                return user;
            }
        }
        return null;
    }

    public static JsonObject byPhone(Store store, String phone) {
        return phone == null || phone.isEmpty() ? null : store.first(TABLE, "phone", phone);
    }

    /** 明文或加密形式的密码是否与记录相符 */
    public static boolean passwordMatches(JsonObject user, String sent) {
        String stored = Store.str(user, "password");
        if (stored == null || sent == null) {
            return false;
        }
        return stored.equals(sent) || stored.equals(decrypt(sent));
    }

    /** 解开加密的密码；不是这种编码时为 null */
    static String decrypt(String sent) {
        try {
            String key = System.getProperty("backend.aesKey", "YOUR_AES_KEY_16B");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按 LoginName/LoginPwd 认证；LoginName 为空而带了 WX_OpenID 时按微信绑定找人（找不到 604）。
     * 名字、密码都对且带了 WX_OpenID 时把该微信绑定到这个账号（绑定手机号页的流程）。
     */
    public static JsonObject authenticate(Params params, Store store) {
        String name = params.get("LoginName", "").trim();
        String pwd = params.get("LoginPwd", "");
        String openId = params.get("WX_OpenID", "").trim();
        String unionId = params.get("WX_UnionID", "").trim();
        if (name.isEmpty()) {
            if (openId.isEmpty()) {
                throw Reply.error(1, "用户名不能为空");
            }
            JsonObject user = store.first(TABLE, "wxOpenId", openId);
            if (user == null) {
                throw Reply.error(604, "该微信未绑定账号，请先绑定手机号");
            }
            return user;
        }
        JsonObject user = byLoginName(store, name);
        if (user == null) {
            throw Reply.error(1, "账号不存在");
        }
        if (!passwordMatches(user, pwd)) {
            throw Reply.error(2, "密码错误");
        }
        if (!openId.isEmpty() && !openId.equals(Store.str(user, "wxOpenId"))) {
            JsonObject other = store.first(TABLE, "wxOpenId", openId);
            if (other != null) {
                throw Reply.error(3, "该微信已绑定其他账号");
            }
            user.addProperty("wxOpenId", openId);
            user.addProperty("wxUnionId", unionId);
        }
        return user;
    }
}
