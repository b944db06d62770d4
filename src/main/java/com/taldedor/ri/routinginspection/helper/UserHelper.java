/*
 * Gives static access to user and session values kept in shared preferences through SpUtils. Each
 * getter reads one string key through MyApplication.context and returns "" when the key is unset.
 * Each setter writes that key, and nothing is cached here, so the next get sees the new value. The
 * clearing methods write empty strings rather than removing keys, so after clearing a getter
 * returns "" as if the value had never been set.
 */
package com.taldedor.ri.routinginspection.helper;

import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.utils.SpUtils;

/**
 * 用户信息
 */
public class UserHelper {
    /**
     * SERVERCODE is the key for setServercode and getServercode. OPENID, UNIONID, NICKNAME,
     * UNITNAME and EXAMURL hold the same literals that the methods below write directly, so
     * renaming one side alone would split a value across two keys.
     */
    public static final String SERVERCODE = "servercode";
    //单位类型
    public static final String DANWEI = "A1001";
    public static final String HANGYE = "A1002";
    public static final String JIANDU = "A1003";
    public static final String OPENID = "openid";
    public static final String UNIONID = "unionid";
    public static final String NICKNAME = "nickname";
    public static final String UNITNAME = "unitname";
    public static final String EXAMURL = "examurl";

    //认证
    public static String getToken() {
        // Every getter needs MyApplication.context to exist already. The setters call SpUtils.put
        // with no context argument.
        return SpUtils.getString(MyApplication.context, "token", "");
    }

    public static void setToken(String token) {
        SpUtils.put("token", token);
    }

    public static String getHtml() {
        return SpUtils.getString(MyApplication.context, "html", "");
    }

    public static void setHtml(String html) {
        SpUtils.put("html", html);
    }

    public static String getSid() {
        return SpUtils.getString(MyApplication.context, "sid", "");
    }

    public static void setSid(String sid) {
        SpUtils.put("sid", sid);
    }

    //公告地址
    public static String getNoticeUrl() {
        return SpUtils.getString(MyApplication.context, "notice", "");
    }

    public static void setNoticeUrl(String url) {
        SpUtils.put("notice", url);
    }

    //角色类型
    public static void setType(String type) {
        SpUtils.put("type", type);
    }

    public static String getType() {
        return SpUtils.getString(MyApplication.context, "type", "");
    }

    //设置单位id
    public static void setUnitId(String unitId) {
        SpUtils.put("unitId", unitId);
    }

    public static String getUnitId() {
        return SpUtils.getString(MyApplication.context, "unitId", "");
    }

    //单位名称
    public static String getUnitName() {
        // The literal "unitname" is the same key as UNITNAME.
        return SpUtils.getString(MyApplication.context, "unitname", "");
    }

    public static void setUnitName(String unitname) {
        SpUtils.put("unitname", unitname);
    }

    //角色id
    public static void setRoleId(String roleId) {
        SpUtils.put("roleId", roleId);
    }

    public static String getRoleId() {
        return SpUtils.getString(MyApplication.context, "roleId", "");
    }

    //设置baseUrl
    public static void setBaseUrl(String url) {
        SpUtils.put("url", url);
    }

    public static String getBaseUrl() {
        return SpUtils.getString(MyApplication.context, "url", "");
    }


    //授权证书
    public static void setUkey(String ukey) {
        SpUtils.put("ukey", ukey);
    }

    public static String getUkey() {
        return SpUtils.getString(MyApplication.context, "ukey", "");
    }

    //图片前缀
    public static void setImgUrl(String url) {
        SpUtils.put("imgUrl", url);
    }

    public static String getImgUrl() {
        return SpUtils.getString(MyApplication.context, "imgUrl", "");
    }

    //考试地址
    public static void setExamUrl(String url) {
        // The literal "examurl" is the same key as EXAMURL.
        SpUtils.put("examurl", url);
    }

    public static String getExamUrl() {
        return SpUtils.getString(MyApplication.context, "examurl", "");
    }

    //验证码
    public static void setCode(String msg) {
        SpUtils.put("code", msg);
    }

    public static String getCode() {
        return SpUtils.getString(MyApplication.context, "code", "");
    }

    //单位类型
    public static void setUserUnitType(String typeId) {
        SpUtils.put("userUnitType", typeId);
    }

    public static String getUserUnitType() {
        return SpUtils.getString(MyApplication.context, "userUnitType", "");
    }

    //imei号
    public static String getImei() {
        return SpUtils.getString(MyApplication.context, "imei", "");
    }

    public static void setImei(String imei) {
        SpUtils.put("imei", imei);
    }

    //用户名
    public static String getName() {
        // The stored name is also sent as both user id and user name in crash reports.
        return SpUtils.getString(MyApplication.context, "name", "");
    }

    public static void setName(String name) {
        SpUtils.put("name", name);
    }

    //密码
    public static String getPwd() {
        return SpUtils.getString(MyApplication.context, "pwd", "");
    }

    public static void setPwd(String pwd) {
        SpUtils.put("pwd", pwd);
    }

    //openId
    public static void setOpenid(String openid) {
        SpUtils.put("openid", openid);
    }

    public static String getOpenid() {
        return SpUtils.getString(MyApplication.context, "openid", "");
    }

    //unionId
    public static void setUnionid(String unionid) {
        SpUtils.put("unionid", unionid);
    }

    public static String getUnionid() {
        return SpUtils.getString(MyApplication.context, "unionid", "");
    }

    //保存用户名、密码、openid和unionid
    public static void setNameAndPwd(String name, String pwd, String openid, String unionid) {
        // Writes the same four keys that clearNameAndPwd blanks.
        SpUtils.put("name", name);
        SpUtils.put("pwd", pwd);
        SpUtils.put("openid", openid);
        SpUtils.put("unionid", unionid);
    }

    public static String getNickName() {
        return SpUtils.getString(MyApplication.context, "nickname", "");
    }

    //保存用户昵称
    public static void setNickName(String nickname) {
        SpUtils.put("nickname", nickname);
    }


    //清除用户名密码
    public static void clearNameAndPwd() {
        // Only these four keys are blanked; token, sid and the other keys keep their values.
        SpUtils.put("name", "");
        SpUtils.put("pwd", "");
        SpUtils.put("openid", "");
        SpUtils.put("unionid", "");
    }

    //清除所有
    public static void clearAll() {
        // Blanks only the imei, token, sid, image prefix, base url and ukey. Name, password, role,
        // unit and all other keys keep their values.
        setImei("");
        setToken("");
        setSid("");
        setImgUrl("");
        setBaseUrl("");
        setUkey("");
    }


    //-----------------------------------------------------------------------------------------------------------------------定位地址
    public static void setDefaultLatitudeLocation(String msg) {
        // Location and route values are stored as plain strings, with no number parsing here.
        SpUtils.put("latitudeLocation", msg);
    }

    public static String getDefaultLatitudeLocation(String msg) {
        return SpUtils.getString(MyApplication.context, "latitudeLocation", "");
    }

    public static void setDefaultLongitudeLocation(String msg) {
        SpUtils.put("longitudeLocation", msg);
    }

    public static String getDefaultLongitudeLocation(String msg) {
        return SpUtils.getString(MyApplication.context, "longitudeLocation", "");
    }


    public static void setDataRoute(String msg) {
        SpUtils.put("dataRoute", msg);
    }

    public static String getDataRoute(String msg) {
        return SpUtils.getString(MyApplication.context, "dataRoute", "");
    }

    public static void setFileRoute(String msg) {
        SpUtils.put("fileRoute", msg);
    }

    public static String getFileRoute(String msg) {
        return SpUtils.getString(MyApplication.context, "fileRoute", "");
    }


    public static void setRank(String rank) {
        SpUtils.put("rank", rank);
    }

    public static String getRank() {
        return SpUtils.getString(MyApplication.context, "rank", "");
    }

    public static void setUserPhone(String phone) {
        SpUtils.put("userPhone", phone);
    }

    public static String getUserPhone() {
        return SpUtils.getString(MyApplication.context, "userPhone", "");
    }

    public static void setDuty(String duty) {
        SpUtils.put("duty", duty);
    }

    public static String getDuty() {
        return SpUtils.getString(MyApplication.context, "duty", "");
    }

    public static void setEid(String eid) {
        SpUtils.put("eid", eid);
    }

    public static String getEid() {
        return SpUtils.getString(MyApplication.context, "eid", "");
    }
    public static void setServercode(String code) {
        // The key written here is the value of SERVERCODE, "servercode".
        SpUtils.put(SERVERCODE, code);
    }

    public static String getServercode() {
        return SpUtils.getString(MyApplication.context, SERVERCODE, "");
    }
}
