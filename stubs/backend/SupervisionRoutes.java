package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the app's server: 监督与行业。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * 共用表（见 seed-units.json、seed-nine.json）：units + unitInfo（supervisorUnitId/tradeUnitId 指向上级
 * 监督/行业单位，category 社会单位/九小场所，unitTypeId，regionId）、unitTypes、buildings、buildNatures、
 * devices + pointTypes（parentTypeId 为所属系统）、dangers（Status 3 已处理）、selfChecks、spotChecks、
 * iotDevices、agents。本组的表见 seed-supervision.json。时间类型 type：1 今天、2 本月、3 本年。
 */
public final class SupervisionRoutes {

    static final String UNITS = "units";
    static final String UNIT_INFO = "unitInfo";
    static final String UNIT_TYPES = "unitTypes";
    static final String DANGERS = "dangers";
    static final String DEVICES = "devices";
    static final String POINT_TYPES = "pointTypes";
    static final String BUILDINGS = "buildings";
    static final String AGENTS = "agents";
    static final String SELF_CHECKS = "selfChecks";
    static final String SPOT_CHECKS = "spotChecks";

    static final String TASKS = "patrolTasks";
    static final String CHILD_TASKS = "patrolChildTasks";
    static final String TEMPLATES = "patrolTemplates";
    static final String TYPES = "patrolTypes";
    static final String RESULTS = "patrolResults";
    static final String NOTES = "adviceNotes";
    static final String CATEGORIES = "unitCategories";
    static final String UNIT_PATROLS = "unitPatrols";
    static final String REGIONS = "regions";

    static final String TASK_OPEN = "1";
    static final String TASK_OVER = "3";
    static final String CHILD_TODO = "待处理";
    static final String CHILD_DOING = "处理中";
    static final String CHILD_DONE = "已处理";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private SupervisionRoutes() {
    }

    public static void register(Router router) {
        // 首页
        router.add("api/PH_Alerts_Records/GetOrganizationTroubleByTimeType", SupervisionRoutes::unitCount)
                .add("api/PH_Alerts_Records/GetUnitNewAlarmList", SupervisionRoutes::newAlarms)
                .add("api/PH_Inspection_Detail/GetChildUnitInspectInfoBySearch", SupervisionRoutes::childPatrolRate)
                .add("api/PH_Inspection_Detail/Get_JX_InspectionInfo", SupervisionRoutes::nineInspectInfo)
                // 安全页
                .add("api/PH_Alerts_Records/GetSafePageInfo", SupervisionRoutes::safePage)
                // 监督检查
                .add("api/PH_Patrol_Tasks/SelectPatrolTaskInfoCount", SupervisionRoutes::taskCount)
                .add("api/PH_Patrol_Tasks/GetTaskList", SupervisionRoutes::tasks)
                .add("api/PH_Patrol_Tasks/GetDetaials", SupervisionRoutes::taskDetail)
                .add("api/PH_Patrol_Tasks/OverTask", SupervisionRoutes::endTask)
                .add("api/PH_Patrol_Templates/GetListByTemplateId", SupervisionRoutes::templateItems)
                .add("api/Patrol_Result/AddObj", SupervisionRoutes::saveResult)
                .add("api/PH_Patrol_Tasks/SaveNoticeOfRectification", SupervisionRoutes::saveNote)
                .add("api/PH_Patrol_Tasks/GetPatrolRectification", SupervisionRoutes::noticeUrl)
                .add("api/PH_Patrol_Tasks/GetNoticeOfRectificationUrl", SupervisionRoutes::noticeFormUrl)
                .add("api/PH_Patrol_Tasks/NoticeOfRectification", SupervisionRoutes::noticePage)
                .add("PH_Patrol_html/index", SupervisionRoutes::noticeForm)
                .add("api/PH_Patrol_InspDetail/InspectionDetail_JX_Handle", SupervisionRoutes::gradeNinePlace)
                .add("api/PH_Patrol_Tasks/EditJoin", SupervisionRoutes::addTask)
                .add("api/PH_Patrol_Templates/GetList", SupervisionRoutes::templates)
                .add("api/PH_Patrol_Types/GetList", SupervisionRoutes::patrolTypes)
                .add("api/PH_Unit_BaseInfo/GetUnitTypeList", SupervisionRoutes::categories)
                .add("api/PH_Unit_BaseInfo/GetChildUnitListByUnitIDAndCategoryID", SupervisionRoutes::unitsOfCategory)
                .add("api/PH_Patrol_Random/Get_UnitListByunitType", SupervisionRoutes::randomUnits)
                .add("api/PH_Patrol_Random/Set_UnitListTask", SupervisionRoutes::issueRandomTask)
                // 绑定下级单位
                .add("api/PH_Unit_Agent2ChildUnit/SelectEmployeeListByEID", SupervisionRoutes::myUnits)
                .add("api/PH_Unit_Agent2ChildUnit/SelectAllChildUnit", SupervisionRoutes::bindableUnits)
                .add("api/PH_Unit_Agent2ChildUnit/selectRegion", SupervisionRoutes::regions)
                .add("api/PH_Unit_Agent2ChildUnit/AddAgent2ChildUnit", SupervisionRoutes::bind)
                .add("api/PH_Unit_Agent2ChildUnit/UnboundAgent2ChildUnit", SupervisionRoutes::unbind)
                // 区域月度报告（报告页的地址是 http://report.service.example/xf-security/#/?startTime=...）
                .add("xf-security", SupervisionRoutes::reportPage)
                .add("xf-security/report", SupervisionRoutes::report);
        // 以下接口别的组的页面也调：已有人登记就用它的
        addIfAbsent(router, "api/PH_Build_Point/GetDeviceCountByType", SupervisionRoutes::deviceCount);
        addIfAbsent(router, "api/Unit_Category/GetUnitCountByType", SupervisionRoutes::unitTypeCount);
        addIfAbsent(router, "api/PH_Inspection_TaskArrange/GetPointRateNumByUnitID", SupervisionRoutes::patrolRate);
    }

    private static void addIfAbsent(Router router, String path, Route route) {
        if (router.find(path) == null) {
            router.add(path, route);
        }
    }

    // ------------------------------------------------------------------ 单位

    /** 单位记录与其 unitInfo 合在一起 */
    static JsonObject unit(Store store, String unitId) {
        JsonObject row = store.first(UNITS, "unitId", unitId);
        if (row == null) {
            return null;
        }
        JsonObject merged = row.deepCopy();
        JsonObject info = store.first(UNIT_INFO, "unitId", unitId);
        if (info != null) {
            for (String key : info.keySet()) {
                merged.add(key, info.get(key));
            }
        }
        return merged;
    }

    /** 某监督/行业单位名下的单位 */
    static List<JsonObject> childUnits(Store store, String agentUnitId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject info : store.list(UNIT_INFO)) {
            if (agentUnitId != null && (agentUnitId.equals(Store.str(info, "supervisorUnitId"))
                    || agentUnitId.equals(Store.str(info, "tradeUnitId")))) {
                JsonObject u = unit(store, Store.str(info, "unitId"));
                if (u != null) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** 监督（A1003）或行业（A1002）账号：看的是名下单位 */
    static boolean isAgent(JsonObject user) {
        String key = Store.str(user, "key");
        return "A1002".equals(key) || "A1003".equals(key);
    }

    /** 请求的单位（没带时用账号的单位） */
    static String unitOf(Params params, JsonObject user) {
        return params.get("unitId", Store.str(user, "unitId"));
    }

    /** 监督/行业账号是名下单位，其余是单位自己 */
    static List<JsonObject> scopeUnits(Store store, JsonObject user, String unitId) {
        if (isAgent(user)) {
            return childUnits(store, unitId);
        }
        List<JsonObject> own = new ArrayList<>();
        JsonObject u = unit(store, unitId);
        if (u != null) {
            own.add(u);
        }
        return own;
    }

    static List<String> ids(List<JsonObject> units) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : units) {
            out.add(Store.str(u, "unitId"));
        }
        return out;
    }

    static boolean treated(JsonObject danger) {
        return danger.has("Status") && danger.get("Status").getAsInt() == 3;
    }

    static int openDangers(Store store, String unitId) {
        int n = 0;
        for (JsonObject d : store.where(DANGERS, "unitId", unitId)) {
            n += treated(d) ? 0 : 1;
        }
        return n;
    }

    /** time（yyyy-MM-dd...）是否落在 type 所指的今天/本月/本年；其他 type 不限 */
    static boolean inPeriod(String time, int type) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String today = LocalDate.now().format(DAY);
        switch (type) {
            case 1:
                return time.startsWith(today);
            case 2:
                return time.startsWith(today.substring(0, 7));
            case 3:
                return time.startsWith(today.substring(0, 4));
            default:
                return true;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    }

    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static LocalDate dayOf(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DAY);
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    // ------------------------------------------------------------------ 首页

    /** 名下单位数、期内有隐患的单位数、期内未消除隐患数、期内隐患总数 -> UnitCountBean */
    static Object unitCount(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        int type = params.getInt("type", 1);
        List<String> units = ids(scopeUnits(store, user, unitOf(params, user)));
        int alarmUnits = 0;
        int untreated = 0;
        int all = 0;
        for (String unitId : units) {
            int n = 0;
            for (JsonObject d : store.where(DANGERS, "unitId", unitId)) {
                if (inPeriod(Store.str(d, "StartTime"), type)) {
                    n++;
                    untreated += treated(d) ? 0 : 1;
                }
            }
            all += n;
            alarmUnits += n > 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("allUnitNum", units.size());
        data.addProperty("alarmUnitNum", alarmUnits);
        data.addProperty("alarmUnTreated", untreated);
        data.addProperty("allAlarmNum", all);
        return Reply.ok(data);
    }

    /** 名下单位未消除的隐患，新的在前；带 time 时只要其后的 -> UnitAlarmBean */
    static Object newAlarms(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String after = params.get("time", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : scopeUnits(store, user, unitOf(params, user))) {
            for (JsonObject d : store.where(DANGERS, "unitId", Store.str(u, "unitId"))) {
                String time = String.valueOf(Store.str(d, "StartTime"));
                if (!treated(d) && (after.isEmpty() || time.compareTo(after) > 0)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("recordID", Store.str(d, "RecordID"));
                    item.addProperty("unitId", Store.str(u, "unitId"));
                    item.addProperty("unitName", Store.str(u, "unitName"));
                    item.addProperty("time", time);
                    item.addProperty("remark", Store.str(d, "RecordTitleName"));
                    rows.add(item);
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Reply.ok(out);
    }

    /**
     * 物联设备按类计数：总数、异常、在线、离线 -> DevicesTypeBean。监督/行业账号数名下单位 devices 表里的，
     * 按系统（设备类型的 parentTypeId）分，deviceState 2 异常、3 离线；九小场所账号数本单位 iotDevices
     * 表里的（abnormal、online 两个标记）；其余数单位自己 devices 表里的。
     */
    static Object deviceCount(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        if ("A1004".equals(Store.str(user, "key"))) {
            for (JsonObject d : store.where("iotDevices", "unitId", unitId)) {
                String typeId = Store.str(d, "pointTypeId");
                names.put(typeId, Store.str(d, "pointTypeName"));
                int[] c = counts.computeIfAbsent(typeId, k -> new int[4]);
                c[0]++;
                c[1] += d.has("abnormal") && d.get("abnormal").getAsBoolean() ? 1 : 0;
                c[d.has("online") && d.get("online").getAsBoolean() ? 2 : 3]++;
            }
        } else {
            for (JsonObject system : store.where(POINT_TYPES, "parentTypeId", "")) {
                counts.put(Store.str(system, "pointTypeId"), new int[4]);
                names.put(Store.str(system, "pointTypeId"), Store.str(system, "pointTypeName"));
            }
            for (String id : ids(scopeUnits(store, user, unitId))) {
                for (JsonObject d : store.where(DEVICES, "unitId", id)) {
                    JsonObject t = store.first(POINT_TYPES, "pointTypeId", Store.str(d, "deviceTypeId"));
                    int[] c = t == null ? null : counts.get(Store.str(t, "parentTypeId"));
                    if (c == null) {
                        continue;
                    }
                    int state = d.has("deviceState") ? d.get("deviceState").getAsInt() : 1;
                    c[0]++;
                    c[1] += state == 2 ? 1 : 0;
                    c[state == 3 ? 3 : 2]++;
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("pointTypeId", e.getKey());
            item.addProperty("pointTypeName", names.get(e.getKey()));
            item.addProperty("allNumber", String.valueOf(e.getValue()[0]));
            item.addProperty("abnormal", String.valueOf(e.getValue()[1]));
            item.addProperty("online", String.valueOf(e.getValue()[2]));
            item.addProperty("offline", String.valueOf(e.getValue()[3]));
            out.add(item);
        }
        return Reply.ok(out);
    }

    /**
     * 单位按类计数 -> UnitTypeBean：type 1、2 按单位分类（unitTypes，单位的 unitTypeId），type 3 按建筑性质
     * （buildNatures，单位的楼的 build_nature_id）。单位是名下单位（监督/行业）或单位自己。
     */
    static Object unitTypeCount(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        int type = params.getInt("type", 1);
        List<JsonObject> units = scopeUnits(store, user, unitOf(params, user));
        JsonArray out = new JsonArray();
        if (type == 3) {
            for (JsonObject nature : store.list("buildNatures")) {
                String id = Store.str(nature, "id");
                int n = 0;
                for (JsonObject u : units) {
                    boolean has = false;
                    for (JsonObject b : store.where(BUILDINGS, "unitId", Store.str(u, "unitId"))) {
                        has |= id.equals(Store.str(b, "build_nature_id"));
                    }
                    n += has ? 1 : 0;
                }
                out.add(typeRow(id, Store.str(nature, "name"), n));
            }
        } else {
            for (JsonObject t : store.list(UNIT_TYPES)) {
                String id = Store.str(t, "unitTypeId");
                int n = 0;
                for (JsonObject u : units) {
                    n += id.equals(Store.str(u, "unitTypeId")) ? 1 : 0;
                }
                out.add(typeRow(id, Store.str(t, "unitTypeName"), n));
            }
        }
        return Reply.ok(out);
    }

    private static JsonObject typeRow(String id, String name, int n) {
        JsonObject row = new JsonObject();
        row.addProperty("unitTypeId", id);
        row.addProperty("unitTypeName", name);
        row.addProperty("unitTypeNum", n);
        return row;
    }

    /**
     * 社会单位每日巡查完成情况 -> CollectBean。day 那天：完成（unitPatrols state 1）、漏检（state 2，或那天已过
     * 却没有记录）、未开始（当天或以后且没有记录）；day 所在月 1 号到 day：完成、未完成的单位·天数。
     */
    static JsonObject collect(Store store, List<JsonObject> units, LocalDate day) {
        int done = 0;
        int miss = 0;
        int unBegin = 0;
        int monthDone = 0;
        int monthTotal = 0;
        LocalDate today = LocalDate.now();
        for (JsonObject u : units) {
            if ("九小场所".equals(Store.str(u, "category"))) {
                continue;
            }
            String unitId = Store.str(u, "unitId");
            int state = patrolState(store, unitId, day);
            if (state == 1) {
                done++;
            } else if (state == 2 || day.isBefore(today)) {
                miss++;
            } else {
                unBegin++;
            }
            for (LocalDate d = day.withDayOfMonth(1); !d.isAfter(day); d = d.plusDays(1)) {
                monthTotal++;
                monthDone += patrolState(store, unitId, d) == 1 ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalEndDateNum", done);
        data.addProperty("missNum", miss);
        data.addProperty("unBeginDateNum", unBegin);
        data.addProperty("totalDateNum", done + miss + unBegin);
        data.addProperty("totalEndMonthNum", monthDone);
        data.addProperty("unBeginMonthNum", monthTotal - monthDone);
        data.addProperty("totalMonthNum", monthTotal);
        return data;
    }

    private static int patrolState(Store store, String unitId, LocalDate day) {
        String date = day.format(DAY);
        for (JsonObject p : store.where(UNIT_PATROLS, "unitId", unitId)) {
            if (date.equals(Store.str(p, "date"))) {
                return p.get("state").getAsInt();
            }
        }
        return 0;
    }

    /** 名下社会单位某天（time）的巡查完成情况 -> CollectBean */
    static Object childPatrolRate(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        List<JsonObject> units = scopeUnits(store, user, Store.str(user, "unitId"));
        return Reply.ok(collect(store, units, dayOf(params.get("time", ""))));
    }

    /** 今天的巡查完成情况（名下单位或单位自己） -> CollectBean */
    static Object patrolRate(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        return Reply.ok(collect(store, scopeUnits(store, user, unitOf(params, user)), LocalDate.now()));
    }

    /**
     * 名下九小场所的自查完成情况 -> InspectDataBean：time 那天有自查记录（selfChecks）的单位数和没有的，
     * 及那年 1 月到那月每月有自查的单位数和没有的。
     */
    static Object nineInspectInfo(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        LocalDate day = dayOf(params.get("time", ""));
        List<String> nine = new ArrayList<>();
        for (JsonObject u : scopeUnits(store, user, Store.str(user, "unitId"))) {
            if ("九小场所".equals(Store.str(u, "category"))) {
                nine.add(Store.str(u, "unitId"));
            }
        }
        int finished = 0;
        for (String unitId : nine) {
            finished += checked(store, unitId, day.getYear(), day.getMonthValue(), day.getDayOfMonth()) ? 1 : 0;
        }
        JsonArray months = new JsonArray();
        for (int m = 1; m <= day.getMonthValue(); m++) {
            int n = 0;
            for (String unitId : nine) {
                n += checked(store, unitId, day.getYear(), m, 0) ? 1 : 0;
            }
            JsonObject month = new JsonObject();
            month.addProperty("time", m + "月");
            month.addProperty("finishNumMonth", n);
            month.addProperty("unFinishNumMonth", nine.size() - n);
            months.add(month);
        }
        JsonObject data = new JsonObject();
        data.addProperty("finishNumDay", finished);
        data.addProperty("unFinishNumDay", nine.size() - finished);
        data.add("monthFinishList", months);
        return Reply.ok(data);
    }

    /** 单位那天（day 为 0 时那月）有无自查记录 */
    private static boolean checked(Store store, String unitId, int year, int month, int day) {
        for (JsonObject c : store.where(SELF_CHECKS, "unitId", unitId)) {
            if (c.get("year").getAsInt() == year && c.get("month").getAsInt() == month
                    && (day == 0 || c.get("day").getAsInt() == day)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ 安全页

    /** 期内有隐患的名下单位，按单位分类分组：每家的期内隐患数与物联设备数 -> UnitSafetyBean */
    static Object safePage(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        int type = params.getInt("type", 1);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject u : scopeUnits(store, user, unitOf(params, user))) {
            String unitId = Store.str(u, "unitId");
            int n = 0;
            for (JsonObject d : store.where(DANGERS, "unitId", unitId)) {
                n += inPeriod(Store.str(d, "StartTime"), type) ? 1 : 0;
            }
            if (n == 0) {
                continue;
            }
            JsonObject t = store.first(UNIT_TYPES, "unitTypeId", Store.str(u, "unitTypeId"));
            String typeName = t == null ? "其他单位" : Store.str(t, "unitTypeName");
            JsonObject info = new JsonObject();
            info.addProperty("unitId", unitId);
            info.addProperty("unitName", Store.str(u, "unitName"));
            info.addProperty("recordAllCount", n);
            info.addProperty("deviceCount", store.where(DEVICES, "unitId", unitId).size());
            groups.computeIfAbsent(typeName, k -> new JsonArray()).add(info);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("typeName", e.getKey());
            group.addProperty("recordUnitNum", e.getValue().size());
            group.add("dataInfos", e.getValue());
            out.add(group);
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ 监督检查任务

    static List<JsonObject> tasksOf(Store store, String unitId) {
        List<JsonObject> rows = store.where(TASKS, "unitId", unitId);
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, "createTime"))).reversed());
        return rows;
    }

    /** 计划统计 -> SupervisionStatisticsFragmentBean：已结束的按结束时刻是否不晚于计划结束时间分按期/未按期 */
    static Object taskCount(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        List<JsonObject> tasks = tasksOf(store, params.get("UnitID", Store.str(user, "unitId")));
        int done = 0;
        int onTime = 0;
        for (JsonObject t : tasks) {
            if (TASK_OVER.equals(Store.str(t, "state"))) {
                done++;
                String over = String.valueOf(Store.str(t, "overTime"));
                String end = String.valueOf(Store.str(t, "endTime"));
                onTime += over.substring(0, Math.min(16, over.length())).compareTo(end) <= 0 ? 1 : 0;
            }
        }
        JsonArray types = new JsonArray();
        for (JsonObject type : store.list(TYPES)) {
            int n = 0;
            for (JsonObject t : tasks) {
                n += Store.str(type, "type_id").equals(Store.str(t, "typeId")) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("typeName", Store.str(type, "type_name"));
            row.addProperty("typeNum", n);
            types.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("allPlanCount", tasks.size());
        data.addProperty("donePlanCount", done);
        data.addProperty("noDonePlanCount", tasks.size() - done);
        data.addProperty("onTimePlanCount", onTime);
        data.addProperty("noOnTimePlanCount", done - onTime);
        data.add("typeCountInfo", types);
        return Reply.ok(data);
    }

    /** 本单位的任务，type 1 未结束、3 已结束，新建的在前，每页 10 条 -> TaskBean */
    static Object tasks(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String state = params.get("type", TASK_OPEN);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasksOf(store, Store.str(user, "unitId"))) {
            if (state.equals(Store.str(t, "state"))) {
                JsonObject item = new JsonObject();
                item.addProperty("taskId", Store.str(t, "taskId"));
                item.addProperty("taskName", Store.str(t, "taskName"));
                item.addProperty("startTime", Store.str(t, "startTime"));
                item.addProperty("endTime", Store.str(t, "endTime"));
                rows.add(item);
            }
        }
        return Reply.ok(page(rows, params.getInt("page", 1), PAGE_SIZE));
    }

    static JsonObject task(Store store, JsonObject user, String taskId) {
        JsonObject t = store.first(TASKS, "taskId", taskId);
        if (t == null || !Store.str(user, "unitId").equals(Store.str(t, "unitId"))) {
            throw Reply.error(1, "任务不存在");
        }
        return t;
    }

    /** 任务的检查对象 -> KeyInspectionBean */
    static Object taskDetail(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject t = task(store, user, params.get("taskId", ""));
        JsonArray out = new JsonArray();
        for (JsonObject c : store.where(CHILD_TASKS, "taskId", Store.str(t, "taskId"))) {
            JsonObject u = unit(store, Store.str(c, "patrolObjectId"));
            JsonObject item = new JsonObject();
            item.addProperty("patrolObjectId", Store.str(c, "patrolObjectId"));
            item.addProperty("patrolObject", u == null ? "" : Store.str(u, "unitName"));
            item.addProperty("address", u == null ? "" : Store.str(u, "address"));
            item.addProperty("childTaskId", Store.str(c, "childTaskId"));
            item.addProperty("childTaskState", Store.str(c, "state"));
            item.addProperty("templateId", Store.str(t, "templateId"));
            item.addProperty("unitType", u != null && u.has("category") ? Store.str(u, "category") : "社会单位");
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 结束任务 -> BaseBean */
    static Object endTask(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject t = task(store, user, params.get("taskId", ""));
        if (TASK_OVER.equals(Store.str(t, "state"))) {
            throw Reply.error(1, "任务已结束");
        }
        t.addProperty("state", TASK_OVER);
        t.addProperty("overTime", now());
        return Reply.ok("任务已结束", null);
    }

    static JsonObject childTask(Store store, String childTaskId) {
        JsonObject c = store.first(CHILD_TASKS, "childTaskId", childTaskId);
        if (c == null) {
            throw Reply.error(1, "检查对象不存在");
        }
        return c;
    }

    static JsonObject template(Store store, String templateId) {
        JsonObject t = store.first(TEMPLATES, "templateId", templateId);
        if (t == null) {
            throw Reply.error(1, "模板不存在");
        }
        return t;
    }

    /** 模板的检查项；该对象提交过结果时带上勾选与填写的内容 -> PatrolTemplateBean */
    static Object templateItems(Params params, Store store) {
        Session.user(params, store);
        JsonObject t = template(store, params.get("templateId", ""));
        Map<String, JsonObject> answered = new LinkedHashMap<>();
        JsonObject last = lastResult(store, params.get("childTaskId", ""));
        if (last != null) {
            for (JsonElement e : JsonParser.parseString(Store.str(last, "checkResult")).getAsJsonArray()) {
                for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                    answered.put(Store.str(o.getAsJsonObject(), "optionId"), o.getAsJsonObject());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (JsonElement o : item.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                JsonObject a = answered.get(Store.str(option, "optionId"));
                option.addProperty("isCheck", a == null ? 0 : a.get("isCheck").getAsInt());
                if (a != null && "3".equals(Store.str(item, "typeId"))) {
                    option.addProperty("content", Store.str(a, "content"));
                }
            }
            out.add(item);
        }
        return Reply.ok(out);
    }

    private static JsonObject lastResult(Store store, String childTaskId) {
        List<JsonObject> rows = store.where(RESULTS, "childTaskId", childTaskId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * 提交检查结果（checkResult：[{itemId, typeId, options:[{optionId, content, isCheck}]}]）-> PatrolResultBean，
     * data 为结果编号。必选项没勾选时不收。type 0 直接办结；1、2 还要发通知书，对象转为处理中。
     */
    static Object saveResult(Params params, Store store) {
        Session.user(params, store);
        JsonObject child = childTask(store, params.get("childTaskId", ""));
        JsonObject t = template(store, params.get("templateId", ""));
        JsonArray sent;
        try {
            sent = JsonParser.parseString(params.get("checkResult", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.error(1, "检查结果格式不正确");
        }
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!"1".equals(Store.str(item, "isNull"))) {
                continue;
            }
            boolean answered = false;
            for (JsonElement r : sent) {
                if (Store.str(item, "itemId").equals(Store.str(r.getAsJsonObject(), "itemId"))) {
                    for (JsonElement o : r.getAsJsonObject().getAsJsonArray("options")) {
                        answered |= o.getAsJsonObject().get("isCheck").getAsInt() == 1;
                    }
                }
            }
            if (!answered) {
                throw Reply.error(1, "请检查所有的必选项：" + Store.str(item, "itemName"));
            }
        }
        int type = params.getInt("type", 0);
        JsonObject row = new JsonObject();
        String resultId = newId("RS");
        row.addProperty("resultId", resultId);
        row.addProperty("childTaskId", Store.str(child, "childTaskId"));
        row.addProperty("templateId", Store.str(t, "templateId"));
        row.addProperty("type", type);
        row.addProperty("checkResult", sent.toString());
        row.addProperty("time", now());
        store.add(RESULTS, row);
        child.addProperty("state", type == 0 ? CHILD_DONE : CHILD_DOING);
        child.addProperty("noticeType", type);                 // 要发的通知书，通知书网页按它取标题
        return Reply.ok("提交成功", resultId);
    }

    /** 保存整改通知书（typeId 1 责令立即改正、2 限期整改，content 为签过名的 HTML），对象办结 -> BaseBean */
    static Object saveNote(Params params, Store store) {
        Session.user(params, store);
        JsonObject child = childTask(store, params.get("childTaskId", ""));
        String typeId = params.get("typeId", "");
        String content = params.get("content", "");
        if (!typeId.matches("[12]")) {
            throw Reply.error(1, "通知书类型不正确");
        }
        if (content.trim().isEmpty()) {
            throw Reply.error(1, "通知书内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("childTaskId", Store.str(child, "childTaskId"));
        row.addProperty("typeId", typeId);
        row.addProperty("content", content);
        row.addProperty("time", now());
        store.add(NOTES, row);
        child.addProperty("state", CHILD_DONE);
        return Reply.ok("提交成功", null);
    }

    private static JsonObject lastNote(Store store, String childTaskId, String typeId) {
        JsonObject last = null;
        for (JsonObject n : store.where(NOTES, "childTaskId", childTaskId)) {
            if (typeId == null || typeId.isEmpty() || typeId.equals(Store.str(n, "typeId"))) {
                last = n;
            }
        }
        return last;
    }

    /** 对象最近一份通知书的网页地址；没有通知书时 data 为空 -> Bean */
    static Object noticeUrl(Params params, Store store) {
        Session.user(params, store);
        String childTaskId = params.get("childTaskId", "");
        JsonObject note = lastNote(store, childTaskId, null);
        return Reply.ok(note == null ? "" : "http://" + params.host()
                + "/api/PH_Patrol_Tasks/NoticeOfRectification?childTaskId=" + childTaskId
                + "&typeId=" + Store.str(note, "typeId"));
    }

    /** 通知书网页（保存的 HTML） */
    static Object noticePage(Params params, Store store) {
        JsonObject note = lastNote(store, params.get("childTaskId", ""), params.get("typeId"));
        if (note == null) {
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(Store.str(note, "content"));
    }

    /**
     * 填写某类通知书（TypeID 1 责令立即改正、2 限期整改）的网页地址 -> Bean；TypeID 0 为检查正常（九小场所评分后），
     * 不发通知书，对象办结，data 为空
     */
    static Object noticeFormUrl(Params params, Store store) {
        Session.user(params, store);
        JsonObject child = childTask(store, params.get("childTaskId", ""));
        String typeId = params.get("TypeID", "");
        if ("0".equals(typeId)) {
            child.addProperty("state", CHILD_DONE);
            return Reply.ok("");
        }
        if (!typeId.matches("[12]")) {
            throw Reply.error(1, "通知书类型不正确");
        }
        child.addProperty("noticeType", typeId);
        return Reply.ok("http://" + params.host() + "/PH_Patrol_html/index?childTaskId="
                + Store.str(child, "childTaskId") + "&typetzs=" + typeId);
    }

    /**
     * 填写通知书的网页：单位、检查人、日期由记录填好，整改意见可编辑；GetHMTL() 把网页交给 App 的
     * AndroidWebView.showInfoFromJs 去签名。标题按这个对象记下的通知书类型（提交检查结果的 type 或
     * 要网页地址时的 TypeID）：两个通知书页都带 typetzs=2，它不说明是哪一种。
     */
    static Object noticeForm(Params params, Store store) {
        JsonObject child = store.first(CHILD_TASKS, "childTaskId", params.get("childTaskId", ""));
        if (child == null) {
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        JsonObject u = unit(store, Store.str(child, "patrolObjectId"));
        String title = "1".equals(Store.str(child, "noticeType")) ? "责令立即改正通知书" : "限期整改通知书";
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function GetHMTL(){AndroidWebView.showInfoFromJs(document.documentElement.outerHTML);}</script>"
                + "</head><body><h3>" + title + "</h3><p>" + (u == null ? "" : Store.str(u, "unitName")) + "：</p>"
                + "<div contenteditable=\"true\" id=\"content\">经检查，你单位存在以下消防安全问题，请按要求整改。</div>"
                + "<p>检查人：" + params.get("ename", "") + "</p><p>" + LocalDate.now().format(DAY) + "</p></body></html>";
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /**
     * 监督员给九小场所打分（multipart：unitId、comment、grade、inspectState、现场照片）：记一条抽查
     * （spotChecks，九小场所的“被抽查”页读它）-> BaseBean
     */
    static Object gradeNinePlace(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        if (unit(store, unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        // 星级以小数文本发来（如 "3.0"）
        float grade;
        try {
            grade = Float.parseFloat(params.get("grade", "0").trim());
        } catch (NumberFormatException e) {
            grade = 0;
        }
        if (grade <= 0 || grade > 5) {
            throw Reply.error(1, "请评分");
        }
        StringBuilder files = new StringBuilder();
        for (Params.Part part : params.files()) {
            files.append(files.length() == 0 ? "" : ",").append(MyRoutes.keep(store, "Upload/SpotCheck/" + part.fileName, part));
        }
        JsonObject own = store.first(UNITS, "unitId", Store.str(user, "unitId"));
        JsonObject row = new JsonObject();
        row.addProperty("spotCheckId", newId("R"));
        row.addProperty("unitId", unitId);
        row.addProperty("inspectName", Store.str(user, "name") + "（" + (own == null ? "" : Store.str(own, "unitName")) + "）");
        row.addProperty("inspectTime", now());
        row.addProperty("comment", params.get("comment", ""));
        row.addProperty("grade", grade);
        row.addProperty("inspectState", params.getInt("inspectState", 1));
        row.addProperty("imlUrls", files.toString());
        store.add(SPOT_CHECKS, row);
        return Reply.ok("提交成功", null);
    }

    /** 新建（taskId 空）或修改监督检查任务；patrolObjectId 为单位编号的 JSON 数组 -> BaseHttpBean */
    static Object addTask(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String name = params.get("taskName", "").trim();
        String start = params.get("startTime", "");
        String end = params.get("endTime", "");
        if (name.isEmpty()) {
            throw Reply.error(1, "请输入任务名称");
        }
        if (start.isEmpty() || end.isEmpty() || start.compareTo(end) >= 0) {
            throw Reply.error(1, "开始时间须早于结束时间");
        }
        List<String> objects = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(params.get("patrolObjectId", "[]")).getAsJsonArray()) {
                objects.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw Reply.error(1, "巡查对象格式不正确");
        }
        if (objects.isEmpty()) {
            throw Reply.error(1, "请选择重点巡查对象");
        }
        List<String> mine = ids(childUnits(store, Store.str(user, "unitId")));
        for (String id : objects) {
            if (!mine.contains(id)) {
                throw Reply.error(1, "巡查对象不是下级单位：" + id);
            }
        }
        template(store, params.get("templateId", ""));
        if (store.first(TYPES, "type_id", params.get("typeId", "")) == null) {
            throw Reply.error(1, "分类不存在");
        }
        String taskId = params.get("taskId", "");
        JsonObject t;
        if (taskId.isEmpty()) {
            t = new JsonObject();
            taskId = newId("TK");
            t.addProperty("taskId", taskId);
            t.addProperty("unitId", Store.str(user, "unitId"));
            t.addProperty("creatorId", Store.str(user, "userId"));
            t.addProperty("state", TASK_OPEN);
            t.addProperty("createTime", now());
            t.addProperty("overTime", "");
            store.add(TASKS, t);
        } else {
            t = task(store, user, taskId);
        }
        t.addProperty("taskName", name);
        t.addProperty("startTime", start);
        t.addProperty("endTime", end);
        t.addProperty("templateId", params.get("templateId", ""));
        t.addProperty("typeId", params.get("typeId", ""));
        setObjects(store, taskId, objects);
        return Reply.ok("保存成功", taskId);
    }

    /** 任务的检查对象改为 objects：去掉的删除，新的加为待处理 */
    private static void setObjects(Store store, final String taskId, final List<String> objects) {
        store.removeWhere(CHILD_TASKS, r -> taskId.equals(Store.str(r, "taskId"))
                && !objects.contains(Store.str(r, "patrolObjectId")));
        for (final String id : objects) {
            boolean has = !store.where(CHILD_TASKS, r -> taskId.equals(Store.str(r, "taskId"))
                    && id.equals(Store.str(r, "patrolObjectId"))).isEmpty();
            if (!has) {
                JsonObject c = new JsonObject();
                c.addProperty("childTaskId", newId("CT"));
                c.addProperty("taskId", taskId);
                c.addProperty("patrolObjectId", id);
                c.addProperty("state", CHILD_TODO);
                store.add(CHILD_TASKS, c);
            }
        }
    }

    /** 检查模板，每页 10 条 -> BaseHttpBean<List<SelectTemplateBean>> */
    static Object templates(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.list(TEMPLATES)) {
            JsonObject row = new JsonObject();
            row.addProperty("templateId", Store.str(t, "templateId"));
            row.addProperty("templateName", Store.str(t, "templateName"));
            rows.add(row);
        }
        return Reply.ok(page(rows, params.getInt("page", 1), PAGE_SIZE));
    }

    /** 检查分类，每页 10 条 -> BaseHttpBean<List<SelectClassifyBean>> */
    static Object patrolTypes(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.list(TYPES)) {
            rows.add(t.deepCopy());
        }
        return Reply.ok(page(rows, params.getInt("page", 1), PAGE_SIZE));
    }

    /** 选择巡查对象的分页签 -> SelectPatrolTopBean */
    static Object categories(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject c : store.list(CATEGORIES)) {
            out.add(c.deepCopy());
        }
        return Reply.ok(out);
    }

    /**
     * 某分页签的名下单位 -> BaseHttpBean<List<PatrolObjectBean>>：1 全部，2 重点单位（社会单位），
     * 3 推荐单位（有未消除隐患的）
     */
    static Object unitsOfCategory(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String category = params.get("categoryID", "1");
        JsonArray out = new JsonArray();
        for (JsonObject u : childUnits(store, params.get("unitid", Store.str(user, "unitId")))) {
            String unitId = Store.str(u, "unitId");
            boolean match;
            if ("2".equals(category)) {
                match = "社会单位".equals(Store.str(u, "category"));
            } else if ("3".equals(category)) {
                match = openDangers(store, unitId) > 0;
            } else {
                match = true;
            }
            if (match) {
                JsonObject row = new JsonObject();
                row.addProperty("patrolObjectId", unitId);
                row.addProperty("patrolObjectName", Store.str(u, "unitName"));
                row.addProperty("address", Store.str(u, "address"));
                out.add(row);
            }
        }
        return Reply.ok(out);
    }

    /**
     * 双随机：按各类数量（unitTypes：[{unitTypeId, unitTypeNum, unitTypeName}]）从名下单位里随机抽，
     * 检查人为当前账号 -> TaskUnitListBean
     */
    static Object randomUnits(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(params.get("unitTypes", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.error(1, "请输入单位类型数量");
        }
        int total = 0;
        List<JsonObject> units = childUnits(store, Store.str(user, "unitId"));
        JsonArray groups = new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            String typeId = Store.str(w, "unitTypeId");
            int n = w.get("unitTypeNum").getAsInt();
            List<JsonObject> pool = new ArrayList<>();
            for (JsonObject u : units) {
                if (typeId.equals(Store.str(u, "unitTypeId"))) {
                    pool.add(u);
                }
            }
            if (n > pool.size()) {
                throw Reply.error(1, Store.str(w, "unitTypeName") + "数量不可超过最大值");
            }
            Collections.shuffle(pool, RANDOM);
            JsonArray infos = new JsonArray();
            for (JsonObject u : pool.subList(0, n)) {
                JsonObject info = new JsonObject();
                info.addProperty("unitId", Store.str(u, "unitId"));
                info.addProperty("unitName", Store.str(u, "unitName"));
                infos.add(info);
            }
            total += n;
            JsonObject group = new JsonObject();
            group.addProperty("unitTypeName", Store.str(w, "unitTypeName"));
            group.add("unitInfos", infos);
            groups.add(group);
        }
        if (total > params.getInt("allUnitNum", total)) {
            throw Reply.error(1, "各类数量之和超过随机单位总数量");
        }
        JsonObject data = new JsonObject();
        data.addProperty("inspectName", Store.str(user, "name"));
        data.add("unitTypes", groups);
        return Reply.ok(data);
    }

    /** 发布双随机任务：unitIds（逗号分隔）在 time（yyyy-MM）那月检查 -> BaseBean */
    static Object issueRandomTask(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        List<String> objects = new ArrayList<>();
        for (String id : params.get("unitIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                objects.add(id.trim());
            }
        }
        if (objects.isEmpty()) {
            throw Reply.error(1, "没有抽到单位");
        }
        YearMonth month;
        try {
            month = YearMonth.parse(params.get("time", "").substring(0, 7));
        } catch (RuntimeException e) {
            throw Reply.error(1, "请选择执行时间");
        }
        JsonObject t = new JsonObject();
        String taskId = newId("TK");
        t.addProperty("taskId", taskId);
        t.addProperty("taskName", "双随机一公开任务（" + month + "）");
        t.addProperty("unitId", Store.str(user, "unitId"));
        t.addProperty("creatorId", Store.str(user, "userId"));
        t.addProperty("startTime", month.atDay(1) + " 00:00");
        t.addProperty("endTime", month.atEndOfMonth() + " 23:59");
        t.addProperty("templateId", Store.str(store.list(TEMPLATES).get(0), "templateId"));
        t.addProperty("typeId", "PT03");
        t.addProperty("state", TASK_OPEN);
        t.addProperty("createTime", now());
        t.addProperty("overTime", "");
        store.add(TASKS, t);
        setObjects(store, taskId, objects);
        return Reply.ok("发布成功", null);
    }

    // ------------------------------------------------------------------ 绑定下级单位

    /** 角色对应的联系人类别（agents 表 agentType：1 行业监管、2 消防监督） */
    static String agentType(String key) {
        return "A1002".equals(key) ? "1" : "2";
    }

    /** 该人员（EID）绑定的单位 -> BindUnitListBean */
    static Object myUnits(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String eid = params.get("EID", Store.str(user, "eid"));
        JsonArray out = new JsonArray();
        int seq = 1;
        for (JsonObject a : store.where(AGENTS, "EID", eid)) {
            JsonObject u = store.first(UNITS, "unitId", Store.str(a, "childUnitID"));
            JsonObject row = new JsonObject();
            row.addProperty("SeqNum", seq++);
            row.addProperty("UnitID", Store.str(a, "childUnitID"));
            row.addProperty("UnitName", u == null ? "" : Store.str(u, "unitName"));
            row.addProperty("Agent2UnitID", Store.str(a, "Agent2UnitID"));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** regionId 是不是 target 或在它之下 */
    static boolean within(Store store, String regionId, String target) {
        String id = regionId;
        for (int guard = 0; id != null && !id.isEmpty() && guard < 10; guard++) {
            if (id.equals(target)) {
                return true;
            }
            JsonObject r = store.first(REGIONS, "regionId", id);
            id = r == null ? null : Store.str(r, "parentId");
        }
        return false;
    }

    /** 可绑定的单位（社会单位与九小场所），按地区筛选、分页；本人已绑定的带 Agent2UnitID -> BindUnitListBean */
    static Object bindableUnits(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String region = params.get("regionId", "");
        String eid = String.valueOf(Store.str(user, "eid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row0 : store.list(UNITS)) {
            String type = Store.str(row0, "unitType");
            if (!"A1001".equals(type) && !"A1004".equals(type)) {
                continue;
            }
            JsonObject u = unit(store, Store.str(row0, "unitId"));
            if (!region.isEmpty() && !within(store, Store.str(u, "regionId"), region)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("SeqNum", rows.size() + 1);
            row.addProperty("UnitID", Store.str(u, "unitId"));
            row.addProperty("UnitName", Store.str(u, "unitName"));
            for (JsonObject a : store.where(AGENTS, "childUnitID", Store.str(u, "unitId"))) {
                if (eid.equals(Store.str(a, "EID"))) {
                    row.addProperty("Agent2UnitID", Store.str(a, "Agent2UnitID"));
                }
            }
            rows.add(row);
        }
        int size = params.getInt("pageSize", PAGE_SIZE);
        return Reply.ok(page(rows, params.getInt("page", 1), size <= 0 ? PAGE_SIZE : size));
    }

    /** regionId 的下一级地区（空为省份）-> RegionListBean */
    static Object regions(Params params, Store store) {
        Session.user(params, store);
        String parent = params.get("regionId", "");
        int level = 0;
        for (String id = parent; !id.isEmpty() && level < 10; level++) {
            JsonObject r = store.first(REGIONS, "regionId", id);
            id = r == null ? "" : String.valueOf(Store.str(r, "parentId"));
        }
        String[] fields = level == 0 ? new String[]{"provinceId", "provinceName"}
                : level == 1 ? new String[]{"cityId", "cityName"} : new String[]{"townId", "townName"};
        JsonArray out = new JsonArray();
        for (JsonObject r : store.where(REGIONS, "parentId", parent)) {
            JsonObject row = new JsonObject();
            row.addProperty(fields[0], Store.str(r, "regionId"));
            row.addProperty(fields[1], Store.str(r, "regionName"));
            out.add(row);
        }
        return Reply.ok(out.size() == 0 ? "暂无下级地区" : "成功", out);
    }

    /** 绑定：本人（EID）成为该单位这一类的联系人（一类一人，原有的换掉）-> BaseBean */
    static Object bind(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        final String unitId = params.get("childUnitID", "");
        if (store.first(UNITS, "unitId", unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        String eid = params.get("EID", Store.str(user, "eid"));
        final String type = agentType(params.get("agentTypeKey", Store.str(user, "key")));
        for (JsonObject a : store.where(AGENTS, "childUnitID", unitId)) {
            if (type.equals(Store.str(a, "agentType")) && eid.equals(Store.str(a, "EID"))) {
                throw Reply.error(1, "该单位已绑定");
            }
        }
        store.removeWhere(AGENTS, r -> unitId.equals(Store.str(r, "childUnitID")) && type.equals(Store.str(r, "agentType")));
        JsonObject row = new JsonObject();
        row.addProperty("Agent2UnitID", newId("AG"));
        row.addProperty("childUnitID", unitId);
        row.addProperty("agentType", type);
        row.addProperty("EID", eid);
        row.addProperty("EName", Store.str(user, "name"));
        row.addProperty("MobileNum", Store.str(user, "phone"));
        store.add(AGENTS, row);
        return Reply.ok("绑定成功", null);
    }

    /** 解绑 -> BaseBean */
    static Object unbind(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        final String id = params.get("Agent2UnitID", "");
        final String eid = String.valueOf(Store.str(user, "eid"));
        int n = store.removeWhere(AGENTS, r -> id.equals(Store.str(r, "Agent2UnitID")) && eid.equals(Store.str(r, "EID")));
        if (n == 0) {
            throw Reply.error(1, "未找到该绑定");
        }
        return Reply.ok("解绑成功", null);
    }

    // ------------------------------------------------------------------ 区域月度报告

    /** 报告页：从地址的 #/?startTime=&endTime=&unitId= 取参数，向 report 要数据后显示 */
    static Object reportPage(Params params, Store store) {
        String html = "<html><head><meta charset=\"utf-8\"><title>区域月度报告</title></head><body>"
                + "<h3>区域月度报告</h3><table id=\"report\"></table><script>"
                + "var q=location.hash.substring(location.hash.indexOf('?')+1);"
                + "var x=new XMLHttpRequest();x.open('GET','report?'+q);x.onload=function(){"
                + "var d=JSON.parse(x.responseText).data,names={unitName:'单位',startTime:'开始',endTime:'结束',"
                + "unitNum:'下级单位数',dangerNum:'发现隐患',handledNum:'已整改',taskNum:'监督检查任务',"
                + "checkedNum:'已检查单位次',selfCheckNum:'九小场所自查次数'},t=document.getElementById('report');"
                + "for(var k in names){t.insertRow().innerHTML='<td>'+names[k]+'</td><td>'+d[k]+'</td>';}};x.send();"
                + "</script></body></html>";
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /**
     * 某单位 startTime 至 endTime（yyyy-MM-dd，含两头）的月度数据：下级单位数、期间发现的隐患与其中
     * 已整改的、期间开始的监督检查任务与其中已检查的对象数、九小场所的自查次数。
     * 监督/行业单位数名下单位的，其他单位（社会单位、九小场所）数它自己的
     */
    static Object report(Params params, Store store) {
        String unitId = params.get("unitId", "");
        JsonObject agent = store.first(UNITS, "unitId", unitId);
        if (agent == null) {
            throw Reply.error(1, "单位不存在");
        }
        String from = params.get("startTime", "");
        String to = params.get("endTime", "") + " 23:59:59";
        List<JsonObject> units = childUnits(store, unitId);
        String type = Store.str(agent, "unitType");
        List<JsonObject> counted = "A1002".equals(type) || "A1003".equals(type) ? units : Collections.singletonList(agent);
        int dangers = 0;
        int handled = 0;
        int selfChecks = 0;
        for (String id : ids(counted)) {
            for (JsonObject d : store.where(DANGERS, "unitId", id)) {
                String time = String.valueOf(Store.str(d, "StartTime"));
                if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                    dangers++;
                    handled += treated(d) ? 1 : 0;
                }
            }
            for (JsonObject c : store.where(SELF_CHECKS, "unitId", id)) {
                String time = String.valueOf(Store.str(c, "time"));
                selfChecks += time.compareTo(from) >= 0 && time.compareTo(to) <= 0 ? 1 : 0;
            }
        }
        int tasks = 0;
        int checked = 0;
        for (JsonObject t : store.where(TASKS, "unitId", unitId)) {
            String start = String.valueOf(Store.str(t, "startTime"));
            if (start.compareTo(from) >= 0 && start.compareTo(to) <= 0) {
                tasks++;
                for (JsonObject c : store.where(CHILD_TASKS, "taskId", Store.str(t, "taskId"))) {
                    checked += CHILD_DONE.equals(Store.str(c, "state")) ? 1 : 0;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("unitName", Store.str(agent, "unitName"));
        data.addProperty("startTime", params.get("startTime", ""));
        data.addProperty("endTime", params.get("endTime", ""));
        data.addProperty("unitNum", units.size());
        data.addProperty("dangerNum", dangers);
        data.addProperty("handledNum", handled);
        data.addProperty("taskNum", tasks);
        data.addProperty("checkedNum", checked);
        data.addProperty("selfCheckNum", selfChecks);
        return Reply.ok(data);
    }
}
