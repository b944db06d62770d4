/*
 * Maps request paths, including wildcard file paths and unprefixed exam paths, to handlers that
 * compute replies from Store tables and Params; most handlers first resolve the caller with
 * Session.user. employee() creates the caller's employees row on first use. keep() stores upload
 * bytes as Base64 in servedFiles, replacing any entry whose path matches ignoring slash direction,
 * leading slashes and case. servedFile answers from data, a data file or content text, else 404.
 * Notices keep per-recipient read flags. submitExam scores answers with isRight, which compares
 * choice answers as sets of comma-separated keys, and refuses a second submission per user and
 * paper.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in for the app's server: 通用“我的”功能：资料与证书、设置、子账号、NFC 权限、通知、帮助、在线学习与考试、个人资料。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * 表：employees（单位人员：eid、unitId、peopleType、username、phone、describe、agentid、userHead、rank、state，
 * 本区加 nfcRole；其他区也读写这张表）、certificateTypes、certificates、appVersions（版本信息，取 versionCode 最大的一条）、
 * feedbacks、notices（收件人 recipients[{eid, read}]）、servedFiles（按路径取的文件：通知附件、上传的头像和照片，data 为 Base64；
 * 种子里的 content 为文字，file 为种子旁的数据文件名，如学习资料、安装包）、problems、teachVideos、
 * studyTypes、studies、examPapers（试题 questions 在试卷里）、examSubmits。
 * 考试服务（Code_ExamUrl）的路径没有 api/ 前缀：list1、list2、list1Detail、list2Detail、list2DetailLost、list2DetailSubmit。
 */
public final class MyRoutes {

    static final String EMPLOYEES = "employees";
    static final String NOTICES = "notices";
    static final String FILES = "servedFiles";
    static final String PAPERS = "examPapers";
    static final String SUBMITS = "examSubmits";

    private MyRoutes() {
    }

    public static void register(Router router) {
        // 个人资料、证书
        router.add("api/PH_Employee/GetBaseDetail", MyRoutes::profile)
                .add("api/PH_Employee/UpdateDetail", MyRoutes::updateProfile)
                .add("api/PH_Employee/UpdatePStatus", MyRoutes::updateState)
                .add("api/PH_Employee/UpdateHead", MyRoutes::updateHead)
                .add("api/PH_Sys_Employee/GetListByUnitIDAndEID", MyRoutes::certificates)
                .add("api/PH_Sys_Employee/GetListInfo", MyRoutes::certificateTypes)
                .add("api/PH_Sys_Employee/AddCertificateInfo", MyRoutes::saveCertificate)
                .add("api/PH_Sys_Employee/RemoveByFID", MyRoutes::deleteCertificatePic)
                .add("api/PH_Sys_Employee/RemoveByKey", MyRoutes::deleteCertificate)
                // 设置
                .add("Documents/APIFiles/phone/xunfang/mainUpdate.json", MyRoutes::latestVersion)
                .add("api/PH_Sys_BackInfo/AddBackInfo", MyRoutes::feedback)
                // 子账号、NFC 权限
                .add("api/PH_Employee/AddEmployee", MyRoutes::saveEmployee)
                .add("api/PH_Sys_Employee/DelEmployeeByKey", MyRoutes::deleteEmployee)
                .add("api/PH_Right/GetAllNFCUserInfoByUnit", MyRoutes::nfcUsers)
                .add("api/PH_Right/UpdateNFCRole", MyRoutes::updateNfcRoles)
                // 通知公告（通知服务 Code_NoticeUrl）
                .add("api/NoticeList/GetNoticeRecList", MyRoutes::receivedNotices)
                .add("api/NoticeList/GetNoticeList", MyRoutes::sentNotices)
                .add("api/NoticeList/GetPhoneNoticeRecCount", MyRoutes::unreadCount)
                .add("api/NoticeList/ModReadStatusNotice", MyRoutes::markRead)
                .add("api/NoticeList/GetNoticeByNoticeID", MyRoutes::notice)
                .add("api/NoticeList/AddNoticeList", MyRoutes::sendNotice)
                .add("api/PH_Unit_BaseInfo/GetUnitEmpListAndUnitList", MyRoutes::people)
                .add("Documents/Files/Notice/*", MyRoutes::servedFile)
                .add("Upload/*", MyRoutes::servedFile)
                .add("Documents/Upload/*", MyRoutes::servedFile)
                .add("Documents/Study/*", MyRoutes::servedFile)
                .add("Documents/APIFiles/phone/apk/*", MyRoutes::servedFile)
                // 帮助、在线学习
                .add("api/PH_Unit_BaseInfo/GetProblemInfoByKeyAndUKey", MyRoutes::problems)
                .add("api/PH_Unit_BaseInfo/GetTeachInfoByKeyAndUKey", MyRoutes::teachVideos)
                .add("api/Study/SelectStudyTypeList", MyRoutes::studyTypes)
                .add("api/Study/SelectStudyInfo", MyRoutes::studies)
                // 在线考试（考试服务 Code_ExamUrl）
                .add("list2", MyRoutes::unjoinedExams)
                .add("list1", MyRoutes::joinedExams)
                .add("list2Detail", MyRoutes::examQuestions)
                .add("list2DetailLost", MyRoutes::overdueQuestions)
                .add("list2DetailSubmit", MyRoutes::submitExam)
                .add("list1Detail", MyRoutes::submittedQuestions);
    }

    // ------------------------------------------------------------------ 个人资料

    /** 登录用户在 employees 里的记录（按 eid）；还没有时按账号建一条（单位负责人，在岗） */
    static JsonObject employee(Store store, JsonObject user) {
        JsonObject row = store.first(EMPLOYEES, "eid", Store.str(user, "eid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("eid", Store.str(user, "eid"));
            row.addProperty("unitId", Store.str(user, "unitId"));
            row.addProperty("peopleType", "安全责任人");
            row.addProperty("username", Store.str(user, "name"));
            row.addProperty("phone", Store.str(user, "phone"));
            row.addProperty("describe", Store.str(user, "duty"));
            row.addProperty("agentid", Store.str(user, "eid"));
            row.addProperty("userHead", "");
            row.addProperty("rank", 1);
            row.addProperty("state", 0);
            store.add(EMPLOYEES, row);
        }
        return row;
    }

    static String unitName(Store store, String unitId) {
        JsonObject unit = unitId == null ? null : store.first("units", "unitId", unitId);
        return unit == null ? "" : Store.str(unit, "unitName");
    }

    /** 个人资料 -> UserInfoBean */
    static Object profile(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject emp = employee(store, user);
        JsonObject data = new JsonObject();
        data.addProperty("username", Store.str(emp, "username"));
        data.addProperty("phone", Store.str(emp, "phone"));
        data.addProperty("userHead", Store.str(emp, "userHead"));
        data.addProperty("userUnit", unitName(store, Store.str(user, "unitId")));
        data.addProperty("rank", Store.str(emp, "rank"));
        data.addProperty("state", intOf(emp, "state", 0));
        return Reply.ok(data);
    }

    /** 改姓名、手机号（手机号即登录名） -> BaseBean */
    static Object updateProfile(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String name = params.get("userName", "").trim();
        String phone = params.get("phone", "").trim();
        if (name.isEmpty()) {
            throw Reply.error(1, "姓名不能为空");
        }
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw Reply.error(1, "手机号格式不正确");
        }
        JsonObject other = Users.byLoginName(store, phone);
        if (other != null && other != user) {
            throw Reply.error(1, "该手机号已被其他账号使用");
        }
        JsonObject emp = employee(store, user);
        emp.addProperty("username", name);
        emp.addProperty("phone", phone);
        user.addProperty("name", name);
        if (!phone.equals(Store.str(user, "phone"))) {
            user.addProperty("phone", phone);
            user.addProperty("loginName", phone);
        }
        return Reply.ok("修改成功", null);
    }

    /** 在岗 0 / 离岗 1 -> BaseBean */
    static Object updateState(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        int state = params.getInt("state", -1);
        if (state != 0 && state != 1) {
            throw Reply.error(1, "状态不正确");
        }
        employee(store, user).addProperty("state", state);
        return Reply.ok("修改成功", null);
    }

    /** 上传头像（multipart 的 userHead 段） -> BaseBean */
    static Object updateHead(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        Params.Part part = params.file("userHead");
        if (part == null || part.data.length == 0) {
            throw Reply.error(1, "请选择头像图片");
        }
        JsonObject emp = employee(store, user);
        String path = keep(store, "Upload/Head/" + Store.str(emp, "eid") + "_" + part.fileName, part);
        emp.addProperty("userHead", path);
        emp.addProperty("userHeadSize", part.data.length);
        return Reply.ok("上传成功", path);
    }

    // ------------------------------------------------------------------ 资质证书

    /** 本人证书 -> CertificateInfoBean */
    static Object certificates(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String eid = params.get("eid", Store.str(user, "eid"));
        String unitId = params.get("unitId", Store.str(user, "unitId"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where("certificates", r -> eid.equals(Store.str(r, "eid"))
                && unitId.equals(Store.str(r, "unitId")))) {
            JsonObject item = copy(row, "certificateId", "certificateNum", "certificateRank", "certificateTypeId");
            JsonObject type = store.first("certificateTypes", "certificateTypeId", Store.str(row, "certificateTypeId"));
            item.addProperty("certificateTypeName", type == null ? "" : Store.str(type, "certificateTypeName"));
            item.add("certificatePic", row.has("certificatePic") ? row.get("certificatePic").deepCopy() : new JsonArray());
            rows.add(item);
        }
        return Reply.ok(rows);
    }

    /** 证书类型 -> CertificateTypeBean */
    static Object certificateTypes(Params params, Store store) {
        Session.user(params, store);
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.list("certificateTypes")) {
            rows.add(copy(row, "certificateTypeId", "certificateTypeName"));
        }
        return Reply.ok(rows);
    }

    /**
     * 新增（certificateId 为空）或修改证书。类型选“其他”时 certificateTypeId 为空、certificateTem 为新类型名，
     * 新类型记入 certificateTypes。每个 file 段是一张图片。 -> BaseBean
     */
    static Object saveCertificate(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String id = params.get("certificateId", "");
        String num = params.get("certificateNum", "").trim();
        String rank = params.get("certificateRank", "").trim();
        String typeId = params.get("certificateTypeId", "");
        String typeName = params.get("certificateTem", "").trim();
        if (num.isEmpty() || rank.isEmpty()) {
            throw Reply.error(1, "证书编号和等级不能为空");
        }
        if (typeId.isEmpty()) {
            if (typeName.isEmpty()) {
                throw Reply.error(1, "请选择证书类型");
            }
            JsonObject type = store.first("certificateTypes", "certificateTypeName", typeName);
            if (type == null) {
                type = new JsonObject();
                type.addProperty("certificateTypeId", "CT" + shortId());
                type.addProperty("certificateTypeName", typeName);
                store.add("certificateTypes", type);
            }
            typeId = Store.str(type, "certificateTypeId");
        } else if (store.first("certificateTypes", "certificateTypeId", typeId) == null) {
            throw Reply.error(1, "证书类型不存在");
        }
        JsonObject row;
        if (id.isEmpty()) {
            if (params.files().isEmpty()) {
                throw Reply.error(1, "请上传资质图片");
            }
            row = new JsonObject();
            row.addProperty("certificateId", "C" + shortId());
            row.addProperty("eid", params.get("eid", Store.str(user, "eid")));
            row.addProperty("unitId", params.get("unitId", Store.str(user, "unitId")));
            row.add("certificatePic", new JsonArray());
            store.add("certificates", row);
        } else {
            row = store.first("certificates", "certificateId", id);
            if (row == null || !Store.str(user, "eid").equals(Store.str(row, "eid"))) {
                throw Reply.error(1, "证书不存在");
            }
        }
        row.addProperty("certificateNum", num);
        row.addProperty("certificateRank", rank);
        row.addProperty("certificateTypeId", typeId);
        JsonArray pics = row.getAsJsonArray("certificatePic");
        for (Params.Part part : params.files()) {
            JsonObject pic = new JsonObject();
            String picId = "P" + shortId();
            pic.addProperty("imlId", picId);
            pic.addProperty("imlUrl", keep(store, "Upload/Certificate/" + picId + "_" + part.fileName, part));
            pics.add(pic);
        }
        return Reply.ok("保存成功", null);
    }

    /** 删除证书的一张图片 -> BaseBean */
    static Object deleteCertificatePic(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String imlId = params.get("imlId", "");
        for (JsonObject row : store.where("certificates", "eid", Store.str(user, "eid"))) {
            JsonArray pics = row.getAsJsonArray("certificatePic");
            for (int i = 0; pics != null && i < pics.size(); i++) {
                if (imlId.equals(Store.str(pics.get(i).getAsJsonObject(), "imlId"))) {
                    pics.remove(i);
                    return Reply.ok("删除成功", null);
                }
            }
        }
        throw Reply.error(1, "图片不存在");
    }

    /** 删除证书 -> BaseBean */
    static Object deleteCertificate(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String id = params.get("certificateId", "");
        JsonObject row = store.first("certificates", "certificateId", id);
        if (row == null || !Store.str(user, "eid").equals(Store.str(row, "eid"))) {
            throw Reply.error(1, "证书不存在");
        }
        store.remove("certificates", row);
        return Reply.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ 设置

    /** 服务器上的版本信息：versionCode 最大的一条 -> SoftwareUpgradeBean */
    static Object latestVersion(Params params, Store store) {
        JsonObject latest = null;
        for (JsonObject row : store.list("appVersions")) {
            if (latest == null || intOf(row, "versionCode", 0) > intOf(latest, "versionCode", 0)) {
                latest = row;
            }
        }
        if (latest == null) {
            throw Reply.error(1, "没有版本信息");
        }
        return Reply.ok(copy(latest, "versionCode", "versionName", "content", "url"));
    }

    /** 意见反馈 -> BaseBean */
    static Object feedback(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String info = params.get("backInfo", "").trim();
        String name = params.get("backName", "").trim();
        String phone = params.get("backPhone", "").trim();
        if (info.isEmpty() || name.isEmpty() || phone.isEmpty()) {
            throw Reply.error(1, "请填写完整的反馈信息");
        }
        JsonObject row = new JsonObject();
        row.addProperty("backId", "B" + shortId());
        row.addProperty("userId", Store.str(user, "userId"));
        row.addProperty("backInfo", info);
        row.addProperty("backName", name);
        row.addProperty("backPhone", phone);
        row.addProperty("time", now());
        store.add("feedbacks", row);
        return Reply.ok("感谢您的反馈", null);
    }

    // ------------------------------------------------------------------ 子账号、NFC 权限

    /**
     * 新增（eid 为空）或修改本单位人员。superiorRank 是所选上级的级别，新人员低一级；
     * 所选上级不能高于（数字小于）操作者自己的级别。修改一级账号时 superiorRank 为 0。 -> BaseBean
     */
    static Object saveEmployee(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject me = employee(store, user);
        String unitId = params.get("unitId", Store.str(user, "unitId"));
        String eid = params.get("eid", "");
        String name = params.get("username", "").trim();
        String phone = params.get("phone", "").trim();
        int superior = params.getInt("superiorRank", 0);
        if (name.isEmpty()) {
            throw Reply.error(1, "姓名不能为空");
        }
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw Reply.error(1, "手机号格式不正确");
        }
        // 修改一级账号时不选上级，superiorRank 为 0，级别仍为 1；只有一级账号能改一级账号
        JsonObject old = eid.isEmpty() ? null : store.first(EMPLOYEES, "eid", eid);
        boolean top = superior == 0 && old != null && intOf(old, "rank", 1) == 1;
        if (superior < 1 && !top) {
            throw Reply.error(1, "请选择上级人员");
        }
        if (superior < intOf(me, "rank", 1) && !(top && intOf(me, "rank", 1) == 1)) {
            throw Reply.error(1, "您的权限不够");
        }
        int rank = superior + 1;
        for (JsonObject row : store.where(EMPLOYEES, "phone", phone)) {
            if (!Store.str(row, "eid").equals(eid)) {
                throw Reply.error(1, "该手机号已存在");
            }
        }
        JsonObject row;
        if (eid.isEmpty()) {
            row = new JsonObject();
            row.addProperty("eid", "E" + shortId());
            row.addProperty("unitId", unitId);
            row.addProperty("peopleType", rank == 2 ? "安全管理员" : "普通员工");
            row.addProperty("agentid", Store.str(row, "eid"));
            row.addProperty("userHead", "");
            row.addProperty("state", 0);
            row.addProperty("nfcRole", 0);
            store.add(EMPLOYEES, row);
        } else {
            row = store.first(EMPLOYEES, "eid", eid);
            if (row == null || !unitId.equals(Store.str(row, "unitId"))) {
                throw Reply.error(1, "人员不存在");
            }
            JsonObject account = store.first(Users.TABLE, "eid", eid);
            if (account != null) {
                account.addProperty("name", name);
            }
        }
        row.addProperty("username", name);
        row.addProperty("phone", phone);
        row.addProperty("describe", params.get("remark", ""));
        row.addProperty("rank", rank);
        return Reply.ok(eid.isEmpty() ? "添加成功" : "修改成功", null);
    }

    /** 删除本单位人员（不能删自己，也不能删级别更高的） -> BaseBean */
    static Object deleteEmployee(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject me = employee(store, user);
        String eid = params.get("eId", "");
        JsonObject row = store.first(EMPLOYEES, "eid", eid);
        if (row == null || !Store.str(user, "unitId").equals(Store.str(row, "unitId"))) {
            throw Reply.error(1, "人员不存在");
        }
        if (eid.equals(Store.str(me, "eid"))) {
            throw Reply.error(1, "不能删除自己");
        }
        if (intOf(row, "rank", 1) < intOf(me, "rank", 1)) {
            throw Reply.error(1, "您的权限不够");
        }
        store.remove(EMPLOYEES, row);
        return Reply.ok("删除成功", null);
    }

    /** 单位人员及其 NFC 权限 -> GetAllNFCUserInfoByUnitBean */
    static Object nfcUsers(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("UnitID", Store.str(user, "unitId"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where(EMPLOYEES, "unitId", unitId)) {
            JsonObject item = new JsonObject();
            item.addProperty("AgentID", Store.str(row, "agentid"));
            item.addProperty("EId", Store.str(row, "eid"));
            item.addProperty("EName", Store.str(row, "username"));
            item.addProperty("MobileNum", Store.str(row, "phone"));
            item.addProperty("ImgPath", Store.str(row, "userHead"));
            item.addProperty("PStatus", intOf(row, "state", 0) == 0 ? 1 : 0);   // 这里 1 为在岗
            item.addProperty("AgentIDLevel", intOf(row, "rank", 1));
            item.addProperty("NFCRole", intOf(row, "nfcRole", 0));
            rows.add(item);
        }
        JsonObject reply = Reply.ok(rows);
        reply.addProperty("DataCount", rows.size());
        reply.addProperty("PageCount", 1);
        return reply;
    }

    /** EIds 与 NFCStates 是逗号分隔、一一对应的两列 -> BaseBean */
    static Object updateNfcRoles(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String[] eids = params.get("EIds", "").split(",");
        String[] states = params.get("NFCStates", "").split(",");
        if (eids.length != states.length || params.get("EIds", "").isEmpty()) {
            throw Reply.error(1, "参数不正确");
        }
        int[] values = new int[states.length];
        for (int i = 0; i < eids.length; i++) {
            JsonObject row = store.first(EMPLOYEES, "eid", eids[i].trim());
            if (row == null || !Store.str(user, "unitId").equals(Store.str(row, "unitId"))) {
                throw Reply.error(1, "人员不存在");
            }
            try {
                values[i] = Integer.parseInt(states[i].trim());
            } catch (NumberFormatException e) {
                throw Reply.error(1, "参数不正确");
            }
        }
        for (int i = 0; i < eids.length; i++) {
            store.first(EMPLOYEES, "eid", eids[i].trim()).addProperty("nfcRole", values[i]);
        }
        return Reply.ok("设置成功", null);
    }

    // ------------------------------------------------------------------ 通知公告

    private static JsonObject recipient(JsonObject notice, String eid) {
        JsonArray recipients = notice.getAsJsonArray("recipients");
        for (int i = 0; recipients != null && i < recipients.size(); i++) {
            JsonObject r = recipients.get(i).getAsJsonObject();
            if (eid.equals(Store.str(r, "eid"))) {
                return r;
            }
        }
        return null;
    }

    /** 通知按日期新的在前，10 条一页 -> NoticeSendBean */
    private static Object noticePage(List<JsonObject> notices, Params params, String eid) {
        notices.sort((a, b) -> String.valueOf(Store.str(b, "date")).compareTo(String.valueOf(Store.str(a, "date"))));
        int page = Math.max(1, params.getInt("page", 1));
        int size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(notices.size(), page * size); i++) {
            JsonObject n = notices.get(i);
            JsonObject item = copy(n, "id", "title", "content", "date", "publisher");
            JsonObject r = eid == null ? null : recipient(n, eid);
            item.addProperty("readstatus", r == null || r.get("read").getAsBoolean() ? "1" : "0");
            item.add("files", n.has("files") ? n.get("files").deepCopy() : new JsonArray());
            rows.add(item);
        }
        return Reply.ok(rows);
    }

    /** 收到的通知 */
    static Object receivedNotices(Params params, Store store) {
        final String eid = Store.str(Session.user(params, store), "eid");
        return noticePage(store.where(NOTICES, n -> recipient(n, eid) != null), params, eid);
    }

    /** 发出的通知 */
    static Object sentNotices(Params params, Store store) {
        final String eid = Store.str(Session.user(params, store), "eid");
        return noticePage(store.where(NOTICES, "senderEid", eid), params, null);
    }

    /** 未读通知数 -> UnreadNoticenNumBean */
    static Object unreadCount(Params params, Store store) {
        final String eid = Store.str(Session.user(params, store), "eid");
        int count = 0;
        for (JsonObject n : store.list(NOTICES)) {
            JsonObject r = recipient(n, eid);
            if (r != null && !r.get("read").getAsBoolean()) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        return Reply.ok(data);
    }

    /** 标为已读 -> BaseBean */
    static Object markRead(Params params, Store store) {
        String eid = Store.str(Session.user(params, store), "eid");
        JsonObject notice = store.first(NOTICES, "id", params.get("id", ""));
        JsonObject r = notice == null ? null : recipient(notice, eid);
        if (r == null) {
            throw Reply.error(1, "通知不存在");
        }
        r.addProperty("read", true);
        return Reply.ok("成功", null);
    }

    /** 通知详情（收件人或发件人可看） -> NoticeDetailBean */
    static Object notice(Params params, Store store) {
        String eid = Store.str(Session.user(params, store), "eid");
        JsonObject notice = store.first(NOTICES, "id", params.get("id", ""));
        if (notice == null || (recipient(notice, eid) == null && !eid.equals(Store.str(notice, "senderEid")))) {
            throw Reply.error(1, "通知不存在");
        }
        JsonObject data = copy(notice, "title", "content", "date", "publisher");
        data.add("files", notice.has("files") ? notice.get("files").deepCopy() : new JsonArray());
        return Reply.ok(data);
    }

    /**
     * 发通知：userId 是收件人 JSON [{"deptId":单位,"options":[{"eid","name"}]}]，每个 file 段是一个附件。 -> BaseBean
     */
    static Object sendNotice(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String title = params.get("title", "").trim();
        String content = params.get("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            throw Reply.error(1, "标题和内容不能为空");
        }
        JsonArray recipients = new JsonArray();
        Set<String> seen = new HashSet<>();
        try {
            for (JsonElement dept : JsonParser.parseString(params.get("userId", "[]")).getAsJsonArray()) {
                for (JsonElement option : dept.getAsJsonObject().getAsJsonArray("options")) {
                    String eid = Store.str(option.getAsJsonObject(), "eid");
                    if (eid != null && seen.add(eid) && store.first(EMPLOYEES, "eid", eid) != null) {
                        JsonObject r = new JsonObject();
                        r.addProperty("eid", eid);
                        r.addProperty("read", false);
                        recipients.add(r);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Reply.error(1, "收件人格式不正确");
        }
        if (recipients.size() == 0) {
            throw Reply.error(1, "请选择人员");
        }
        String id = "N" + shortId();
        JsonArray files = new JsonArray();
        for (Params.Part part : params.files()) {
            // 附件路径用反斜杠（App 取 http 地址最后一个 "\" 之后的文字作文件名）；OkHttp 把它当 "/" 请求
            String name = id + "_" + part.fileName;
            JsonObject file = new JsonObject();
            file.addProperty("filePath", "\\Files\\Notice\\" + name);
            files.add(file);
            keep(store, "Documents/Files/Notice/" + name, part);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("id", id);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("date", now());
        notice.addProperty("publisher", unitName(store, Store.str(user, "unitId")));
        notice.addProperty("senderEid", Store.str(user, "eid"));
        notice.add("recipients", recipients);
        notice.add("files", files);
        store.add(NOTICES, notice);
        return Reply.ok("发送成功", null);
    }

    /** 记下上传文件的字节（同一路径的旧文件换掉），servedFile 按路径取回；返回路径 */
    static String keep(Store store, String path, Params.Part part) {
        store.removeWhere(FILES, r -> samePath(Store.str(r, "path"), path));
        JsonObject stored = new JsonObject();
        stored.addProperty("path", path);
        stored.addProperty("data", Base64.getEncoder().encodeToString(part.data));
        store.add(FILES, stored);
        return path;
    }

    /** 路径相同：不计 "\" 与 "/" 之别、开头的 "/" 和大小写（App 拼地址时可能多出一个 "/"） */
    private static boolean samePath(String a, String b) {
        return a.replace('\\', '/').replaceFirst("^/+", "").equalsIgnoreCase(b.replace('\\', '/').replaceFirst("^/+", ""));
    }

    /**
     * 按解码后的路径在 servedFiles 里找文件：上传的字节 data（Base64）、种子里的文字 content，
     * 或种子旁的数据文件 file
     */
    static Object servedFile(Params params, Store store) throws java.io.IOException {
        String path;
        try {
            path = URLDecoder.decode(params.path().replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        List<JsonObject> found = store.where(FILES, r -> samePath(Store.str(r, "path"), path));
        if (found.isEmpty()) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject file = found.get(0);
        Buffer body = new Buffer();
        if (file.has("data")) {
            body.write(Base64.getDecoder().decode(Store.str(file, "data")));
        } else if (file.has("file")) {
            body.write(java.nio.file.Files.readAllBytes(Backend.dataFile(Store.str(file, "file")).toPath()));
        } else {
            body.writeUtf8(Store.str(file, "content"));
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/octet-stream")
                .setBody(body);
    }

    /** 可选的收件人：本单位人员，以及其他行业单位、社会单位、监督单位的人员 -> UnitPersonBean */
    static Object people(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String ownId = Store.str(user, "unitId");
        JsonObject data = new JsonObject();
        JsonArray industry = new JsonArray();
        JsonArray society = new JsonArray();
        JsonArray supervise = new JsonArray();
        for (JsonObject unit : store.list("units")) {
            String unitId = Store.str(unit, "unitId");
            JsonObject item = new JsonObject();
            item.addProperty("unitId", unitId);
            item.addProperty("unitName", Store.str(unit, "unitName"));
            String type = Store.str(unit, "unitType");
            item.addProperty("unitType", type == null || type.isEmpty() ? "" : type.substring(type.length() - 1));
            JsonArray emps = new JsonArray();
            for (JsonObject e : store.where(EMPLOYEES, "unitId", unitId)) {
                JsonObject p = new JsonObject();
                p.addProperty("eid", Store.str(e, "eid"));
                p.addProperty("name", Store.str(e, "username"));
                p.addProperty("headpath", Store.str(e, "userHead"));
                emps.add(p);
            }
            if (unitId.equals(ownId)) {
                item.add("unitEmpList", emps);
                data.add("theUnit", item);
            } else if (emps.size() > 0) {
                item.add("empJson", emps);
                if ("A1002".equals(type)) {
                    industry.add(item);
                } else if ("A1003".equals(type)) {
                    supervise.add(item);
                } else {
                    society.add(item);
                }
            }
        }
        data.add("industryUnitList", industry);
        data.add("sociologyUnitList", society);
        data.add("superviseUnitList", supervise);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ 帮助、在线学习

    /** key、ukey 为空的记录对所有角色可见 */
    private static boolean forRole(JsonObject row, Params params) {
        String key = Store.str(row, "key");
        String ukey = Store.str(row, "ukey");
        return (key == null || key.isEmpty() || key.equals(params.get("Key", "")))
                && (ukey == null || ukey.isEmpty() || ukey.equals(params.get("UKey", "")))
                && intOf(row, "type", 1) == params.getInt("type", 1);
    }

    /** 常见问题 -> GetProblemInfoByKeyAndUKeyBean */
    static Object problems(Params params, Store store) {
        Session.user(params, store);
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where("problems", r -> forRole(r, params))) {
            rows.add(copy(row, "problemName", "problemContent"));
        }
        return Reply.ok(rows);
    }

    /** 视频教程 -> GetTeachInfoByKeyAndUKeyBean */
    static Object teachVideos(Params params, Store store) {
        Session.user(params, store);
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where("teachVideos", r -> forRole(r, params))) {
            rows.add(copy(row, "videoName", "videoUrl"));
        }
        return Reply.ok(rows);
    }

    /** 单位可见的学习资料（unitId 为空的对所有单位可见） */
    private static List<JsonObject> studiesOf(Store store, String unitId, String typeId) {
        return store.where("studies", r -> typeId.equals(Store.str(r, "typeID"))
                && (Store.str(r, "unitId") == null || Store.str(r, "unitId").isEmpty() || unitId.equals(Store.str(r, "unitId"))));
    }

    private static final String[] STUDY_FIELDS = {"name", "type", "fileUrl", "thumbnailUrl"};

    /** 学习分类，各带前 4 条资料 -> StudyAllTypeListBean */
    static Object studyTypes(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("UnitId", Store.str(user, "unitId"));
        JsonArray rows = new JsonArray();
        for (JsonObject type : store.list("studyTypes")) {
            JsonObject item = copy(type, "typeID", "typeName");
            JsonArray list = new JsonArray();
            for (JsonObject s : studiesOf(store, unitId, Store.str(type, "typeID"))) {
                if (list.size() < 4) {
                    list.add(copy(s, STUDY_FIELDS));
                }
            }
            item.add("studyList", list);
            rows.add(item);
        }
        return Reply.ok(rows);
    }

    /** 某分类的资料，按名称筛选，分页 -> StudyListBean */
    static Object studies(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("UnitId", Store.str(user, "unitId"));
        String name = params.get("Name", "");
        int page = Math.max(1, params.getInt("page", 1));
        int size = Math.max(1, params.getInt("pagesize", 20));
        JsonArray rows = new JsonArray();
        int index = 0;
        for (JsonObject s : studiesOf(store, unitId, params.get("typeID", ""))) {
            if (!name.isEmpty() && !String.valueOf(Store.str(s, "name")).contains(name)) {
                continue;
            }
            if (index >= (page - 1) * size && index < page * size) {
                rows.add(copy(s, STUDY_FIELDS));
            }
            index++;
        }
        return Reply.ok(rows);
    }

    // ------------------------------------------------------------------ 在线考试

    /** 试卷是否发给了该单位（unitIds 为空则发给所有单位） */
    private static boolean paperFor(JsonObject paper, String unitId) {
        JsonArray units = paper.getAsJsonArray("unitIds");
        if (units == null || units.size() == 0) {
            return true;
        }
        for (JsonElement u : units) {
            if (u.getAsString().equals(unitId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean overdue(JsonObject paper) {
        return String.valueOf(Store.str(paper, "EndTime")).compareTo(now()) < 0;
    }

    private static JsonObject pageData(List<JsonObject> rows, Params params) {
        int page = Math.max(1, params.getInt("page", 1));
        int size = Math.max(1, params.getInt("size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    private static boolean submitted(Store store, final String paperId, final String eid) {
        return !store.where(SUBMITS, s -> paperId.equals(Store.str(s, "PaperId")) && eid.equals(Store.str(s, "UserId"))).isEmpty();
    }

    /** 未参加的考试：发给本单位、本人还没交卷的试卷，过了截止时间的 is_lost 为 1 -> ExamListBean */
    static Object unjoinedExams(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("UnitId", Store.str(user, "unitId"));
        String eid = params.get("UserId", Store.str(user, "eid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paper : store.list(PAPERS)) {
            if (!paperFor(paper, unitId) || submitted(store, Store.str(paper, "PaperId"), eid)) {
                continue;
            }
            JsonObject item = copy(paper, "PaperId", "PaperTitle", "Duration", "PaperType", "EndTime");
            item.addProperty("Number", String.valueOf(paper.getAsJsonArray("questions").size()));
            item.addProperty("is_lost", overdue(paper) ? 1 : 0);
            rows.add(item);
        }
        return Reply.ok(pageData(rows, params));
    }

    /** 已参加的考试，新的在前 -> ExamListBean */
    static Object joinedExams(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String eid = params.get("UserId", Store.str(user, "eid"));
        List<JsonObject> submits = store.where(SUBMITS, "UserId", eid);
        submits.sort((a, b) -> String.valueOf(Store.str(b, "CreateTime")).compareTo(String.valueOf(Store.str(a, "CreateTime"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : submits) {
            JsonObject paper = store.first(PAPERS, "PaperId", Store.str(s, "PaperId"));
            JsonObject item = copy(s, "SubmitId", "PaperId", "Score", "IsPass", "minute", "CreateTime");
            item.addProperty("PaperTitle", paper == null ? "" : Store.str(paper, "PaperTitle"));
            item.addProperty("Duration", paper == null ? "" : Store.str(paper, "Duration"));
            rows.add(item);
        }
        return Reply.ok(pageData(rows, params));
    }

    private static JsonObject paper(Store store, Params params) {
        JsonObject paper = store.first(PAPERS, "PaperId", params.get("PaperId", ""));
        if (paper == null) {
            throw Reply.error(1, "试卷不存在");
        }
        return paper;
    }

    /** 题目列表；withAnswers 时带正确答案（TrueFlag、选项的 IsTrueFlag）、解析，answers 为交卷时的作答 */
    private static JsonObject questionData(JsonObject paper, boolean withAnswers, JsonObject answers) {
        JsonArray list = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject item = copy(q, "QuestionId", "QuestionType", "WillScore", "QuestionTitle");
            JsonArray ideas = new JsonArray();
            if (q.has("Ideas")) {
                for (JsonElement i : q.getAsJsonArray("Ideas")) {
                    JsonObject idea = copy(i.getAsJsonObject(), "key", "value");
                    if (withAnswers) {
                        idea.addProperty("IsTrueFlag", answerKeys(Store.str(q, "Answer")).contains(Store.str(idea, "key")) ? 1 : 0);
                    }
                    ideas.add(idea);
                }
            }
            item.add("Ideas", ideas);
            if (withAnswers) {
                item.addProperty("TrueFlag", Store.str(q, "Answer"));
                item.addProperty("Remark", Store.str(q, "Remark"));
                String real = answers == null || !answers.has(Store.str(q, "QuestionId")) ? ""
                        : answers.get(Store.str(q, "QuestionId")).getAsString();
                item.addProperty("RealAnswer", real);
                boolean right = isRight(q, real);
                item.addProperty("RealScore", right ? Store.str(q, "WillScore") : "0");
                item.addProperty("weida", real.isEmpty() ? 1 : 0);
                item.addProperty("dadui", right ? 1 : 0);
                item.addProperty("dacuo", !real.isEmpty() && !right ? 1 : 0);
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("datetime", now());
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("count", list.size());
        data.add("list", list);
        return data;
    }

    private static Set<String> answerKeys(String answer) {
        Set<String> keys = new HashSet<>();
        for (String k : (answer == null ? "" : answer).split(",")) {
            if (!k.trim().isEmpty()) {
                keys.add(k.trim());
            }
        }
        return keys;
    }

    /** 选择题按选项集合比较（顺序无关），判断题、填空题按文本比较 */
    private static boolean isRight(JsonObject question, String real) {
        String answer = Store.str(question, "Answer");
        String type = Store.str(question, "QuestionType");
        if ("0".equals(type) || "1".equals(type)) {
            return !real.isEmpty() && answerKeys(answer).equals(answerKeys(real));
        }
        return answer != null && answer.trim().equals(real.trim());
    }

    /** 答题用的题目（不带答案） -> ExamQuestionListBean */
    static Object examQuestions(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject paper = paper(store, params);
        if (!paperFor(paper, params.get("UnitId", Store.str(user, "unitId")))) {
            throw Reply.error(1, "试卷不存在");
        }
        if (overdue(paper)) {
            throw Reply.error(1, "考试已过截止时间");
        }
        return Reply.ok(questionData(paper, false, null));
    }

    /** 过期试卷：只看题目和答案 -> ExamQuestionListBean */
    static Object overdueQuestions(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(questionData(paper(store, params), true, null));
    }

    /** 交卷：按试卷答案判分，记入 examSubmits -> SubExamResultBean */
    static Object submitExam(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject paper = paper(store, params);
        String eid = params.get("UserId", Store.str(user, "eid"));
        String paperId = Store.str(paper, "PaperId");
        if (submitted(store, paperId, eid)) {
            throw Reply.error(1, "该试卷已交过");
        }
        JsonObject answers = new JsonObject();
        try {
            for (JsonElement e : JsonParser.parseString(params.get("data", "[]")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String real = Store.str(a, "RealAnswer");
                answers.addProperty(Store.str(a, "QuestionId"), real == null ? "" : real);
            }
        } catch (RuntimeException e) {
            throw Reply.error(1, "答卷格式不正确");
        }
        int score = 0;
        int total = 0;
        int wrong = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int will = intOf(q, "WillScore", 0);
            total += will;
            String id = Store.str(q, "QuestionId");
            if (isRight(q, answers.has(id) ? answers.get(id).getAsString() : "")) {
                score += will;
            } else {
                wrong++;
            }
        }
        int pass = score >= intOf(paper, "PassScore", 60) ? 1 : 0;
        long seconds;
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(params.get("CreateTime", ""));
            seconds = Math.max(0, (System.currentTimeMillis() - start.getTime()) / 1000);
        } catch (ParseException e) {
            seconds = 0;
        }
        String used = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        JsonObject submit = new JsonObject();
        String submitId = "S" + shortId();
        submit.addProperty("SubmitId", submitId);
        submit.addProperty("PaperId", paperId);
        submit.addProperty("UserId", eid);
        submit.addProperty("UserName", params.get("UserName", ""));
        submit.addProperty("UnitId", params.get("UnitId", Store.str(user, "unitId")));
        submit.addProperty("UnitName", params.get("UnitName", ""));
        submit.addProperty("CreateTime", now());
        submit.addProperty("Score", String.valueOf(score));
        submit.addProperty("IsPass", String.valueOf(pass));
        submit.addProperty("minute", String.valueOf((seconds + 59) / 60));
        submit.add("answers", answers);
        store.add(SUBMITS, submit);
        JsonObject data = new JsonObject();
        data.addProperty("SubmitId", submitId);
        data.addProperty("IsPass", pass);
        data.addProperty("Score", score);
        data.addProperty("Total", total);
        data.addProperty("errorNum", wrong);
        data.addProperty("usedTime", used);
        return Reply.ok("交卷成功", data);
    }

    /** 已交试卷的题目、作答与答案 -> ExamQuestionListBean */
    static Object submittedQuestions(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject submit = store.first(SUBMITS, "SubmitId", params.get("SubmitId", ""));
        if (submit == null || !params.get("UserId", Store.str(user, "eid")).equals(Store.str(submit, "UserId"))) {
            throw Reply.error(1, "答卷不存在");
        }
        JsonObject paper = store.first(PAPERS, "PaperId", Store.str(submit, "PaperId"));
        if (paper == null) {
            throw Reply.error(1, "试卷不存在");
        }
        return Reply.ok(questionData(paper, true, submit.getAsJsonObject("answers")));
    }

    // ------------------------------------------------------------------ 工具

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f).deepCopy());
            }
        }
        return out;
    }

    static int intOf(JsonObject row, String field, int def) {
        String v = Store.str(row, field);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String shortId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
