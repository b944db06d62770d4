package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the app's server: 九小场所。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * <ul>
 * <li>selfCheckTypes：自查类型（各单位共用）；selfCheckPoints：单位的自查点（pointId, pointName, pollingTypeId, unitId）；
 * selfCheckAbnormals：各类型的异常选项。</li>
 * <li>selfChecks：每条是一次自查的一项结果（unitId, userId, year, month, day, time, pointId（全场自查时无）, typeId,
 * titleName, state 1 正常 / 2 异常, abnormalInfos, describe, files 逗号分隔）。某天有记录即该天已自查。</li>
 * <li>iotDevices（只有种子）：单位的物联设备（pointTypeId, pointTypeName, online, abnormal），由 SocietyRoutes 的设备计数读取。</li>
 * <li>spotChecks：监管部门对单位的抽查（被查记录）；news：type 1 案例警示、2 消防常识。</li>
 * </ul>
 */
public final class NinePlaceRoutes {

    static final String TYPES = "selfCheckTypes";
    static final String POINTS = "selfCheckPoints";
    static final String ABNORMALS = "selfCheckAbnormals";
    static final String CHECKS = "selfChecks";
    static final String SPOT_CHECKS = "spotChecks";
    static final String NEWS = "news";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private NinePlaceRoutes() {
    }

    public static void register(Router router) {
        router.add("api/PH_Inspection_Detail/Get_JX_Inspection", NinePlaceRoutes::inspectNum)
                .add("api/PH_Inspection_Detail/Get_JX_InspectionNum", NinePlaceRoutes::inspectMonth)
                .add("api/PH_Inspection_Detail/Get_JX_InspectionDayInfo", NinePlaceRoutes::dayInfo)
                .add("api/PH_Inspection_Detail/InspectionDetail_JX_Handle", NinePlaceRoutes::handle)
                .add("api/PH_Build_BuildingPatrol/GetBuildingPatrolByUnitID", NinePlaceRoutes::unitTypes)
                .add("api/PH_Build_BuildingPatrol/GetBuildingPatrolTypeByUnitID", NinePlaceRoutes::allTypes)
                .add("api/PH_Build_BuildingPatrol/AddUpdatePointInfo", NinePlaceRoutes::savePoint)
                .add("api/PH_Build_DeviceError/GetDeviceErrorInfoByTypeID", NinePlaceRoutes::abnormals)
                .add("api/PH_Patrol_InspDetail/Get_JX_RandomUnitList", NinePlaceRoutes::spotChecks)
                .add("api/News/GetNewsInfo", NinePlaceRoutes::news)
                .add("api/News/GetNewsInfoByID", NinePlaceRoutes::newsInfo);
        // 首页的设备计数（SocietyRoutes，含本组的 iotDevices 表）和通知（MyRoutes）由别的组登记；
        // 服务器时间别的组也要用：已有人登记就用它的
        if (router.find("api/PH_Employee/GetNowDateTime") == null) {
            router.add("api/PH_Employee/GetNowDateTime", NinePlaceRoutes::now);
        }
    }

    // ------------------------------------------------------------------ 首页

    /** 本月自查天数 -> InspectNum：targetNum 为本月到今天的天数，inspectedNum 为其中有自查记录的天数 */
    static Object inspectNum(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        LocalDate today = LocalDate.now();
        int inspected = checkedDays(store, unitId, today.getYear(), today.getMonthValue()).size();
        JsonObject data = new JsonObject();
        data.addProperty("inspectedNum", String.valueOf(inspected));
        data.addProperty("noInspectedNum", String.valueOf(today.getDayOfMonth() - inspected));
        data.addProperty("targetNum", String.valueOf(today.getDayOfMonth()));
        return Reply.ok(data);
    }

    /** 新闻列表（按 type），新的在前 -> NewsBean */
    static Object news(Params params, Store store) {
        Session.user(params, store);
        final String type = params.get("type", "");
        List<JsonObject> rows = store.where(NEWS, "type", type);
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "CreateTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"NewsID", "Title", "CreateTime", "Author"}) {
                item.addProperty(field, Store.str(row, field));
            }
            item.add("Thumbnails", row.has("Thumbnails") ? row.get("Thumbnails") : new JsonArray());
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 新闻正文 -> NewsInfoBean */
    static Object newsInfo(Params params, Store store) {
        Session.user(params, store);
        JsonObject row = store.first(NEWS, "NewsID", params.get("NewsID", ""));
        if (row == null) {
            throw Reply.error(1, "该文章不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", Store.str(row, "content"));
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ 自查点与类型

    /**
     * 单位的自查类型（有自查点的类型），每类带自查点和该日的状态（0 未查，1 正常，2 异常）。
     * 同一路径两种读法：全场自查读 inspectTypeId/inspectTypeName（InspectTypeBean），
     * 带 year/month/day 的读 pollingTypeId/pointList（SelfInspectionBean）；不带日期按今天算。
     */
    static Object unitTypes(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        LocalDate today = LocalDate.now();
        int year = params.getInt("year", today.getYear());
        int month = params.getInt("month", today.getMonthValue());
        int day = params.getInt("day", today.getDayOfMonth());
        Map<String, JsonArray> pointsByType = new LinkedHashMap<>();
        for (JsonObject point : store.where(POINTS, "unitId", unitId)) {
            JsonObject item = new JsonObject();
            item.addProperty("pointId", Store.str(point, "pointId"));
            item.addProperty("pointName", Store.str(point, "pointName"));
            JsonObject last = latest(checksOf(store, unitId, year, month, day, point));
            item.addProperty("pointState", last == null ? 0 : last.get("state").getAsInt());
            pointsByType.computeIfAbsent(Store.str(point, "pollingTypeId"), k -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject type : store.list(TYPES)) {
            JsonArray points = pointsByType.get(Store.str(type, "pollingTypeId"));
            if (points == null) {
                continue;
            }
            JsonObject item = typeItem(type);
            item.addProperty("inspectTypeId", Store.str(type, "pollingTypeId"));
            item.addProperty("inspectTypeName", Store.str(type, "pollingTypeName"));
            item.add("pointList", points);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 全部自查类型 -> SelfInspectionBean */
    static Object allTypes(Params params, Store store) {
        Session.user(params, store);
        JsonArray list = new JsonArray();
        for (JsonObject type : store.list(TYPES)) {
            list.add(typeItem(type));
        }
        return Reply.ok(list);
    }

    /** 修改（带 pointId）或新增自查点 -> BaseBean */
    static Object savePoint(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        String name = params.get("pointName", "").trim();
        String typeId = params.get("pollingTypeId", "");
        if (name.isEmpty()) {
            throw Reply.error(1, "请输入自查点名称");
        }
        if (store.first(TYPES, "pollingTypeId", typeId) == null) {
            throw Reply.error(1, "请选择自查点类型");
        }
        String pointId = params.get("pointId", "");
        JsonObject point;
        if (pointId.isEmpty()) {
            point = new JsonObject();
            point.addProperty("pointId", "P" + (5000 + store.list(POINTS).size() + 1));
            point.addProperty("unitId", unitId);
            store.add(POINTS, point);
        } else {
            point = store.first(POINTS, "pointId", pointId);
            if (point == null || !unitId.equals(Store.str(point, "unitId"))) {
                throw Reply.error(1, "自查点不存在");
            }
        }
        point.addProperty("pointName", name);
        point.addProperty("pollingTypeId", typeId);
        return Reply.ok("保存成功", null);
    }

    /** 某类型的异常选项 -> AbnormalTemBean */
    static Object abnormals(Params params, Store store) {
        Session.user(params, store);
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where(ABNORMALS, "pollingTypeId", params.get("pollingTypeId", ""))) {
            JsonObject item = new JsonObject();
            item.addProperty("abnormalName", Store.str(row, "abnormalName"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 服务器当前时间 -> Bean */
    static Object now(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(LocalDateTime.now().format(TIME));
    }

    // ------------------------------------------------------------------ 提交自查

    /**
     * 同一路径两种提交：带 inspectTypeList（JSON 数组 inspectTypeId/inspectTypeState）的是全场自查，
     * 照片文件名以类型 id 开头（typeId_序号.jpg）；带 pointId 的是一个自查点的自查。
     */
    static Object handle(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = Store.str(user, "unitId");
        List<Params.Part> files = params.files();
        if (params.has("inspectTypeList")) {
            return siteCheck(params, store, user, unitId, files);
        }
        JsonObject point = store.first(POINTS, "pointId", params.get("pointId", ""));
        if (point == null || !unitId.equals(Store.str(point, "unitId"))) {
            throw Reply.error(1, "自查点不存在");
        }
        int state = params.getInt("state", 0);
        if (state != 1 && state != 2) {
            throw Reply.error(1, "自查状态不正确");
        }
        String abnormal = state == 2 ? params.get("abnormalInfos", "").trim() : "";
        if (state == 2 && abnormal.isEmpty()) {
            throw Reply.error(1, "请选择异常信息");
        }
        String describe = params.get("describe", "").trim();
        if (describe.isEmpty()) {
            throw Reply.error(1, "请输入自查描述信息");
        }
        if (files.isEmpty()) {
            throw Reply.error(1, "请上传现场照片");
        }
        JsonObject check = newCheck(store, user, unitId, Store.str(point, "pollingTypeId"), Store.str(point, "pointName"));
        check.addProperty("pointId", Store.str(point, "pointId"));
        check.addProperty("state", state);
        check.addProperty("abnormalInfos", abnormal);
        check.addProperty("describe", describe);
        check.addProperty("files", savedFiles(store, check, files));
        store.add(CHECKS, check);
        return Reply.ok("提交成功", null);
    }

    private static Object siteCheck(Params params, Store store, JsonObject user, String unitId, List<Params.Part> files) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(params.get("inspectTypeList", ""));
        } catch (RuntimeException e) {
            throw Reply.error(1, "自查内容格式不正确");
        }
        if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            throw Reply.error(1, "自查内容不能为空");
        }
        // 先逐项核对，全部通过才记下
        List<Object[]> items = new ArrayList<>();
        for (JsonElement element : parsed.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            String typeId = Store.str(item, "inspectTypeId");
            JsonObject type = store.first(TYPES, "pollingTypeId", typeId);
            if (type == null) {
                throw Reply.error(1, "自查类型不存在: " + typeId);
            }
            List<Params.Part> typeFiles = new ArrayList<>();
            for (Params.Part part : files) {
                if (part.fileName != null && part.fileName.startsWith(typeId + "_")) {
                    typeFiles.add(part);
                }
            }
            if (typeFiles.isEmpty()) {
                throw Reply.error(1, Store.str(type, "pollingTypeName") + "图片不可为空");
            }
            int state = item.has("inspectTypeState") && item.get("inspectTypeState").getAsInt() == 2 ? 2 : 1;
            items.add(new Object[]{type, state, typeFiles});
        }
        for (Object[] item : items) {
            JsonObject type = (JsonObject) item[0];
            @SuppressWarnings("unchecked")
            List<Params.Part> typeFiles = (List<Params.Part>) item[2];
            JsonObject check = newCheck(store, user, unitId, Store.str(type, "pollingTypeId"),
                    "全场自查·" + Store.str(type, "pollingTypeName"));
            check.addProperty("state", (Integer) item[1]);
            check.addProperty("abnormalInfos", "");
            check.addProperty("describe", "");
            check.addProperty("files", savedFiles(store, check, typeFiles));
            store.add(CHECKS, check);
        }
        return Reply.ok("提交成功", null);
    }

    private static JsonObject newCheck(Store store, JsonObject user, String unitId, String typeId, String title) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject check = new JsonObject();
        check.addProperty("checkId", String.format("C%04d", store.list(CHECKS).size() + 1));
        check.addProperty("unitId", unitId);
        check.addProperty("userId", Store.str(user, "userId"));
        check.addProperty("year", now.getYear());
        check.addProperty("month", now.getMonthValue());
        check.addProperty("day", now.getDayOfMonth());
        check.addProperty("time", now.format(TIME));
        check.addProperty("typeId", typeId);
        check.addProperty("titleName", title);
        return check;
    }

    /** 上传的照片记下存放路径（逗号分隔） */
    private static String savedFiles(Store store, JsonObject check, List<Params.Part> files) {
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            if (i > 0) {
                paths.append(',');
            }
            paths.append(MyRoutes.keep(store, "Upload/SelfCheck/" + Store.str(check, "checkId") + "_" + (i + 1) + ".jpg", files.get(i)));
        }
        return paths.toString();
    }

    // ------------------------------------------------------------------ 自查记录

    /** 某月的自查天数、漏查日期（到今天为止）、被抽查次数 -> InspectMonthBean */
    static Object inspectMonth(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        LocalDate today = LocalDate.now();
        int year = params.getInt("year", today.getYear());
        int month = params.getInt("month", today.getMonthValue());
        LocalDate first = LocalDate.of(year, month, 1);
        int lastDay = first.isAfter(today) ? 0
                : (year == today.getYear() && month == today.getMonthValue()) ? today.getDayOfMonth() : first.lengthOfMonth();
        TreeSet<Integer> days = checkedDays(store, unitId, year, month);
        JsonArray loseTime = new JsonArray();
        for (int day = 1; day <= lastDay; day++) {
            if (!days.contains(day)) {
                JsonObject lose = new JsonObject();
                lose.addProperty("year", year);
                lose.addProperty("month", month);
                lose.addProperty("day", day);
                loseTime.add(lose);
            }
        }
        String prefix = String.format("%04d-%02d", year, month);
        int spot = 0;
        for (JsonObject row : store.where(SPOT_CHECKS, "unitId", unitId)) {
            String time = Store.str(row, "inspectTime");
            if (time != null && time.startsWith(prefix)) {
                spot++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("chedked", spot);
        data.addProperty("inspectNum", days.size());
        data.add("loseTime", loseTime);
        return Reply.ok(data);
    }

    /** 某自查点某天的自查记录（含全场自查里该点类型的结果），新的在前 -> SelfInfoBean */
    static Object dayInfo(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        JsonObject point = store.first(POINTS, "pointId", params.get("pointId", ""));
        if (point == null || !unitId.equals(Store.str(point, "unitId"))) {
            throw Reply.error(1, "自查点不存在");
        }
        List<JsonObject> rows = checksOf(store, unitId, params.getInt("year", 0), params.getInt("month", 0),
                params.getInt("day", 0), point);
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"titleName", "time", "abnormalInfos", "describe", "files"}) {
                item.addProperty(field, Store.str(row, field));
            }
            item.addProperty("state", row.get("state").getAsInt());
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 单位的被抽查记录，新的在前 -> ChedkedInspectBean */
    static Object spotChecks(Params params, Store store) {
        String unitId = unitOf(params, Session.user(params, store));
        List<JsonObject> rows = store.where(SPOT_CHECKS, "unitId", unitId);
        rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "inspectTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"inspectName", "inspectTime", "comment", "imlUrls"}) {
                item.addProperty(field, Store.str(row, field));
            }
            item.addProperty("grade", row.get("grade").getAsFloat());
            item.addProperty("inspectState", row.get("inspectState").getAsInt());
            list.add(item);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ 工具

    /** 请求里的 unitId，没带时用登录用户的单位 */
    private static String unitOf(Params params, JsonObject user) {
        return params.get("unitId", Store.str(user, "unitId"));
    }

    private static JsonObject typeItem(JsonObject type) {
        JsonObject item = new JsonObject();
        item.addProperty("pollingTypeId", Store.str(type, "pollingTypeId"));
        item.addProperty("pollingTypeName", Store.str(type, "pollingTypeName"));
        item.addProperty("describe", Store.str(type, "describe"));
        return item;
    }

    /** 单位某月有自查记录的日子 */
    private static TreeSet<Integer> checkedDays(Store store, String unitId, int year, int month) {
        TreeSet<Integer> days = new TreeSet<>();
        for (JsonObject row : store.where(CHECKS, "unitId", unitId)) {
            if (row.get("year").getAsInt() == year && row.get("month").getAsInt() == month) {
                days.add(row.get("day").getAsInt());
            }
        }
        return days;
    }

    /** 某天关于这个自查点的记录：点自身的，和全场自查里同类型的 */
    private static List<JsonObject> checksOf(Store store, String unitId, int year, int month, int day, JsonObject point) {
        final String pointId = Store.str(point, "pointId");
        final String typeId = Store.str(point, "pollingTypeId");
        return store.where(CHECKS, row -> unitId.equals(Store.str(row, "unitId"))
                && row.get("year").getAsInt() == year && row.get("month").getAsInt() == month && row.get("day").getAsInt() == day
                && (pointId.equals(Store.str(row, "pointId")) || (!row.has("pointId") && typeId.equals(Store.str(row, "typeId")))));
    }

    private static JsonObject latest(List<JsonObject> rows) {
        JsonObject last = null;
        for (JsonObject row : rows) {
            if (last == null || Store.str(row, "time").compareTo(Store.str(last, "time")) >= 0) {
                last = row;
            }
        }
        return last;
    }
}
