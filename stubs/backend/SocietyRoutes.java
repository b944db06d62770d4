/*
 * Serves the society-unit endpoints of the app: register maps API paths to static handlers, and
 * each handler takes Params and a Store, starts from Session.user, reads or writes JSON rows in
 * the named Store tables, and returns a Reply. Most results are derived from stored rows rather
 * than kept as state. Patrol completion comes from pollingRecords times tested by a today or
 * this-month prefix, danger counts come from dangers and their dangerSteps, and timed-task
 * completion comes from rows dated on or after the period start. An abnormal patrol in addPolling
 * adds a danger with its steps, which addFeedBack later moves to status 2 or 3, while deletePoint
 * removes a point along with its records. Times are stored as "yyyy-MM-dd HH:mm:ss" strings, so
 * string sorting and prefix tests follow time order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server: 社会单位首页与巡检。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * <ul>
 * <li>pollingPoints：巡检点（PointID 20 位，unitId, buildId, groupName, PointName, PointTypeID, PointTypeName,
 * PointAddress, RateType 1 循环点 / 2 定期点（每月一次）, Interval 循环间隔（分钟）, TaskStatus "1" 启用,
 * ENames 负责人, DeviceID 关联设备（逗号分隔））。</li>
 * <li>pollingRecords：巡检记录（RecordID, PointID, unitId, userId, EName, state 1 正常 / 2 异常, time, remark,
 * alarmTypeName, alarmState, files）。循环点下次到期 = 最近一次巡检 + Interval；今天没巡检过即已到期。</li>
 * <li>pointTemplates：各类巡检点的异常模板（pointTypeId, AlarmTypeId, AlarmTypeName）。</li>
 * <li>unitTasks：定时任务（TaskType 1 日 2 月 3 季 4 半年 5 年；kind 决定由哪些记录算出是否完成）。</li>
 * <li>fireTrains：培训/演练/例会（FireTrainId, unitId, type, Title, content, CreateTime, fireTrainTime, fireTrainAddr,
 * fireTrainAgents, files 逗号分隔, reported）；trainFiles：例会先传的照片（FileID, FilePath）。</li>
 * <li>fireSources / fireSourceTypes：火灾危险源及其类型；safeExits：安全出口与消防通道（DeviceIDs 为摄像机，
 * 视频地址取 devices 的 videoUrl）；qualityProves：资质证明与安全承诺书（UnitID, Type, FileID, FilePath）。</li>
 * <li>隐患与别的组共用 dangers / dangerSteps / alarmTypes（Status 1 未处理 2 处理中 3 已处理），
 * 设备共用 devices（deviceState 1 正常 2 异常 3 离线）/ pointTypes、建筑共用 buildings。异常巡检即新增一条隐患。</li>
 * </ul>
 */
public final class SocietyRoutes {

    static final String POINTS = "pollingPoints";
    static final String RECORDS = "pollingRecords";
    static final String TEMPLATES = "pointTemplates";
    static final String TASKS = "unitTasks";
    static final String DANGERS = "dangers";
    static final String DANGER_STEPS = "dangerSteps";
    static final String ALARM_TYPES = "alarmTypes";
    static final String DEVICES = "devices";
    static final String POINT_TYPES = "pointTypes";
    static final String BUILDINGS = "buildings";
    static final String TRAINS = "fireTrains";
    static final String QUALITY = "qualityProves";
    static final String TRAIN_FILES = "trainFiles";
    static final String FIRE_SOURCES = "fireSources";
    static final String FIRE_SOURCE_TYPES = "fireSourceTypes";
    static final String SAFE_EXITS = "safeExits";
    static final String SITE_TYPES = "pollingSiteTypes";
    /** 巡检点类型“重点部位”：关联建筑楼层而不是设备 */
    static final String KEY_PART = "重点部位";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private SocietyRoutes() {
    }

    public static void register(Router router) {
        // 首页
        router.add("api/PH_Alerts_Records/GetUnitRecordCountByType", SocietyRoutes::alarmCount)
                .add("api/PH_Alerts_Records/GetHomeAlarmList", SocietyRoutes::alarmInfo)
                .add("api/PH_Inspection_TaskArrange/GetPointRateNumByUnitID", SocietyRoutes::collect)
                .add("api/PH_Unit_BaseInfo/GetUnitTaskListByUnitid", SocietyRoutes::timingTasks)
                // 设备
                .add("api/PH_Build_Point/GetPointInfoByUnitID", SocietyRoutes::devicesBySystem)
                // 巡检打卡
                .add("api/PH_Inspection_TaskArrange/GetPointTimeInfoByUnitID", SocietyRoutes::polling)
                .add("api/PH_Inspection_TaskArrange/GetPointModelInfoByID", SocietyRoutes::pointInfo)
                .add("api/PH_Inspection_Detail/InspectionDetailHandle", SocietyRoutes::addPolling)
                .add("api/PH_Build_DeviceError/GetDeviceInfoByOrganizationID", SocietyRoutes::templates)
                // 巡检汇总与巡检点管理
                .add("api/PH_Inspection_Detail/GetListModelByUnitIDKeyAndType", SocietyRoutes::pollingCondition)
                .add("api/PH_Build_Device/GetBuildingAndPointInfoByUnitID", SocietyRoutes::pointsByBuilding)
                .add("api/PH_Build_Device/GetPointInfoByBuildingID", SocietyRoutes::pointsOfBuilding)
                .add("api/PH_Build_Point/DelPointInfoByKey", SocietyRoutes::deletePoint)
                .add("api/Build_PointType/GetPointTypeInfoList", SocietyRoutes::pointSiteTypes)
                .add("api/PH_Build_Point/GetDeviceInfoByPointTypeID", SocietyRoutes::devicesOfPointType)
                .add("api/PH_Build_BuildingInfo/AddUpdatePointInfo", SocietyRoutes::savePoint)
                .add("api/PH_Inspection_Detail/GetListModelByPointID", SocietyRoutes::pointTodayByPerson)
                .add("api/PH_Right/GetRightByActionKey", SocietyRoutes::right)
                // 隐患处理
                .add("api/PH_Alerts_Detail/AddAlerts_Records", SocietyRoutes::addFeedBack)
                // 培训、演练与安全例会（同一张表，type 1 培训 2 演练 3 例会）
                .add("api/PH_Unit_BaseInfo/GetFireTrainInfoList", SocietyRoutes::trains)
                .add("api/PH_Unit_BaseInfo/GetFireTrainDetail", SocietyRoutes::trainDetail)
                .add("api/PH_Unit_BaseInfo/AddFireTrainInfo", SocietyRoutes::addTrain)
                .add("api/PH_Unit_BaseInfo/UploadFireTrainFile", SocietyRoutes::uploadTrainFile)
                .add("api/PH_Unit_BaseInfo/ReportUnitFireTrain", SocietyRoutes::reportTrain)
                // 火灾危险源
                .add("api/PH_Unit_BaseInfo/GetUnitHazardSourceInfoList", SocietyRoutes::fireSources)
                .add("api/PH_Unit_BaseInfo/GetUnitHazardSourceType", SocietyRoutes::fireSourceTypes)
                .add("api/PH_Unit_BaseInfo/AddOrUpdateHazardSource", SocietyRoutes::saveFireSource)
                // 安全出口与消防通道
                // 摄像机预览地址 VideoPreviewBydeviceId 用 UnitRoutes 登记的那个（devices 的 videoUrl）
                .add("api/PH_Build_Entrance2Device/GetEntranceListByUnitID", SocietyRoutes::safeExits)
                // 资质证明（Type 2）与安全承诺书（Type 1）
                .add("api/PH_Unit_BaseInfo/GetUnitDataPicInfoList", SocietyRoutes::qualityProves)
                .add("api/PH_Unit_BaseInfo/AddUnitDataPicInfo", SocietyRoutes::addQualityProve);
        // 设备按系统计数（GetDeviceCountByType）用 SupervisionRoutes 登记的那个：本单位设备按 parentTypeId 为空的系统分组
    }

    // ------------------------------------------------------------------ 公用

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime parse(String time) {
        try {
            return time == null || time.isEmpty() ? null : LocalDateTime.parse(time, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
    }

    /** 请求的 unitId，没带时用登录用户的单位 */
    static String unitOf(Params params, JsonObject user) {
        return params.get("unitId", Store.str(user, "unitId"));
    }

    static int intOf(JsonObject row, String field, int def) {
        String v = Store.str(row, field);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String text(JsonObject row, String field) {
        String v = Store.str(row, field);
        return v == null ? "" : v;
    }

    /** 单位在 type（1 今天、2 本月、3 本年，首页时间菜单的三项）期内发现的隐患 */
    static List<JsonObject> dangersOf(Store store, String unitId, int type) {
        return store.where(DANGERS, d -> unitId.equals(Store.str(d, "unitId"))
                && SupervisionRoutes.inPeriod(Store.str(d, "StartTime"), type));
    }

    static boolean treated(JsonObject danger) {
        return intOf(danger, "Status", 1) == 3;
    }

    // ------------------------------------------------------------------ 首页

    /** 隐患数：未处理、已处理、总数、平均处理用时（分钟） -> AlarmCountBean */
    static Object alarmCount(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        List<JsonObject> dangers = dangersOf(store, unitOf(params, user), params.getInt("type", 1));
        int done = 0;
        long minutes = 0;
        int timed = 0;
        for (JsonObject d : dangers) {
            if (!treated(d)) {
                continue;
            }
            done++;
            LocalDateTime start = parse(Store.str(d, "StartTime"));
            LocalDateTime end = null;
            for (JsonObject step : store.where(DANGER_STEPS, "RecordID", Store.str(d, "RecordID"))) {
                if (intOf(step, "Status", 0) == 3) {
                    end = parse(Store.str(step, "StartTime"));
                }
            }
            if (start != null && end != null) {
                minutes += Duration.between(start, end).toMinutes();
                timed++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("alarmUnTreated", dangers.size() - done);
        data.addProperty("alarmTreated", done);
        data.addProperty("alarmAllCount", dangers.size());
        data.addProperty("treatedTime", String.valueOf(timed == 0 ? 0 : minutes / timed));
        return Reply.ok(data);
    }

    /** 首页滚动：未处理完的隐患，新的在前（time 不空时只要其后的） -> AlarmInfoBean */
    static Object alarmInfo(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        LocalDateTime after = parse(params.get("time", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.where(DANGERS, "unitId", unitOf(params, user))) {
            LocalDateTime t = parse(Store.str(d, "StartTime"));
            if (!treated(d) && (after == null || (t != null && t.isAfter(after)))) {
                rows.add(d);
            }
        }
        rows.sort(Comparator.comparing((JsonObject d) -> text(d, "StartTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject d : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("alarmTitle", text(d, "RecordTitleName"));
            item.addProperty("time", text(d, "StartTime"));
            item.addProperty("remark", text(d, "PointAddress"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 巡检完成情况：启用的今天的循环点、本月的定期点 -> CollectBean（监管/行业账号看名下单位，交给 SupervisionRoutes） */
    static Object collect(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        if (!"A1001".equals(Store.str(user, "key"))) {
            return SupervisionRoutes.patrolRate(params, store);
        }
        String unitId = unitOf(params, user);
        int dayAll = 0;
        int dayDone = 0;
        int miss = 0;
        int monthAll = 0;
        int monthDone = 0;
        for (JsonObject p : activePoints(store, unitId)) {
            if (!"1".equals(Store.str(p, "TaskStatus"))) {
                continue;                                      // 停用的点不计
            }
            if (intOf(p, "RateType", 1) == 1) {
                dayAll++;
                if (checkedToday(store, p)) {
                    dayDone++;
                } else if (missed(store, p)) {
                    miss++;
                }
            } else {
                monthAll++;
                if (checkedThisMonth(store, p)) {
                    monthDone++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("missNum", miss);
        data.addProperty("totalEndDateNum", dayDone);
        data.addProperty("unBeginDateNum", dayAll - dayDone - miss);
        data.addProperty("totalDateNum", dayAll);
        data.addProperty("totalEndMonthNum", monthDone);
        data.addProperty("unBeginMonthNum", monthAll - monthDone);
        data.addProperty("totalMonthNum", monthAll);
        return Reply.ok(data);
    }

    /** 定时任务，完成与否由记录算出 -> TimingTaskBean */
    static Object timingTasks(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.where(TASKS, "UnitID", unitId)) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"UnitTaskID", "UnitID", "TaskName", "CreateTime"}) {
                item.addProperty(f, text(t, f));
            }
            item.addProperty("SeqNum", intOf(t, "SeqNum", 0));
            item.addProperty("TaskType", intOf(t, "TaskType", 1));
            item.addProperty("PushNum", intOf(t, "PushNum", 0));
            String done = taskDoneTime(store, unitId, t);
            item.addProperty("TaskStatus", done == null ? 0 : 1);
            item.addProperty("AccomplishTime", done == null ? "" : done);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 任务周期的起点：TaskType 1 今天、2 本月、3 本季度、4 本半年、5 本年 */
    static LocalDateTime taskPeriodStart(int taskType) {
        LocalDate today = LocalDate.now();
        switch (taskType) {
            case 1:
                return today.atStartOfDay();
            case 2:
                return today.withDayOfMonth(1).atStartOfDay();
            case 3:
                return today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).atStartOfDay();
            case 4:
                return today.withDayOfMonth(1).withMonth(today.getMonthValue() <= 6 ? 1 : 7).atStartOfDay();
            default:
                return today.withDayOfYear(1).atStartOfDay();
        }
    }

    /**
     * 任务在本周期内完成的时间，没完成为 null。kind：pollingDay 启用的循环点本周期全部巡检过；pollingMonth
     * 启用的定期点本周期全部巡检过；fireTrain 本周期有 type 为 trainType 的培训/演练/例会记录；promise 本周期
     * 上传过安全承诺书（qualityProves Type 1）。
     */
    static String taskDoneTime(Store store, String unitId, JsonObject task) {
        LocalDateTime from = taskPeriodStart(intOf(task, "TaskType", 1));
        String kind = text(task, "kind");
        String latest = null;
        if (kind.startsWith("polling")) {
            int rateType = kind.equals("pollingDay") ? 1 : 2;
            boolean any = false;
            for (JsonObject p : activePoints(store, unitId)) {
                if (intOf(p, "RateType", 1) != rateType || !"1".equals(Store.str(p, "TaskStatus"))) {
                    continue;
                }
                any = true;
                JsonObject last = lastRecord(store, p);
                LocalDateTime t = last == null ? null : parse(Store.str(last, "time"));
                if (t == null || t.isBefore(from)) {
                    return null;
                }
                latest = latest == null || latest.compareTo(t.format(TIME)) < 0 ? t.format(TIME) : latest;
            }
            return any ? latest : null;
        }
        List<JsonObject> rows;
        if (kind.equals("promise")) {
            rows = store.where(QUALITY, row -> unitId.equals(Store.str(row, "UnitID")) && "1".equals(Store.str(row, "Type")));
        } else {
            final String trainType = text(task, "trainType");
            rows = store.where(TRAINS, row -> unitId.equals(Store.str(row, "unitId")) && trainType.equals(Store.str(row, "type")));
        }
        for (JsonObject r : rows) {
            LocalDateTime t = parse(Store.str(r, "CreateTime"));
            if (t != null && !t.isBefore(from) && (latest == null || latest.compareTo(t.format(TIME)) < 0)) {
                latest = t.format(TIME);
            }
        }
        return latest;
    }

    // ------------------------------------------------------------------ 设备

    /** 设备所属系统（类型的 parentTypeId；没有上级时就是类型自己） */
    static JsonObject systemOf(Store store, JsonObject device) {
        JsonObject t = store.first(POINT_TYPES, "pointTypeId", Store.str(device, "deviceTypeId"));
        if (t == null) {
            return null;
        }
        String parent = Store.str(t, "parentTypeId");
        JsonObject sys = parent == null || parent.isEmpty() ? null : store.first(POINT_TYPES, "pointTypeId", parent);
        return sys == null ? t : sys;
    }

    /** 设备状态：1 正常 2 异常 3 离线 */
    static int deviceState(JsonObject device) {
        int s = intOf(device, "deviceState", 1);
        return s == 2 || s == 3 ? s : 1;
    }

    static List<JsonObject> devicesOf(Store store, String unitId) {
        return store.where(DEVICES, row -> unitId.equals(Store.str(row, "unitId")) && row.has("deviceTypeId"));
    }

    /** 单位设备按系统分组（type 2 按状态：在线/异常/离线），带正常/异常/离线数 -> AllTypePollingsiteBean */
    static Object devicesBySystem(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        boolean byState = params.getInt("type", 3) == 2;
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject d : devicesOf(store, unitId)) {
            JsonObject sys = systemOf(store, d);
            String name = byState ? UnitRoutes.stateName(deviceState(d)) : sys == null ? "其他" : text(sys, "pointTypeName");
            JsonObject g = groups.get(name);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("titleName", name);
                g.add("pointsInfo", new JsonArray());
                groups.put(name, g);
                counts.put(name, new int[4]);
            }
            JsonObject p = new JsonObject();
            for (String f : new String[]{"deviceNum", "deviceNumber", "deviceName", "deviceTypeId", "address", "remark",
                    "lastDataTime", "type", "netWorkType"}) {
                p.addProperty(f, text(d, f));
            }
            JsonObject t = store.first(POINT_TYPES, "pointTypeId", Store.str(d, "deviceTypeId"));
            p.addProperty("deviceType", t == null ? "" : text(t, "pointTypeName"));
            p.addProperty("deviceState", deviceState(d));
            p.addProperty("signal", intOf(d, "signal", 0));
            p.addProperty("electric1", intOf(d, "electric1", 0));
            p.addProperty("electric2", intOf(d, "electric2", 0));
            p.add("deviceChilds", new JsonArray());
            g.getAsJsonArray("pointsInfo").add(p);
            counts.get(name)[deviceState(d)]++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : groups.entrySet()) {
            int[] c = counts.get(e.getKey());
            e.getValue().addProperty("normal", String.valueOf(c[1]));
            e.getValue().addProperty("abnormal", String.valueOf(c[2]));
            e.getValue().addProperty("offLine", String.valueOf(c[3]));
            list.add(e.getValue());
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ 巡检打卡

    static List<JsonObject> activePoints(Store store, String unitId) {
        return store.where(POINTS, "unitId", unitId);
    }

    static List<JsonObject> recordsOf(Store store, JsonObject point) {
        List<JsonObject> rows = store.where(RECORDS, "PointID", Store.str(point, "PointID"));
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "time")));
        return rows;
    }

    static JsonObject lastRecord(Store store, JsonObject point) {
        List<JsonObject> rows = recordsOf(store, point);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    static int checksSince(Store store, JsonObject point, String prefix) {
        int n = 0;
        for (JsonObject r : recordsOf(store, point)) {
            n += text(r, "time").startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    static boolean checkedToday(Store store, JsonObject point) {
        return checksSince(store, point, LocalDate.now().format(DAY)) > 0;
    }

    static boolean checkedThisMonth(Store store, JsonObject point) {
        return checksSince(store, point, LocalDate.now().format(MONTH)) > 0;
    }

    /** 循环点下次到期：最近一次巡检 + 间隔；今天还没巡检则今天零点即到期 */
    static LocalDateTime nextDue(Store store, JsonObject point) {
        JsonObject last = lastRecord(store, point);
        LocalDateTime lastTime = last == null ? null : parse(Store.str(last, "time"));
        LocalDateTime midnight = LocalDate.now().atStartOfDay();
        if (lastTime == null || lastTime.isBefore(midnight)) {
            return midnight;
        }
        return lastTime.plusMinutes(intOf(point, "Interval", 60));
    }

    /** 漏检：今天没巡检，且到期已超过一个间隔 */
    static boolean missed(Store store, JsonObject point) {
        return !checkedToday(store, point)
                && nextDue(store, point).plusMinutes(intOf(point, "Interval", 60)).isBefore(LocalDateTime.now());
    }

    /** 由该点巡检生成的隐患还没处理完时为异常（2），否则正常（1） */
    static int pointStatus(Store store, JsonObject point) {
        for (JsonObject d : store.where(DANGERS, "PointID", Store.str(point, "PointID"))) {
            if (!treated(d)) {
                return 2;
            }
        }
        return 1;
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** 启用的巡检点按巡检频率分组，带今天的次数和下次到期时间 -> PollintBean */
    static Object polling(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        JsonArray loop = new JsonArray();
        JsonArray monthly = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        for (JsonObject p : activePoints(store, unitId)) {
            if (!"1".equals(Store.str(p, "TaskStatus"))) {
                continue;
            }
            int rateType = intOf(p, "RateType", 1);
            JsonObject item = new JsonObject();
            item.addProperty("pointID", text(p, "PointID"));
            item.addProperty("pointName", text(p, "PointName"));
            item.addProperty("pointTypeID", text(p, "PointTypeID"));
            item.addProperty("pointTypeName", text(p, "PointTypeName"));
            item.addProperty("address", text(p, "PointAddress"));
            item.addProperty("num", checksSince(store, p, today.format(DAY)));
            item.addProperty("timeNow", millis(now));
            item.addProperty("pointStatus", pointStatus(store, p));
            item.addProperty("rateType", rateType);
            item.addProperty("interval", intOf(p, "Interval", 0));
            if (rateType == 1) {
                LocalDateTime next = nextDue(store, p);
                item.addProperty("timeNext", millis(next));
                item.addProperty("timeNextStr", next.format(TIME));
                item.addProperty("residueTime", "");
                item.addProperty("pollingState", 0);
                loop.add(item);
            } else {
                item.addProperty("timeNext", 0);
                item.addProperty("timeNextStr", "");
                item.addProperty("residueTime", String.valueOf(today.lengthOfMonth() - today.getDayOfMonth() + 1));
                item.addProperty("pollingState", checkedThisMonth(store, p) ? 1 : 0);
                monthly.add(item);
            }
        }
        JsonArray list = new JsonArray();
        if (loop.size() > 0) {
            list.add(group(1, "循环巡检点", loop));
        }
        if (monthly.size() > 0) {
            list.add(group(2, "定期巡检点", monthly));
        }
        return Reply.ok(list);
    }

    private static JsonObject group(int type, String name, JsonArray points) {
        JsonObject g = new JsonObject();
        g.addProperty("pointRateType", type);
        g.addProperty("pointRateTypeName", name);
        g.add("pointSiteInfo", points);
        return g;
    }

    static JsonObject point(Store store, String pointId) {
        JsonObject p = pointId == null ? null : store.first(POINTS, "PointID", pointId);
        if (p == null) {
            throw Reply.error(1, "巡检点不存在");
        }
        return p;
    }

    /** 一个巡检点（扫码/NFC 读到的 ID） -> PolingSiteBean */
    static Object pointInfo(Params params, Store store) {
        Session.user(params, store);
        JsonObject p = point(store, params.get("PointID"));
        JsonObject data = new JsonObject();
        for (String f : new String[]{"DeviceID", "ENames", "PointAddress", "PointName", "PointTypeID",
                "PointTypeName", "TaskStatus", "AgentIDs", "BuildingID", "FloorID"}) {
            data.addProperty(f, text(p, f));
        }
        // 记录里的间隔是分钟，App 按小时显示和编辑
        int interval = intOf(p, "Interval", 0);
        data.addProperty("Interval", interval == 0 ? "" : String.valueOf(interval / 60));
        data.addProperty("PointDevice", deviceNames(store, p));
        data.addProperty("RateType", intOf(p, "RateType", 1));
        data.addProperty("pollingState", intOf(p, "RateType", 1) == 2 && checkedThisMonth(store, p) ? 1 : 0);
        return Reply.ok(data);
    }

    static String deviceNames(Store store, JsonObject point) {
        StringBuilder sb = new StringBuilder();
        for (String id : text(point, "DeviceID").split(",")) {
            JsonObject d = id.trim().isEmpty() ? null : store.first(DEVICES, "deviceNum", id.trim());
            if (d != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(text(d, "deviceName"));
            }
        }
        return sb.toString();
    }

    /** 上传的照片：字节记下以便按路径取回（Documents/ 开头的路径 App 从图片服务器取），回逗号分隔的路径 */
    static String fileNames(Params params, Store store, String dir) {
        StringBuilder sb = new StringBuilder();
        for (Params.Part part : params.files()) {
            sb.append(sb.length() == 0 ? "" : ",").append(MyRoutes.keep(store, "Documents/Upload/" + dir + "/" + part.fileName, part));
        }
        return sb.toString();
    }

    /**
     * 巡检结果：state 1 正常 / 2 异常（remark 为异常信息，alarmTypeName 为自填部分，alarmState 1 已当场解决
     * 2 已上报 4 已报 119，照片为 file 段）。异常时新增一条隐患及其处理过程 -> BaseBean
     */
    static Object addPolling(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject p = point(store, params.get("pointID"));
        String unitId = unitOf(params, user);
        if (!unitId.equals(Store.str(p, "unitId"))) {
            throw Reply.error(1, "巡检点不属于本单位");
        }
        if (!"1".equals(Store.str(p, "TaskStatus"))) {
            throw Reply.error(1, "请选择正常巡检点");
        }
        int state = params.getInt("state", 1);
        if (state != 1 && state != 2) {
            throw Reply.error(1, "巡检状态不正确");
        }
        int alarmState = params.getInt("alarmState", 2);
        String remark = params.get("remark", "");
        if (state == 2 && remark.isEmpty() && alarmState != 4) {
            throw Reply.error(1, "异常信息不可为空");
        }
        String time = now();
        String files = fileNames(params, store, "Polling");
        JsonObject record = new JsonObject();
        record.addProperty("RecordID", newId("PR"));
        record.addProperty("PointID", text(p, "PointID"));
        record.addProperty("unitId", unitId);
        record.addProperty("userId", Store.str(user, "userId"));
        record.addProperty("EName", Store.str(user, "name"));
        record.addProperty("state", state);
        record.addProperty("time", time);
        record.addProperty("remark", remark);
        record.addProperty("alarmTypeName", params.get("alarmTypeName", ""));
        record.addProperty("alarmState", state == 2 ? alarmState : 0);
        record.addProperty("files", files);
        store.add(RECORDS, record);
        if (state == 2) {
            JsonObject danger = new JsonObject();
            String recordId = newId("R");
            danger.addProperty("RecordID", recordId);
            danger.addProperty("unitId", unitId);
            danger.addProperty("RecordLV", "一般");
            danger.addProperty("RecordTitleName", text(p, "PointName") + "：" + (remark.isEmpty() ? "报警" : remark));
            danger.addProperty("PointID", text(p, "PointID"));
            danger.addProperty("deviceNum", "");
            danger.addProperty("Status", alarmState == 1 ? 3 : 1);
            danger.addProperty("StartTime", time);
            JsonObject type = store.first(ALARM_TYPES, "alarmTypeId", "A01");
            danger.addProperty("AlertTypeID", type == null ? "" : text(type, "alarmTypeId"));
            danger.addProperty("AlertTypeName", type == null ? "" : text(type, "alarmTypeName"));
            danger.addProperty("PointAddress", text(p, "PointAddress"));
            danger.addProperty("PointTypeID", text(p, "PointTypeID"));
            store.add(DANGERS, danger);
            addStep(store, recordId, "发现隐患", remark, time, files, 1, user);
            if (alarmState == 1) {
                addStep(store, recordId, "已处理", "当场解决", time, "", 3, user);
            } else if (alarmState == 4) {
                addStep(store, recordId, "已报警", "已拨打 119", time, "", 2, user);
            }
        }
        return Reply.ok("提交成功", null);
    }

    static void addStep(Store store, String recordId, String name, String content, String time, String files,
                        int status, JsonObject user) {
        JsonObject step = new JsonObject();
        step.addProperty("RecordID", recordId);
        step.addProperty("RecordName", name);
        step.addProperty("DetailsContent", content);
        step.addProperty("StartTime", time);
        step.addProperty("FileNames", files);
        step.addProperty("Status", status);
        step.addProperty("EName", Store.str(user, "name"));
        store.add(DANGER_STEPS, step);
    }

    /** 某类巡检点的异常模板 -> AlarmTemBean */
    static Object templates(Params params, Store store) {
        Session.user(params, store);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.where(TEMPLATES, "pointTypeId", params.get("pointTypeId", ""))) {
            JsonObject item = new JsonObject();
            item.addProperty("AlarmTypeId", text(t, "AlarmTypeId"));
            item.addProperty("AlarmTypeName", text(t, "AlarmTypeName"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ 汇总与巡检点管理

    /** 各巡检人员负责点的完成情况：type 1 今天（循环点）、2 本月（定期点） -> PollingConditionBean */
    static Object pollingCondition(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        int type = params.getInt("type", 1);
        String prefix = LocalDate.now().format(type == 1 ? DAY : MONTH);
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : activePoints(store, unitId)) {
            if (intOf(p, "RateType", 1) == type && "1".equals(Store.str(p, "TaskStatus"))) {
                points.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : store.where(Users.TABLE, "unitId", unitId)) {
            String name = text(u, "name");
            int all = 0;
            int finished = 0;
            int normal = 0;
            int abnormal = 0;
            int polls = 0;
            int miss = 0;
            for (JsonObject p : points) {
                if (!java.util.Arrays.asList(text(p, "ENames").split(",")).contains(name)) {
                    continue;
                }
                all++;
                boolean done = false;
                for (JsonObject r : recordsOf(store, p)) {
                    if (text(r, "time").startsWith(prefix) && text(u, "userId").equals(text(r, "userId"))) {
                        polls++;
                        done = true;
                        if (intOf(r, "state", 1) == 1) {
                            normal++;
                        } else {
                            abnormal++;
                        }
                    }
                }
                finished += done ? 1 : 0;
                miss += !done && type == 1 && missed(store, p) ? 1 : 0;
            }
            if (all == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("EName", name);
            item.addProperty("ImgPath", "");
            item.addProperty("MobileNum", text(u, "phone"));
            item.addProperty("AllNum", all);
            item.addProperty("NormalNum", normal);
            item.addProperty("FinishNum", finished);
            item.addProperty("AbnormalNum", abnormal);
            item.addProperty("MissNum", miss);
            item.addProperty("AllPollingNum", polls);
            item.addProperty("NoFinishNum", all - finished);
            list.add(item);
        }
        return Reply.ok(list);
    }

    static String buildingName(Store store, String buildId) {
        JsonObject b = store.first(BUILDINGS, "BuildingID", buildId);
        return b == null ? buildId : text(b, "BuildingName");
    }

    /** 按建筑统计巡检点（正常/异常） -> PollingSiteBean1 */
    static Object pointsByBuilding(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        int day = 0;
        int month = 0;
        Map<String, int[]> byBuilding = new LinkedHashMap<>();
        for (JsonObject p : activePoints(store, unitId)) {
            if (intOf(p, "RateType", 1) == 1) {
                day++;
            } else {
                month++;
            }
            int[] c = byBuilding.computeIfAbsent(text(p, "buildId"), k -> new int[2]);
            c[pointStatus(store, p) == 2 ? 1 : 0]++;
        }
        JsonArray buildings = new JsonArray();
        for (Map.Entry<String, int[]> e : byBuilding.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("buildId", e.getKey());
            b.addProperty("buildName", buildingName(store, e.getKey()));
            b.addProperty("normal", e.getValue()[0]);
            b.addProperty("abnormal", e.getValue()[1]);
            buildings.add(b);
        }
        JsonObject data = new JsonObject();
        data.addProperty("dayPointNum", day);
        data.addProperty("monthPointNum", month);
        data.add("buildingPointInfo", buildings);
        return Reply.ok(data);
    }

    /** 一栋建筑的巡检点，按分组（groupName）列出 -> PollingSiteBean2 */
    static Object pointsOfBuilding(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        String buildId = params.get("buildId", "");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject p : activePoints(store, unitId)) {
            if (!buildId.equals(Store.str(p, "buildId"))) {
                continue;
            }
            String name = text(p, "groupName").isEmpty() ? "巡检点" : text(p, "groupName");
            JsonObject g = groups.get(name);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("titleName", name);
                g.add("pointInfos", new JsonArray());
                groups.put(name, g);
                counts.put(name, new int[2]);
            }
            boolean abnormal = pointStatus(store, p) == 2;
            counts.get(name)[abnormal ? 1 : 0]++;
            JsonObject item = new JsonObject();
            item.addProperty("pointID", text(p, "PointID"));
            item.addProperty("pointName", text(p, "PointName"));
            item.addProperty("pointTypeID", text(p, "PointTypeID"));
            item.addProperty("pointStatus", abnormal ? 1 : 0);
            item.addProperty("rateType", String.valueOf(intOf(p, "RateType", 1)));
            g.getAsJsonArray("pointInfos").add(item);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : groups.entrySet()) {
            e.getValue().addProperty("normal", String.valueOf(counts.get(e.getKey())[0]));
            e.getValue().addProperty("abnormal", String.valueOf(counts.get(e.getKey())[1]));
            list.add(e.getValue());
        }
        return Reply.ok(list);
    }

    /** 删除巡检点（连同其巡检记录） -> BaseBean */
    static Object deletePoint(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject p = point(store, params.get("PointID"));
        if (!text(user, "unitId").equals(Store.str(p, "unitId"))) {
            throw Reply.error(1, "无权删除该巡检点");
        }
        store.remove(POINTS, p);
        final String id = text(p, "PointID");
        store.removeWhere(RECORDS, r -> id.equals(Store.str(r, "PointID")));
        return Reply.ok("删除成功", null);
    }

    /** 巡检点类型 -> PolingSiteTypeBean */
    static Object pointSiteTypes(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> rows = store.list(SITE_TYPES);
        rows.sort(Comparator.comparingInt((JsonObject t) -> intOf(t, "SeqNum", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("polingSiteTypeId", text(t, "typeId"));
            item.addProperty("polingSiteType", text(t, "typeName"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 本单位里该类巡检点可关联的设备（类型的 deviceTypeIds） -> AssociatedEquipmentDataBean */
    static Object devicesOfPointType(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject type = store.first(SITE_TYPES, "typeId", params.get("pointTypeID", ""));
        List<String> deviceTypes = java.util.Arrays.asList(type == null ? new String[0] : text(type, "deviceTypeIds").split(","));
        JsonArray list = new JsonArray();
        for (JsonObject d : devicesOf(store, text(user, "unitId"))) {
            if (deviceTypes.contains(text(d, "deviceTypeId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("DeviceID", text(d, "deviceNum"));
                item.addProperty("DeviceName", text(d, "deviceName"));
                list.add(item);
            }
        }
        JsonObject reply = Reply.ok(list);
        reply.addProperty("DataCount", list.size());
        reply.addProperty("PageCount", 1);
        return reply;
    }

    /**
     * 新增（pointID 为空）或修改巡检点：rate 1 日检（intervalTime 为小时）/ 2 月检；重点部位关联 floorId，
     * 其他类型关联 deviceNum；eid 为负责人（逗号分隔）。新增时 msg 为新巡检点的 ID（App 拿去写 NFC） -> AccountsBean
     */
    static Object savePoint(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", text(user, "unitId"));
        String name = params.get("pointName", "").trim();
        JsonObject type = store.first(SITE_TYPES, "typeId", params.get("pointTypeID", ""));
        int rate = params.getInt("rate", 0);
        int hours = params.getInt("intervalTime", 0);
        String eid = params.get("eid", "");
        if (name.isEmpty()) {
            throw Reply.error(1, "请输入巡检点名称");
        }
        if (type == null) {
            throw Reply.error(1, "请选择巡检点类型");
        }
        if (rate != 1 && rate != 2) {
            throw Reply.error(1, "请选择巡检类型");
        }
        if (rate == 1 && hours <= 0) {
            throw Reply.error(1, "请选择巡检频率");
        }
        if (eid.isEmpty()) {
            throw Reply.error(1, "请选择负责人");
        }
        String buildId;
        String floorId = "";
        String deviceId = "";
        if (KEY_PART.equals(text(type, "typeName"))) {
            JsonObject floor = store.first(UnitRoutes.FLOORS, "floorId", params.get("floorId", ""));
            if (floor == null) {
                throw Reply.error(1, "请选择建筑物重点部位信息");
            }
            floorId = text(floor, "floorId");
            buildId = text(floor, "buildId");
        } else {
            JsonObject device = store.first(DEVICES, "deviceNum", params.get("deviceNum", ""));
            if (device == null || !unitId.equals(Store.str(device, "unitId"))) {
                throw Reply.error(1, "关联设备信息不能为空");
            }
            deviceId = text(device, "deviceNum");
            buildId = text(device, "buildId");
        }
        String pointId = params.get("pointID", "");
        JsonObject p;
        if (pointId.isEmpty()) {
            p = new JsonObject();
            pointId = ("XJ" + unitId.replaceAll("\\D", "") + System.nanoTime() + "00000000000000000000").substring(0, 20);
            p.addProperty("PointID", pointId);
            p.addProperty("unitId", unitId);
            p.addProperty("TaskStatus", "1");
            store.add(POINTS, p);
        } else {
            p = point(store, pointId);
            if (!unitId.equals(Store.str(p, "unitId"))) {
                throw Reply.error(1, "无权修改该巡检点");
            }
        }
        p.addProperty("buildId", buildId);
        p.addProperty("BuildingID", buildId);
        p.addProperty("FloorID", floorId);
        p.addProperty("groupName", text(type, "typeName"));
        p.addProperty("PointName", name);
        p.addProperty("PointTypeID", text(type, "typeId"));
        p.addProperty("PointTypeName", text(type, "typeName"));
        p.addProperty("PointAddress", params.get("address", ""));
        p.addProperty("RateType", rate);
        p.addProperty("Interval", rate == 1 ? hours * 60 : 0);
        p.addProperty("AgentIDs", eid);
        p.addProperty("ENames", employeeNames(store, eid));
        p.addProperty("DeviceID", deviceId);
        return Reply.ok(pointId, null);
    }

    /** 一个巡检点今天（定期点为本月）各负责人的巡检情况 -> TodayPollingBean */
    static Object pointTodayByPerson(Params params, Store store) {
        Session.user(params, store);
        JsonObject p = point(store, params.get("PointID"));
        int rateType = intOf(p, "RateType", 1);
        String prefix = LocalDate.now().format(rateType == 1 ? DAY : MONTH);
        JsonArray list = new JsonArray();
        for (String name : text(p, "ENames").split(",")) {
            JsonObject u = name.trim().isEmpty() ? null : store.first(Users.TABLE, "name", name.trim());
            if (u == null) {
                continue;
            }
            int normal = 0;
            int abnormal = 0;
            for (JsonObject r : recordsOf(store, p)) {
                if (text(r, "time").startsWith(prefix) && text(u, "userId").equals(text(r, "userId"))) {
                    normal += intOf(r, "state", 1) == 1 ? 1 : 0;
                    abnormal += intOf(r, "state", 1) == 1 ? 0 : 1;
                }
            }
            boolean done = normal + abnormal > 0;
            JsonObject item = new JsonObject();
            item.addProperty("EName", text(u, "name"));
            item.addProperty("ImgPath", "");
            item.addProperty("MobileNum", text(u, "phone"));
            item.addProperty("AllNum", 1);
            item.addProperty("NormalNum", normal);
            item.addProperty("FinishNum", done ? 1 : 0);
            item.addProperty("AbnormalNum", abnormal);
            item.addProperty("MissNum", !done && rateType == 1 && missed(store, p) ? 1 : 0);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * 登录人员是否有某项权限：N1101 写巡检点 NFC，单位的安全责任人（employees rank 1）或被授予 NFC 权限
     * （nfcRole 1）的人员才有；别的权限键一律没有 -> GetRightByActionKeyBean
     */
    static Object right(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject me = store.first(MyRoutes.EMPLOYEES, "eid", text(user, "eid"));
        boolean has = "N1101".equals(params.get("ActionKey", ""))
                && me != null && (intOf(me, "rank", 9) == 1 || intOf(me, "nfcRole", 0) == 1);
        return Reply.ok(has);
    }

    // ------------------------------------------------------------------ 处理隐患

    /**
     * 隐患反馈：pointStatus 1 已恢复正常 / 2 仍异常；alarmState 1 已解决、2 已上报、4 已报 119；
     * remark 为异常信息，照片为 file 段。记下处理过程并改隐患状态 -> BaseBean
     */
    static Object addFeedBack(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String recordId = params.get("alarmId", "");
        JsonObject danger = store.first(DANGERS, "RecordID", recordId);
        if (danger == null) {
            throw Reply.error(1, "隐患不存在");
        }
        if (treated(danger)) {
            throw Reply.error(1, "该隐患已处理");
        }
        int pointStatus = params.getInt("pointStatus", 1);
        int alarmState = params.getInt("alarmState", 1);
        String remark = params.get("remark", "");
        if (pointStatus == 2 && remark.isEmpty() && alarmState != 4) {
            throw Reply.error(1, "异常信息不可为空");
        }
        String files = fileNames(params, store, "Alarm");
        String time = now();
        if (pointStatus == 1 || alarmState == 1) {
            addStep(store, recordId, "已处理", pointStatus == 1 ? "已恢复正常" : remark, time, files, 3, user);
            danger.addProperty("Status", 3);
        } else if (alarmState == 4) {
            addStep(store, recordId, "已报警", remark.isEmpty() ? "已拨打 119" : remark, time, files, 2, user);
            danger.addProperty("Status", 2);
        } else {
            addStep(store, recordId, "已上报", remark, time, files, 2, user);
            danger.addProperty("Status", 2);
        }
        return Reply.ok("提交成功", null);
    }

    // ------------------------------------------------------------------ 培训、演练、例会

    /** 某类培训/演练/例会，新的在前 -> FireDrillBean */
    static Object trains(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        String type = params.get("type", "1");
        List<JsonObject> rows = store.where(TRAINS, r -> unitId.equals(Store.str(r, "unitId")) && type.equals(Store.str(r, "type")));
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "CreateTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("trainId", text(r, "FireTrainId"));
            item.addProperty("trainTitle", trainTitle(r));
            item.addProperty("fireTrainTime", text(r, "fireTrainTime").isEmpty() ? text(r, "CreateTime") : text(r, "fireTrainTime"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 没填标题的培训/演练以类别和日期为题 */
    static String trainTitle(JsonObject r) {
        if (!text(r, "Title").isEmpty()) {
            return text(r, "Title");
        }
        String kind = "2".equals(text(r, "type")) ? "消防演练" : "3".equals(text(r, "type")) ? "安全例会" : "消防培训";
        return kind + " " + text(r, "CreateTime").substring(0, Math.min(10, text(r, "CreateTime").length()));
    }

    static JsonObject train(Store store, String id) {
        JsonObject r = id == null ? null : store.first(TRAINS, "FireTrainId", id);
        if (r == null) {
            throw Reply.error(1, "记录不存在");
        }
        return r;
    }

    /** 内容与照片 -> FireDrillInfoBean */
    static Object trainDetail(Params params, Store store) {
        Session.user(params, store);
        JsonObject r = train(store, params.get("trainId"));
        JsonObject data = new JsonObject();
        data.addProperty("trainContent", text(r, "content"));
        JsonArray urls = new JsonArray();
        for (String f : text(r, "files").split(",")) {
            if (!f.trim().isEmpty()) {
                urls.add(f.trim());
            }
        }
        data.add("trainUrlList", urls);
        return Reply.ok(data);
    }

    /**
     * 新增培训/演练（content、type、Title 与 file 段）或例会（另有 fireTrainTime、fireTrainAddr、fireTrainAgents，
     * 照片为先上传得到的 fileIDs） -> BaseBean
     */
    static Object addTrain(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        String type = params.get("type", "1");
        String content = params.get("content", "").trim();
        String title = params.get("Title", "").trim();
        if (content.isEmpty()) {
            throw Reply.error(1, "内容不能为空");
        }
        if ("3".equals(type) && title.isEmpty()) {
            throw Reply.error(1, "请输入安全例会标题");
        }
        StringBuilder files = new StringBuilder(fileNames(params, store, "FireTrain"));
        for (String id : params.get("fileIDs", "").split(",")) {
            JsonObject f = id.trim().isEmpty() ? null : store.first(TRAIN_FILES, "FileID", id.trim());
            if (f != null) {
                files.append(files.length() == 0 ? "" : ",").append(text(f, "FilePath"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("FireTrainId", newId("FT"));
        r.addProperty("unitId", unitId);
        r.addProperty("type", type);
        r.addProperty("Title", title);
        r.addProperty("content", content);
        r.addProperty("CreateTime", now());
        r.addProperty("fireTrainTime", params.get("fireTrainTime", ""));
        r.addProperty("fireTrainAddr", params.get("fireTrainAddr", ""));
        r.addProperty("fireTrainAgents", params.get("fireTrainAgents", ""));
        r.addProperty("files", files.toString());
        r.addProperty("reported", false);
        r.addProperty("userId", text(user, "userId"));
        store.add(TRAINS, r);
        return Reply.ok("提交成功", null);
    }

    /** 先传一张例会照片，data 为文件 ID -> Bean */
    static Object uploadTrainFile(Params params, Store store) {
        Session.user(params, store);
        Params.Part part = params.file("file");
        if (part == null) {
            throw Reply.error(1, "请选择文件");
        }
        JsonObject f = new JsonObject();
        String id = newId("TF");
        f.addProperty("FileID", id);
        f.addProperty("FilePath", MyRoutes.keep(store, "/Upload/FireTrain/" + part.fileName, part));
        f.addProperty("size", part.data.length);
        store.add(TRAIN_FILES, f);
        return Reply.ok("上传成功", id);
    }

    /** 例会上报给监管单位 -> BaseBean */
    static Object reportTrain(Params params, Store store) {
        Session.user(params, store);
        JsonObject r = train(store, params.get("FireTrainId"));
        if (r.has("reported") && r.get("reported").getAsBoolean()) {
            throw Reply.error(1, "该例会已上报");
        }
        r.addProperty("reported", true);
        r.addProperty("reportTime", now());
        return Reply.ok("上报成功", null);
    }

    // ------------------------------------------------------------------ 火灾危险源

    /** 单位的危险源，按 page（从 1 起）/pagesize 分页，新的在前 -> FireSourceListBean */
    static Object fireSources(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        List<JsonObject> rows = store.where(FIRE_SOURCES, "UnitID", unitId);
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "CreateTime")).reversed());
        int page = Math.max(1, params.getInt("page", 1));
        int size = Math.max(1, params.getInt("pagesize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject r = rows.get(i);
            JsonObject item = new JsonObject();
            for (String f : new String[]{"HazardID", "Name", "TypeID", "UnitID", "AgentID", "StartTime", "EndTime", "Content"}) {
                item.addProperty(f, text(r, f));
            }
            JsonObject t = store.first(FIRE_SOURCE_TYPES, "TypeID", text(r, "TypeID"));
            item.addProperty("TypeName", t == null ? "" : text(t, "Name"));
            item.addProperty("EName", employeeNames(store, text(r, "AgentID")));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 负责人（eid 逗号分隔）：人员选择页给的单位人员 employees */
    static List<JsonObject> employeesOf(Store store, String eids) {
        List<JsonObject> out = new ArrayList<>();
        for (String eid : eids.split(",")) {
            JsonObject u = eid.trim().isEmpty() ? null : store.first(MyRoutes.EMPLOYEES, "eid", eid.trim());
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** 负责人（eid 逗号分隔）的姓名 */
    static String employeeNames(Store store, String eids) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject u : employeesOf(store, eids)) {
            sb.append(sb.length() == 0 ? "" : ",").append(text(u, "username"));
        }
        return sb.toString();
    }

    /** 危险源类型 -> FireSourceTypeListBean */
    static Object fireSourceTypes(Params params, Store store) {
        Session.user(params, store);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.list(FIRE_SOURCE_TYPES)) {
            JsonObject item = new JsonObject();
            item.addProperty("SeqNum", intOf(t, "SeqNum", 0));
            item.addProperty("TypeID", text(t, "TypeID"));
            item.addProperty("Name", text(t, "Name"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 新增危险源（带 HazardID 时修改） -> BaseBean */
    static Object saveFireSource(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String name = params.get("Name", "").trim();
        String typeId = params.get("TypeID", "");
        String start = params.get("StartTime", "");
        String end = params.get("EndTime", "");
        if (name.isEmpty()) {
            throw Reply.error(1, "请输入危险源名称");
        }
        if (store.first(FIRE_SOURCE_TYPES, "TypeID", typeId) == null) {
            throw Reply.error(1, "请选择危险源类型");
        }
        if (params.get("EID", "").isEmpty()) {
            throw Reply.error(1, "请选择负责人");
        }
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) >= 0) {
            throw Reply.error(1, "开始时间不可大于或等于结束时间");
        }
        JsonObject r = params.has("HazardID") ? store.first(FIRE_SOURCES, "HazardID", params.get("HazardID")) : null;
        if (r == null) {
            r = new JsonObject();
            r.addProperty("HazardID", newId("HS"));
            r.addProperty("CreateTime", now());
            store.add(FIRE_SOURCES, r);
        }
        r.addProperty("UnitID", params.get("UnitID", text(user, "unitId")));
        r.addProperty("Name", name);
        r.addProperty("TypeID", typeId);
        r.addProperty("AgentID", params.get("EID", ""));
        r.addProperty("StartTime", start);
        r.addProperty("EndTime", end);
        r.addProperty("Content", params.get("Content", ""));
        return Reply.ok("添加成功", null);
    }

    // ------------------------------------------------------------------ 安全出口与消防通道

    /** 单位的安全出口/消防通道（nowPage 从 1 起，每页 20） -> SafeExitListBean */
    static Object safeExits(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        List<JsonObject> rows = store.where(SAFE_EXITS, "UnitID", unitId);
        int page = Math.max(1, params.getInt("nowPage", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < rows.size() && i < page * 20; i++) {
            JsonObject r = rows.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("SeqNum", i + 1);
            for (String f : new String[]{"EntranceID", "EntranceName", "DeviceIDs", "HeadEIDs", "UnitID", "CreateTime"}) {
                item.addProperty(f, text(r, f));
            }
            StringBuilder names = new StringBuilder();
            for (String id : text(r, "DeviceIDs").split(",")) {
                JsonObject d = id.trim().isEmpty() ? null : store.first(DEVICES, "deviceNum", id.trim());
                names.append(names.length() == 0 ? "" : ",").append(d == null ? id.trim() : text(d, "deviceName"));
            }
            item.addProperty("DeviceNames", names.toString());
            item.addProperty("HeadENames", employeeNames(store, text(r, "HeadEIDs")));
            item.addProperty("Type", intOf(r, "Type", 1));
            list.add(item);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ 资质证明与安全承诺书

    /** 某类图片资料 -> QualityProveListBean */
    static Object qualityProves(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = unitOf(params, user);
        String type = params.get("type", "2");
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonObject r : store.where(QUALITY, row -> unitId.equals(Store.str(row, "UnitID")) && type.equals(Store.str(row, "Type")))) {
            JsonObject item = new JsonObject();
            item.addProperty("SeqNum", ++n);
            for (String f : new String[]{"DataPicID", "UnitID", "FileID", "FilePath", "CreateTime"}) {
                item.addProperty(f, text(r, f));
            }
            item.addProperty("Type", intOf(r, "Type", 2));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** 上传一张资质证明/承诺书（file 段） -> BaseBean */
    static Object addQualityProve(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        Params.Part part = params.file("file");
        if (part == null) {
            throw Reply.error(1, "请选择图片");
        }
        String type = params.get("Type", "");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw Reply.error(1, "资料类型不正确");
        }
        JsonObject r = new JsonObject();
        String fileId = newId("QF");
        r.addProperty("DataPicID", newId("QP"));
        r.addProperty("UnitID", params.get("UnitID", text(user, "unitId")));
        r.addProperty("FileID", fileId);
        r.addProperty("FilePath", MyRoutes.keep(store, "/Upload/UnitData/" + fileId + "_" + part.fileName, part));
        r.addProperty("Type", type);
        r.addProperty("CreateTime", now());
        store.add(QUALITY, r);
        return Reply.ok("上传成功", null);
    }
}
