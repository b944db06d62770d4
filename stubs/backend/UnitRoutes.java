/*
 * Registers request paths on a Router, each bound to a handler that takes Params and Store. Every
 * handler first calls Session.user, then reads or changes JsonObject rows in named Store tables,
 * and either returns Reply.ok or Reply.fail or throws Reply.error. Because add skips a path that
 * is already registered, the first handler registered for a shared path is the one used. Device
 * commands such as breaker switching, muting, reset and line switching only change fields on the
 * stored rows, and several of them also append a row to deviceOperations.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: 单位、设备与记录，各角色共用。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * 表：units（共用）+ unitInfo（单位的类别、等级、责任人、上级监管/行业单位）、unitTypes、follows（关注）、
 * pointTypes（设备类型，parentTypeId 为所属系统）、devices、buildings、floors、dangers（隐患，Status 1 未处理
 * 2 处理中 3 已处理）、dangerSteps（处理过程）、eleReadings（组合式电气火灾各相读数）、lines 与 lineSensors（电气火灾
 * 探测器的线路及其传感器）、mdLines 与 mdReadings（智能空开分路及其读数）；巡检汇总读 pollingPoints、pollingRecords。
 */
public final class UnitRoutes {

    static final String UNITS = "units";
    static final String UNIT_INFO = "unitInfo";
    static final String UNIT_TYPES = "unitTypes";
    static final String FOLLOWS = "follows";
    static final String DEVICES = "devices";
    static final String POINT_TYPES = "pointTypes";
    static final String BUILDINGS = "buildings";
    static final String FLOORS = "floors";
    static final String DANGERS = "dangers";
    static final String DANGER_STEPS = "dangerSteps";
    static final String ALARM_TYPES = "alarmTypes";

    private UnitRoutes() {
    }

    public static void register(Router router) {
        // 单位列表与单位详情
        add(router, "api/PH_Unit_BaseInfo/GetUnitTypeListByParentID", UnitRoutes::unitTypes);
        add(router, "api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitIDAndType", UnitRoutes::unitsOfType);
        add(router, "api/PH_Unit_BaseInfo/GetChildUnitByUnitIDSearch", UnitRoutes::searchUnits);
        add(router, "api/PH_Unit_BaseInfo/GetChildUnitTroubleRankByUnitID", UnitRoutes::unitsByDangers);
        add(router, "api/PH_Unit_BaseInfo/GetCityUniListByUnitIDAndCityID", UnitRoutes::unitsOfRegion);
        add(router, "api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitID", UnitRoutes::unitsWithDevices);
        add(router, "api/PH_Unit_BaseInfo/getUnitDetailInfoByUnitID", UnitRoutes::unitDetail);
        add(router, "api/PH_Unit_AgentFollowUnit/AddAgentFollowUnitInfo", UnitRoutes::follow);
        add(router, "api/PH_Unit_AgentFollowUnit/DelAgentFollowUnitInfo", UnitRoutes::unfollow);
        add(router, "api/PH_Unit_AgentFollowUnit/GetFollowUnitRecordInfoByAgentID", UnitRoutes::followed);
        add(router, "api/PH_Alerts_Records/GetAlertsRecordsByCategory", UnitRoutes::dangerTypes);
        add(router, "api/PH_Inspection_Detail/GetChildUnitBySearchInfo", UnitRoutes::unitsByPatrol);
        add(router, "api/PH_Inspection_Detail/GetChildUnitByUnitIDTypeSearch", UnitRoutes::nineUnitsBySelfCheck);
        add(router, "api/PH_Unit_BaseInfo/GetCityUnitCount", UnitRoutes::regionCounts);
        // 单位设备：按类型/状态/建筑，火灾报警主机下的设备
        add(router, "api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitID", UnitRoutes::buildingCounts);
        add(router, "api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndType", UnitRoutes::buildingCounts);
        add(router, "api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndDevice", UnitRoutes::buildingCounts);
        add(router, "api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndDeviceType", UnitRoutes::buildingCounts);
        add(router, "api/PH_Build_Device/GetDeviceInfoByUnitAndType", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetDeviceInfoByBuildingID", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetDeviceInfoByBuildingIDAndDevice", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetDeviceInfoByBuildingIDAndDeviceType", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetDeviceInfoByBuildingIDAndType", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetDeviceInfoByBuildingIDAndAgent", UnitRoutes::deviceGroups);
        add(router, "api/PH_Build_Device/GetInternetDeviceInfoByUnitAndDeviceType", UnitRoutes::deviceGroups);
        // 电气火灾探测器：线路、告警、复位/消音
        add(router, "api/PH_Build_EleCircuit/GetEleLineListByDeviceId", UnitRoutes::lines);
        add(router, "api/PH_Alerts_Records/GetEleAlertTypeNumByUnitAndDevice", UnitRoutes::deviceDangerTypes);
        add(router, "api/ElecInfo/GetCurrentAlarm", UnitRoutes::currentAlarms);
        add(router, "api/ElecInfo/GetCurrentFault", UnitRoutes::currentFaults);
        add(router, "api/PH_Build_EleCircuit/EleResetOrMuffle", UnitRoutes::resetOrMute);
        add(router, "api/PH_Build_EleCircuit/GetEleDataByEleLineID", UnitRoutes::lineData);
        add(router, "api/PH_Build_EleCircuit/EleLinePullAndClose", UnitRoutes::switchLines);
        // 智能空开分路
        add(router, "api/Build_MDKK/GetMDLine", UnitRoutes::mdLines);
        add(router, "api/Build_MDKK/GetMDLineTimeData", UnitRoutes::mdLineNow);
        add(router, "api/Build_MDKK/GetMDLineLimitValue", UnitRoutes::mdLimit);
        add(router, "api/Build_MDKK/GetMDLineData", UnitRoutes::mdLineData);
        add(router, "api/Build_MDKK/MDKKIssue", UnitRoutes::mdIssue);
        // 设备详情：负责人、处理过程、模拟量与阈值、故障
        add(router, "api/PH_Build_Device/GetDeviceEmp", UnitRoutes::deviceEmp);
        add(router, "api/PH_Build_Device/UpdateDeviceEmp", UnitRoutes::updateDeviceEmp);
        add(router, "api/PH_Alerts_Detail/GetDetailProcessInfoShowByDeviceID", UnitRoutes::deviceCourse);
        add(router, "api/PH_Build_DeviceAnalogue/GetDeviceAnalogua", UnitRoutes::analogue);
        add(router, "api/PH_Build_DeviceAnalogue/EditDeveiceAlarmValue", UnitRoutes::setLimits);
        add(router, "api/MonitorMessage/GetDeviceFaultList", UnitRoutes::faults);
        add(router, "api/MonitorMessage/GetDLQCiSwitch", UnitRoutes::breakerState);
        add(router, "api/MonitorMessage/SendDLQSwitchOrder", UnitRoutes::switchBreaker);
        add(router, "api/MonitorMessage/DeviceIssueAnOrder", UnitRoutes::mute);
        add(router, "api/PH_MonitorMessage/GetAlarmLimitByDeviceID", UnitRoutes::eleLimits);
        add(router, "api/PH_MonitorMessage/GetABCTemperListByDeviceID", UnitRoutes::eleTemperatures);
        add(router, "api/PH_MonitorMessage/GetABCVolInfoByDeviceID", UnitRoutes::eleVoltages);
        add(router, "api/PH_MonitorMessage/GetABCCurInfoByDeviceID", UnitRoutes::eleCurrents);
        add(router, "api/PH_MonitorMessage/GetABCInfoByDeviceID", UnitRoutes::eleRealTime);
        // 扫码添加设备
        add(router, "api/Build_PointType/GetDeviceTypeListData", UnitRoutes::deviceTypes);
        add(router, "api/PH_Build_BuildingInfo/GetBuildingFloorInfoByUnitID", UnitRoutes::buildingFloors);
        add(router, "api/PH_Build_Device/AddDeviceData", UnitRoutes::addDevice);
        // 隐患记录
        add(router, "api/PH_Alerts_Records/GetOldRecordInfoShow", UnitRoutes::dangers);
        add(router, "api/PH_Alerts_Records/GetRecordInfoShowByPointTypeID", UnitRoutes::dangers);
        add(router, "api/PH_Alerts_Records/GetEleAlertInfoByUnitAndDeviceType", UnitRoutes::dangers);
        add(router, "api/PH_Alerts_Records/GetRecordInfoByRecordID", UnitRoutes::danger);
        add(router, "api/PH_Alerts_Detail/GetDetailProcessInfoShow", UnitRoutes::dangerCourse);
        add(router, "api/PH_Alerts_Comment/GetDetailCommentInfoShow", UnitRoutes::comment);
        add(router, "api/PH_Alerts_Records/RecordsSupervise", UnitRoutes::urge);
        // 建筑与图纸
        add(router, "api/PH_Build_BuildingInfo/GetBuildingInfoListByUnitID", UnitRoutes::buildings);
        add(router, "api/PH_Build_BuildingInfo/UpdateDetail", UnitRoutes::updateBuilding);
        add(router, "api/PH_Build_Drawing/GettListByBuildingInfoID", UnitRoutes::drawings);
        // 应急物资，应急预案
        add(router, "api/EmergencySupplies/EmergencySuppliesList", UnitRoutes::supplies);
        add(router, "api/EmergencySupplies/AddOrUpdateEmergencySupplies", UnitRoutes::addSupplies);
        add(router, "api/EmergencySupplies/DeleteEmergencySupplies", UnitRoutes::deleteSupplies);
        add(router, "api/PH_Unit_Emergencyplan/GetListMapByUnitID", UnitRoutes::plans);
        add(router, "api/PH_Unit_Emergencyplan/GetEmergencyplanByplanID", UnitRoutes::planDetail);
        add(router, "api/PH_Unit_Emergencyplan/SetIsDefault", UnitRoutes::setDefaultPlan);
        add(router, "api/PH_Unit_Emergencyplan/SetRehearse", UnitRoutes::rehearsePlan);
        // 单位视频，督办
        add(router, "api/PH_Build_Device/GetDeviceListByUnitID", UnitRoutes::videos);
        add(router, "api/PH_Build_Entrance2Device/VideoPreviewBydeviceId", UnitRoutes::videoUrl);
        add(router, "api/PH_Unit_BaseInfo/InspectSupervise", UnitRoutes::superviseInspection);
        add(router, "api/PH_Build_Point/GetPointTaskDetailByPointID", UnitRoutes::patrolSummary);
        add(router, "api/PH_Inspection_Detail/ShowMissTaskDateTime", UnitRoutes::missedDays);
        add(router, "api/PH_Inspection_Detail/GetMonthDataByPointID", UnitRoutes::monthState);
    }

    /** 别的业务区已登记同一路径时用它的（各区共用的接口只登记一次） */
    static void add(Router router, String path, Route route) {
        if (router.find(path) == null) {
            router.add(path, route);
        }
    }

    // ------------------------------------------------------------------ 单位

    /** 单位记录与其 unitInfo 合在一起（unitInfo 没有时只有 units 的字段） */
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

    /** 某监管/行业单位名下的单位（unitInfo 的 supervisorUnitId 或 tradeUnitId 是它） */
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

    /** 单位隐患数：status 为 null 时全部，否则该状态 */
    static int dangerCount(Store store, String unitId, Integer status) {
        int n = 0;
        for (JsonObject d : store.where(DANGERS, "unitId", unitId)) {
            if (status == null || status == d.get("Status").getAsInt()) {
                n++;
            }
        }
        return n;
    }

    static boolean nameMatches(JsonObject unit, String unitName) {
        return unitName == null || unitName.isEmpty() || String.valueOf(Store.str(unit, "unitName")).contains(unitName);
    }

    /** SocietyUnitsBean.SocietyUnit 列表，按 alarmAum 降序排名 */
    static JsonArray ranked(List<JsonObject> units, final Store store, Integer status) {
        final List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : units) {
            JsonObject item = new JsonObject();
            item.addProperty("unitId", Store.str(u, "unitId"));
            item.addProperty("unitName", Store.str(u, "unitName"));
            item.addProperty("unitAddress", Store.str(u, "address"));
            item.addProperty("alarmAum", dangerCount(store, Store.str(u, "unitId"), status));
            rows.add(item);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("alarmAum").getAsInt()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }

    /** 单位分类 -> UnitTypesBean */
    static Object unitTypes(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        List<JsonObject> types = store.where(UNIT_TYPES, "parentId", params.get("parentId", ""));
        // “其他单位”排最后：SocietyUnitListActivity 去掉它后按下标把页签和类型配对
        types.sort(Comparator.comparing((JsonObject t) -> "其他单位".equals(Store.str(t, "unitTypeName"))));
        for (JsonObject t : types) {
            JsonObject item = new JsonObject();
            item.addProperty("unitTypeId", Store.str(t, "unitTypeId"));
            item.addProperty("unitTypeName", Store.str(t, "unitTypeName"));
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 名下某类单位：type 3 按建筑性质，其余按单位分类 -> SocietyUnitsBean */
    static Object unitsOfType(Params params, Store store) {
        Session.user(params, store);
        String typeId = params.get("typeId", "");
        int type = params.getInt("type", 4);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            boolean match;
            if (type == 3) {
                match = false;
                for (JsonObject b : store.where(BUILDINGS, "unitId", Store.str(u, "unitId"))) {
                    match |= typeId.equals(Store.str(b, "build_nature_id"));
                }
            } else {
                match = typeId.equals(Store.str(u, "unitTypeId"));
            }
            if (match) {
                units.add(u);
            }
        }
        return Reply.ok(ranked(units, store, null));
    }

    /** 按名称搜索名下单位 -> SocietyUnitsBean */
    static Object searchUnits(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            if (nameMatches(u, params.get("unitName"))) {
                units.add(u);
            }
        }
        return Reply.ok(ranked(units, store, null));
    }

    /** type 1 全部隐患、2 已处理、3 未消除（未处理+处理中）的单位排名 -> SocietyUnitsBean */
    static Object unitsByDangers(Params params, Store store) {
        Session.user(params, store);
        int type = params.getInt("type", 3);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            if (nameMatches(u, params.get("unitName"))) {
                units.add(u);
            }
        }
        JsonArray out = ranked(units, store, null);
        if (type != 1) {
            for (JsonElement e : out) {
                JsonObject item = e.getAsJsonObject();
                String id = Store.str(item, "unitId");
                int n = type == 2 ? dangerCount(store, id, 3)
                        : dangerCount(store, id, 1) + dangerCount(store, id, 2);
                item.addProperty("alarmAum", n);
            }
        }
        return Reply.ok(out);
    }

    /** 某地区的名下单位，每页 10 条 -> SocietyUnitsBean */
    static Object unitsOfRegion(Params params, Store store) {
        Session.user(params, store);
        String regionId = params.get("regionId", "");
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            if (regionId.isEmpty() || regionId.equals(Store.str(u, "regionId"))) {
                units.add(u);
            }
        }
        JsonArray all = ranked(units, store, null);
        return Reply.ok(page(all, params.getInt("page", 1), 10));
    }

    /** 名下各地区的单位数（regions 表给地区名） -> RegionBean */
    static Object regionCounts(Params params, Store store) {
        Session.user(params, store);
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            String regionId = text(u, "regionId");
            if (!regionId.isEmpty()) {
                counts.merge(regionId, 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject region = store.first("regions", "regionId", e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("regionId", e.getKey());
            item.addProperty("regionName", region == null ? e.getKey() : text(region, "regionName"));
            item.addProperty("regionNumber", e.getValue());
            out.add(item);
        }
        return Reply.ok(out);
    }

    /**
     * 名下九小场所按 time 那天的自查情况：type 1 那天有自查记录（selfChecks）的，2 没有的；unitName 筛选
     * -> SocietyUnitsBean
     */
    static Object nineUnitsBySelfCheck(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        java.time.LocalDate day;
        try {
            String time = params.get("time", "");
            day = java.time.LocalDate.parse(time.length() > 10 ? time.substring(0, 10) : time);
        } catch (RuntimeException e) {
            day = java.time.LocalDate.now();
        }
        boolean finished = params.getInt("type", 1) == 1;
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, Store.str(user, "unitId"))) {
            if (!"九小场所".equals(text(u, "category")) || !nameMatches(u, params.get("unitName"))) {
                continue;
            }
            boolean checked = false;
            for (JsonObject c : store.where("selfChecks", "unitId", text(u, "unitId"))) {
                checked |= intOf(c, "year") == day.getYear() && intOf(c, "month") == day.getMonthValue()
                        && intOf(c, "day") == day.getDayOfMonth();
            }
            if (checked == finished) {
                units.add(u);
            }
        }
        return Reply.ok(ranked(units, store, null));
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** 名下单位中某系统（pointParentTypeId）设备的数量，state 0 全部，否则该状态 -> SociaUnitEquipmentBean */
    static Object unitsWithDevices(Params params, Store store) {
        Session.user(params, store);
        String parentTypeId = params.get("pointParentTypeId", "");
        int state = params.getInt("state", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : childUnits(store, params.get("unitId"))) {
            int n = 0;
            for (JsonObject d : store.where(DEVICES, "unitId", Store.str(u, "unitId"))) {
                if ((parentTypeId.isEmpty() || parentTypeId.equals(parentType(store, d)))
                        && (state == 0 || state == d.get("deviceState").getAsInt())) {
                    n++;
                }
            }
            if (n > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("unitId", Store.str(u, "unitId"));
                item.addProperty("unitName", Store.str(u, "unitName"));
                item.addProperty("unitAddress", Store.str(u, "address"));
                item.addProperty("deviceTypeNum", n);
                rows.add(item);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("deviceTypeNum").getAsInt()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            out.add(rows.get(i));
        }
        return Reply.ok(out);
    }

    /** 单位概览 -> SocietyInfoBean */
    static Object unitDetail(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        JsonObject u = unit(store, unitId);
        if (u == null) {
            throw Reply.error(1, "单位不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("unitId", unitId);
        data.addProperty("unitName", Store.str(u, "unitName"));
        data.addProperty("address", Store.str(u, "address"));
        data.addProperty("unitType", u.has("category") ? Store.str(u, "category") : "社会单位");
        data.addProperty("liableUserId", Store.str(u, "liableUserId"));
        data.addProperty("liableUserName", Store.str(u, "liableUserName"));
        data.addProperty("liableUserPhone", Store.str(u, "liableUserPhone"));
        data.addProperty("safeLevel", u.has("safeLevel") ? u.get("safeLevel").getAsInt() : 3);
        data.addProperty("recordNum", store.where(DANGERS, "unitId", unitId).size());
        int[] cate = new int[4];
        for (JsonObject d : store.where(DANGERS, "unitId", unitId)) {
            String t = Store.str(d, "AlertTypeID");
            cate["A01".equals(t) ? 0 : "A02".equals(t) ? 1 : "A04".equals(t) ? 2 : 3]++;
        }
        data.addProperty("cateSheShi", cate[0]);
        data.addProperty("cateShuSan", cate[1]);
        data.addProperty("cateFangHuo", cate[2]);
        data.addProperty("cateGuanLi", cate[3]);
        data.addProperty("attentionState", following(store, user, unitId) ? 2 : 1);
        JsonArray manage = new JsonArray();
        for (JsonObject p : store.where(Users.TABLE, "unitId", unitId)) {
            JsonObject m = new JsonObject();
            m.addProperty("manageUserId", Store.str(p, "userId"));
            m.addProperty("manageUserName", Store.str(p, "name"));
            m.addProperty("manageUserPhone", Store.str(p, "phone"));
            manage.add(m);
        }
        data.add("manageList", manage);
        return Reply.ok(data);
    }

    static boolean following(Store store, JsonObject user, String unitId) {
        final String userId = Store.str(user, "userId");
        return !store.where(FOLLOWS, row -> userId.equals(Store.str(row, "userId"))
                && unitId.equals(Store.str(row, "unitId"))).isEmpty();
    }

    /** 关注单位 -> BaseBean */
    static Object follow(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        if (store.first(UNITS, "unitId", unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        if (!following(store, user, unitId)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("unitId", unitId);
            store.add(FOLLOWS, row);
        }
        return Reply.ok("关注成功", null);
    }

    /** 取消关注 -> BaseBean */
    static Object unfollow(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        final String userId = Store.str(user, "userId");
        final String unitId = params.get("unitId", "");
        store.removeWhere(FOLLOWS, row -> userId.equals(Store.str(row, "userId"))
                && unitId.equals(Store.str(row, "unitId")));
        return Reply.ok("取消关注成功", null);
    }

    /** 我关注的单位（可按名称筛选） -> SocietyUnitsBean */
    static Object followed(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject f : store.where(FOLLOWS, "userId", Store.str(user, "userId"))) {
            JsonObject u = unit(store, Store.str(f, "unitId"));
            if (u != null && nameMatches(u, params.get("unitName"))) {
                units.add(u);
            }
        }
        return Reply.ok(ranked(units, store, null));
    }

    /**
     * 隐患按类型统计：key 为行业（A1002）或监督（A1003）时统计 unitId 名下各单位的，其余只统计该单位的；
     * 只数 type（1 今天、2 本月、3 本年）期内发现的 -> AlarmTypeBean
     */
    static Object dangerTypes(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        String key = params.get("key", text(user, "key"));
        int type = params.getInt("type", 0);
        final List<String> scope = new ArrayList<>();
        if ("A1002".equals(key) || "A1003".equals(key)) {
            for (JsonObject u : childUnits(store, unitId)) {
                scope.add(text(u, "unitId"));
            }
        } else {
            scope.add(unitId);
        }
        List<JsonObject> dangers = store.where(DANGERS, d -> scope.contains(Store.str(d, "unitId"))
                && SupervisionRoutes.inPeriod(Store.str(d, "StartTime"), type));
        int treated = 0;
        for (JsonObject d : dangers) {
            treated += intOf(d, "Status") == 3 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("findAlarmNum", String.valueOf(dangers.size()));
        data.addProperty("deleteAlarmNum", String.valueOf(treated));
        data.addProperty("noDeleteAlarmNum", String.valueOf(dangers.size() - treated));
        JsonArray types = new JsonArray();
        for (JsonObject t : store.list(ALARM_TYPES)) {
            int n = 0;
            for (JsonObject d : dangers) {
                n += Store.str(t, "alarmTypeId").equals(Store.str(d, "AlertTypeID")) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("alarmTypeId", Store.str(t, "alarmTypeId"));
            item.addProperty("alarmTypeName", Store.str(t, "alarmTypeName"));
            item.addProperty("number", n);
            types.add(item);
        }
        data.add("alarmTypes", types);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ 设备

    /** 设备所属系统（其类型的 parentTypeId） */
    static String parentType(Store store, JsonObject device) {
        JsonObject t = store.first(POINT_TYPES, "pointTypeId", Store.str(device, "deviceTypeId"));
        return t == null ? "" : Store.str(t, "parentTypeId");
    }

    /** 设备状态：1 正常 2 异常 3 离线 */
    static int state(JsonObject device) {
        int s = device.has("deviceState") ? device.get("deviceState").getAsInt() : 1;
        return s == 2 || s == 3 ? s : 1;
    }

    static String stateName(int state) {
        return state == 2 ? "异常" : state == 3 ? "离线" : "在线";
    }

    static String text(JsonObject row, String field) {
        String v = Store.str(row, field);
        return v == null ? "" : v;
    }

    static int intOf(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    /**
     * 请求条件下的设备：unitId、buildId、agentId（负责人 eid，设备的 eids 之一）、deviceTypeNum / pointParentTypeId（设备类型或所属系统）、
     * deviceId（火灾报警主机，取挂在它下面的设备）、state（1 在线即不离线，与首页的在线数一致；2 异常；3 离线；其余为全部）。
     * 不带 deviceId 时不含挂在主机下的设备。
     */
    static List<JsonObject> devices(Params params, Store store) {
        String unitId = params.get("unitId", "");
        String buildId = params.get("buildId", "");
        String type = params.get("deviceTypeNum", params.get("pointParentTypeId", ""));
        String hostId = params.get("deviceId", "");
        String agentId = params.get("agentId", "");
        int state = params.getInt("state", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.where(DEVICES, "unitId", unitId)) {
            if (!d.has("deviceTypeId")
                    || !hostId.equals(text(d, "hostId"))
                    || (!buildId.isEmpty() && !buildId.equals(text(d, "buildId")))
                    || (!agentId.isEmpty() && !java.util.Arrays.asList(text(d, "eids").split(",")).contains(agentId))
                    || (!type.isEmpty() && !type.equals(text(d, "deviceTypeId")) && !type.equals(parentType(store, d)))
                    || (state == 1 && state(d) == 3)
                    || ((state == 2 || state == 3) && state != state(d))) {
                continue;
            }
            out.add(d);
        }
        return out;
    }

    /** 各建筑的设备数（正常/异常/离线） -> BuildingEquipmentBean */
    static Object buildingCounts(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> devices = devices(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject b : store.where(BUILDINGS, "unitId", params.get("unitId", ""))) {
            int[] c = new int[4];
            for (JsonObject d : devices) {
                if (text(b, "BuildingID").equals(text(d, "buildId"))) {
                    c[state(d)]++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("buildId", text(b, "BuildingID"));
            item.addProperty("buildName", text(b, "BuildingName"));
            item.addProperty("normal", c[1]);
            item.addProperty("abnormal", c[2]);
            item.addProperty("offLine", c[3]);
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** AllTypePollingsiteBean.Point */
    static JsonObject point(Store store, JsonObject d) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"deviceNum", "deviceNumber", "deviceName", "deviceTypeId", "address", "remark",
                "lastDataTime", "type", "netWorkType"}) {
            p.addProperty(f, text(d, f));
        }
        JsonObject t = store.first(POINT_TYPES, "pointTypeId", text(d, "deviceTypeId"));
        p.addProperty("deviceType", t == null ? "" : text(t, "pointTypeName"));
        p.addProperty("deviceState", state(d));
        p.addProperty("signal", intOf(d, "signal"));
        p.addProperty("electric1", intOf(d, "electric1"));
        p.addProperty("electric2", intOf(d, "electric2"));
        JsonArray childs = new JsonArray();
        for (JsonObject c : store.where(DEVICES, "hostId", text(d, "deviceNum"))) {
            JsonObject child = new JsonObject();
            child.addProperty("childDeviceID", text(c, "deviceNum"));
            child.addProperty("childDeviceName", text(c, "deviceName"));
            childs.add(child);
        }
        p.add("deviceChilds", childs);
        return p;
    }

    /** 设备分组：type 2 按状态（在线/异常/离线），其余按设备类型 -> AllTypePollingsiteBean */
    static Object deviceGroups(Params params, Store store) {
        Session.user(params, store);
        boolean byState = params.getInt("type", 3) == 2;
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        if (byState) {
            for (int s = 1; s <= 3; s++) {
                groups.put(stateName(s), null);
            }
        }
        for (JsonObject d : devices(params, store)) {
            String title;
            if (byState) {
                title = stateName(state(d));
            } else {
                JsonObject t = store.first(POINT_TYPES, "pointTypeId", text(d, "deviceTypeId"));
                title = t == null ? "其他" : text(t, "pointTypeName");
            }
            JsonObject g = groups.get(title);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("titleName", title);
                g.add("pointsInfo", new JsonArray());
                g.add("counts", new JsonArray());
                groups.put(title, g);
                for (int i = 0; i < 4; i++) {
                    g.getAsJsonArray("counts").add(0);
                }
            }
            g.getAsJsonArray("pointsInfo").add(point(store, d));
            JsonArray c = g.getAsJsonArray("counts");
            c.set(state(d), new com.google.gson.JsonPrimitive(c.get(state(d)).getAsInt() + 1));
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            if (g == null) {
                continue;
            }
            JsonArray c = g.remove("counts").getAsJsonArray();
            g.addProperty("normal", c.get(1).getAsString());
            g.addProperty("abnormal", c.get(2).getAsString());
            g.addProperty("offLine", c.get(3).getAsString());
            out.add(g);
        }
        return Reply.ok(out);
    }

    static JsonObject device(Store store, String deviceNum) {
        JsonObject d = store.first(DEVICES, "deviceNum", deviceNum);
        if (d == null) {
            throw Reply.error(1, "设备不存在");
        }
        return d;
    }

    /** 设备负责人（eids 为逗号分隔的 eid） -> PeopleStateBean */
    static Object deviceEmp(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        JsonArray out = new JsonArray();
        for (JsonObject u : SocietyRoutes.employeesOf(store, text(d, "eids"))) {
            JsonObject p = new JsonObject();
            p.addProperty("eid", text(u, "eid"));
            p.addProperty("ename", text(u, "username"));
            out.add(p);
        }
        return Reply.ok(out);
    }

    static Object updateDeviceEmp(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        d.addProperty("eids", params.get("eids", ""));
        return Reply.ok("修改成功", null);
    }

    /** 处理过程的一条（HistoryAlarm.AlarmInfo） */
    static JsonArray steps(Store store, String recordId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.where(DANGER_STEPS, "RecordID", recordId)) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"RecordName", "DetailsContent", "StartTime", "FileNames"}) {
                item.addProperty(f, text(s, f));
            }
            item.addProperty("Status", intOf(s, "Status"));
            out.add(item);
        }
        return out;
    }

    /** 隐患的处理过程与批注 -> HistoryAlarm */
    static JsonObject course(Store store, JsonObject danger) {
        JsonObject data = new JsonObject();
        String recordId = text(danger, "RecordID");
        data.addProperty("RecordID", recordId);
        // 一级意见：消防监督等（key 不是 A1002）；二级意见：行业监管（key A1002）；各取最新一条
        String one = "";
        String two = "";
        for (JsonObject c : store.where("dangerComments", "RecordID", recordId)) {
            if ("A1002".equals(Store.str(c, "key"))) {
                two = text(c, "content");
            } else {
                one = text(c, "content");
            }
        }
        data.addProperty("OneCommentContent", one);
        data.addProperty("TwoCommentContent", two);
        data.add("dataInfos", steps(store, recordId));
        return data;
    }

    /** 设备最近一条隐患的处理过程 -> HistoryAlarm */
    static Object deviceCourse(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> list = store.where(DANGERS, "deviceNum", params.get("deviceId", ""));
        if (list.isEmpty()) {
            return Reply.fail(1, "暂无处理过程");
        }
        return Reply.ok(course(store, list.get(list.size() - 1)));
    }

    /** 模拟量曲线与阈值 -> DeviceAnaloguaBean（readings: [[时, 分, 值], ...]） */
    static Object analogue(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        JsonObject data = new JsonObject();
        data.addProperty("maxValue", d.has("maxValue") ? d.get("maxValue").getAsDouble() : 0);
        data.addProperty("minValue", d.has("minValue") ? d.get("minValue").getAsDouble() : 0);
        JsonArray points = new JsonArray();
        if (d.has("readings")) {
            for (JsonElement r : d.getAsJsonArray("readings")) {
                JsonObject p = new JsonObject();
                p.addProperty("hour", r.getAsJsonArray().get(0).getAsInt());
                p.addProperty("minute", r.getAsJsonArray().get(1).getAsInt());
                p.addProperty("analogValue", r.getAsJsonArray().get(2).getAsFloat());
                points.add(p);
            }
        }
        data.add("analogue", points);
        return Reply.ok(data);
    }

    static Object setLimits(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        double max;
        double min;
        try {
            max = Double.parseDouble(params.get("maxValue", ""));
            min = Double.parseDouble(params.get("minValue", ""));
        } catch (NumberFormatException e) {
            throw Reply.error(1, "阈值格式错误");
        }
        if (max < min) {
            throw Reply.error(1, "最大值不可小于最小值");
        }
        d.addProperty("maxValue", max);
        d.addProperty("minValue", min);
        return Reply.ok("设置成功", null);
    }

    /** 设备当前故障（设备记录的 fault） -> DeviceFaultBean */
    static Object faults(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        if (text(d, "fault").isEmpty()) {
            return Reply.fail(1, "暂无故障");
        }
        JsonObject t = store.first(POINT_TYPES, "pointTypeId", text(d, "deviceTypeId"));
        JsonObject u = store.first(UNITS, "unitId", text(d, "unitId"));
        JsonObject data = new JsonObject();
        data.addProperty("deviceName", text(d, "deviceName"));
        data.addProperty("deviceAddress", text(d, "address"));
        data.addProperty("deviceTypeName", t == null ? "" : text(t, "pointTypeName"));
        data.addProperty("alarmCodeName", text(d, "fault"));
        data.addProperty("unitName", text(u, "unitName"));
        data.addProperty("creatTime", text(d, "faultTime"));
        return Reply.ok(data);
    }

    /** 设备当前的故障（设备记录的 fault、faultTime），无故障为空列表 -> RealTimeFaultBean */
    static Object currentFaults(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        JsonArray out = new JsonArray();
        if (!text(d, "fault").isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("faultName", text(d, "fault"));
            item.addProperty("time", text(d, "faultTime"));
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 断路器分合状态（ciSwitch 0 合、1 分） -> KkStateBean */
    static Object breakerState(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceID", ""));
        JsonObject data = new JsonObject();
        data.addProperty("ciSwitch", intOf(d, "ciSwitch"));
        return Reply.ok(data);
    }

    /** 按设备编号下发断路器指令：205 分闸、206 合闸；离线设备不能操作 -> BaseBean */
    static Object switchBreaker(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = store.first(DEVICES, "deviceNumber", params.get("deviceNumber", ""));
        if (d == null) {
            throw Reply.error(1, "设备不存在");
        }
        int order = params.getInt("switchStatus", 0);
        if (order != 205 && order != 206) {
            throw Reply.error(1, "未知的指令");
        }
        if (state(d) == 3) {
            throw Reply.error(1, "设备已离线");
        }
        d.addProperty("ciSwitch", order == 205 ? 1 : 0);
        return Reply.ok("设置成功", null);
    }

    /** 消音：command 1 单次、2 持续（记入 deviceOperations）；离线设备不能操作 -> BaseBean */
    static Object mute(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        int command = params.getInt("command", 0);
        if (command != 1 && command != 2) {
            throw Reply.error(1, "未知的指令");
        }
        if (state(d) == 3) {
            throw Reply.error(1, "设备已离线");
        }
        JsonObject op = new JsonObject();
        op.addProperty("deviceNum", text(d, "deviceNum"));
        op.addProperty("command", command);
        op.addProperty("userId", text(user, "userId"));
        store.add("deviceOperations", op);
        return Reply.ok("下发成功", null);
    }

    /** 电气火灾（组合式）设备的阈值 -> ElectricMax */
    static Object eleLimits(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        if (!d.has("temperatureMax")) {
            return Reply.fail(1, "未设置阈值");
        }
        JsonObject data = new JsonObject();
        for (String f : new String[]{"electricityMax", "temperatureMax", "residueelectricityMax", "valtageMax"}) {
            data.addProperty(f, d.has(f) ? d.get(f).getAsFloat() : 0f);
        }
        return Reply.ok(data);
    }

    /**
     * 设备 eleReadings 里某一量按相分组（ElectricBean.Group：groupName 为相名加 suffix，groupData 为
     * 按时间的 time、dataInfo）；没有该量的相不列出
     */
    static JsonArray phaseGroups(Store store, String deviceNum, String field, String suffix) {
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject r : store.where("eleReadings", "deviceNum", deviceNum)) {
            if (!r.has(field)) {
                continue;
            }
            String name = text(r, "phase") + "相" + suffix;
            JsonObject g = groups.get(name);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("groupName", name);
                g.add("groupData", new JsonArray());
                groups.put(name, g);
            }
            JsonObject p = new JsonObject();
            p.addProperty("time", text(r, "time"));
            p.addProperty("dataInfo", r.get(field).getAsFloat());
            g.getAsJsonArray("groupData").add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    static Object eleTemperatures(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(phaseGroups(store, text(device(store, params.get("equipmentId", "")), "deviceNum"),
                "temperature", "接头温度"));
    }

    static Object eleVoltages(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(phaseGroups(store, text(device(store, params.get("equipmentId", "")), "deviceNum"),
                "valtage", ""));
    }

    static Object eleCurrents(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(phaseGroups(store, text(device(store, params.get("equipmentId", "")), "deviceNum"),
                "electricity", ""));
    }

    /** 各相最新一次的电压、电流，功率为二者之积 -> RealTimeBean */
    static Object eleRealTime(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = device(store, params.get("equipmentId", ""));
        java.util.Map<String, JsonObject> latest = new java.util.TreeMap<>();
        for (JsonObject r : store.where("eleReadings", "deviceNum", text(d, "deviceNum"))) {
            if (r.has("valtage") && r.has("electricity")) {
                latest.put(text(r, "phase") + "相", r);
            }
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, JsonObject> e : latest.entrySet()) {
            float v = e.getValue().get("valtage").getAsFloat();
            float i = e.getValue().get("electricity").getAsFloat();
            JsonObject item = new JsonObject();
            item.addProperty("groupName", e.getKey());
            item.addProperty("valtage", v);
            item.addProperty("electricity", i);
            item.addProperty("power", Math.round(v * i));
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 可添加的设备类型（有上级系统的类型） -> DeviceTypeBean */
    static Object deviceTypes(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject t : store.list(POINT_TYPES)) {
            if (!text(t, "parentTypeId").isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("pointTypeID", text(t, "pointTypeId"));
                item.addProperty("pointTypeName", text(t, "pointTypeName"));
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    /** 单位的建筑与楼层 -> GetBuildingFloorInfoByUnitIDBean */
    static Object buildingFloors(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject b : store.where(BUILDINGS, "unitId", params.get("unitId", ""))) {
            JsonObject item = new JsonObject();
            item.addProperty("buildId", text(b, "BuildingID"));
            item.addProperty("buildName", text(b, "BuildingName"));
            JsonArray floors = new JsonArray();
            for (JsonObject f : store.where(FLOORS, "buildId", text(b, "BuildingID"))) {
                JsonObject floor = new JsonObject();
                floor.addProperty("floorId", text(f, "floorId"));
                floor.addProperty("floorName", text(f, "floorName"));
                floors.add(floor);
            }
            item.add("floorsInfo", floors);
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 添加设备；设备编号不可重复 -> AccountsBean */
    static Object addDevice(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitID", "");
        String number = params.get("deviceNumber", "").trim();
        String name = params.get("deviceName", "").trim();
        if (store.first(UNITS, "unitId", unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        if (name.isEmpty() || number.isEmpty()) {
            throw Reply.error(1, "设备名称和编号不能为空");
        }
        if (store.first(DEVICES, "deviceNumber", number) != null) {
            throw Reply.error(1, "设备编号已存在");
        }
        JsonObject type = store.first(POINT_TYPES, "pointTypeId", params.get("pointTypeID", ""));
        if (type == null) {
            throw Reply.error(1, "设备类型不存在");
        }
        JsonObject floor = store.first(FLOORS, "floorId", params.get("floorID", ""));
        JsonObject d = new JsonObject();
        d.addProperty("deviceNum", "D" + (3000 + store.list(DEVICES).size()));
        d.addProperty("deviceNumber", number);
        d.addProperty("deviceName", name);
        d.addProperty("deviceTypeId", text(type, "pointTypeId"));
        d.addProperty("unitId", unitId);
        d.addProperty("buildId", floor == null ? "" : text(floor, "buildId"));
        d.addProperty("floorId", floor == null ? "" : text(floor, "floorId"));
        d.addProperty("deviceState", 3);
        d.addProperty("address", params.get("deviceAddress", ""));
        d.addProperty("remark", params.get("remark", ""));
        d.addProperty("lastDataTime", "");
        d.addProperty("type", params.get("deviceModel", ""));
        d.addProperty("iccid", params.get("iccid", ""));
        d.addProperty("imei", params.get("imei", ""));
        d.addProperty("eids", params.get("agentID", ""));
        store.add(DEVICES, d);
        return Reply.ok("添加成功", new JsonArray());
    }

    // ------------------------------------------------------------------ 隐患

    /**
     * 单位（或设备）的隐患，带三种状态的数量；status 1 未处理 2 处理中 3 已处理，pointTypeId / alarmTypeId
     * 为隐患类型，pageIndex 从 1 起 -> HistoryDanngerBean
     */
    static Object dangers(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        String deviceId = params.get("deviceId", "");
        String alarmType = params.get("pointTypeId", params.get("alarmTypeId", ""));
        String status = params.get("status", "");
        List<JsonObject> all = store.where(DANGERS, d -> (deviceId.isEmpty() ? unitId.equals(Store.str(d, "unitId"))
                : deviceId.equals(Store.str(d, "deviceNum")))
                && (alarmType.isEmpty() || alarmType.equals(Store.str(d, "AlertTypeID"))));
        int[] c = new int[4];
        JsonArray rows = new JsonArray();
        for (JsonObject d : all) {
            int s = intOf(d, "Status");
            c[s >= 1 && s <= 3 ? s : 1]++;
            if (status.isEmpty() || status.equals(String.valueOf(s))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"RecordID", "RecordLV", "RecordTitleName", "PointID", "StartTime",
                        "AlertTypeID", "AlertTypeName", "PointAddress"}) {
                    item.addProperty(f, text(d, f));
                }
                item.addProperty("Status", s);
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("NoProcessedNum", String.valueOf(c[1]));
        data.addProperty("ProcessingNum", String.valueOf(c[2]));
        data.addProperty("ProcessedNum", String.valueOf(c[3]));
        data.add("alarmInfos", page(rows, params.getInt("pageIndex", 1), params.getInt("pageSize", 10)));
        return Reply.ok(data);
    }

    static JsonObject dangerRecord(Store store, String recordId) {
        JsonObject d = store.first(DANGERS, "RecordID", recordId);
        if (d == null) {
            throw Reply.error(1, "隐患记录不存在");
        }
        return d;
    }

    /** 一条隐患 -> PointSiteAlarmInfoBean */
    static Object danger(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = dangerRecord(store, params.get("recordId", ""));
        JsonObject data = new JsonObject();
        data.addProperty("unitAlarmId", text(d, "unitId"));
        data.addProperty("alarmType", text(d, "AlertTypeName"));
        data.addProperty("deviceNum", text(d, "deviceNum"));
        data.addProperty("time", text(d, "StartTime"));
        data.addProperty("address", text(d, "PointAddress"));
        data.addProperty("recordTitleName", text(d, "RecordTitleName"));
        data.addProperty("pointId", text(d, "PointID"));
        data.addProperty("deviceId", text(d, "deviceNum"));
        data.addProperty("pointSiteTypeId", text(d, "PointTypeID"));
        return Reply.ok(data);
    }

    static Object dangerCourse(Params params, Store store) {
        Session.user(params, store);
        return Reply.ok(course(store, dangerRecord(store, params.get("alarmId", ""))));
    }

    /** 对隐患提出处理意见（key 为提出者的角色） -> BaseBean */
    static Object comment(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject d = dangerRecord(store, params.get("alarmId", ""));
        String content = params.get("content", "").trim();
        if (content.isEmpty()) {
            throw Reply.error(1, "批注内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("RecordID", text(d, "RecordID"));
        c.addProperty("userId", text(user, "userId"));
        c.addProperty("key", params.get("key", ""));
        c.addProperty("content", content);
        store.add("dangerComments", c);
        return Reply.ok("发送成功", null);
    }

    /** 督促单位处理隐患 -> BaseBean */
    static Object urge(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        if (store.first(UNITS, "unitId", unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        JsonObject u = new JsonObject();
        u.addProperty("unitId", unitId);
        u.addProperty("userId", text(user, "userId"));
        u.addProperty("recordsTime", params.get("recordsTime", ""));
        u.addProperty("recordsTitle", params.get("recordsTitle", ""));
        store.add("urges", u);
        return Reply.ok("督办成功", null);
    }

    // ------------------------------------------------------------------ 建筑、图纸

    /** 单位的建筑 -> BuildingBean */
    static Object buildings(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject b : store.where(BUILDINGS, "unitId", params.get("unitId", ""))) {
            JsonObject item = b.deepCopy();
            item.remove("unitId");
            out.add(item);
        }
        return Reply.ok(out);
    }

    static final String[] BUILDING_FIELDS = {"CodeNum", "BuildingName", "FloorCount", "FireResistantLevel",
        "FireControlRoom", "FireElevatorLocation", "FireElevatorCount", "AsylumLocation", "AsylumCount",
        "AsylumElevatorArea", "UnderGroundArea", "GroundArea", "BuildingHeight", "BuildingArea", "OccupyArea",
        "CompletionTime", "Structure", "ContactsPhone", "ContactsName", "Address", "marker_bed_area",
        "underground_num", "overground_num", "longitude", "latitude", "build_nature_id"};

    /** 修改建筑信息（只改请求里带了的字段） -> BaseBean */
    static Object updateBuilding(Params params, Store store) {
        Session.user(params, store);
        JsonObject b = store.first(BUILDINGS, "BuildingID", params.get("BuildingID", ""));
        if (b == null) {
            throw Reply.error(1, "建筑不存在");
        }
        if (params.has("BuildingName") && params.get("BuildingName", "").trim().isEmpty()) {
            throw Reply.error(1, "建筑名称不能为空");
        }
        for (String f : BUILDING_FIELDS) {
            if (params.has(f)) {
                b.addProperty(f, params.get(f));
            }
        }
        if (text(b, "CompletionTime").matches("\\d{4}-\\d{2}-\\d{2}")) {
            // 表单只发日期，App（BuildingFragment.setBuilding）读的是“日期 时间”
            b.addProperty("CompletionTime", text(b, "CompletionTime") + " 00:00:00");
        }
        JsonObject nature = store.first("buildNatures", "id", text(b, "build_nature_id"));
        if (nature != null) {
            b.addProperty("build_nature", text(nature, "name"));
        }
        return Reply.ok("修改成功", null);
    }

    /** 建筑的图纸 -> DrawingsBean */
    static Object drawings(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject d : store.where("drawings", "buildingId", params.get("buildingId", ""))) {
            JsonObject item = new JsonObject();
            item.addProperty("drawingName", text(d, "drawingName"));
            item.addProperty("drawing", text(d, "drawing"));
            out.add(item);
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ 应急物资、预案

    static final String SUPPLIES = "supplies";

    /** 单位的应急物资（未删除），可按名称筛选，每页 10 条 -> EmergencySuppliesBean */
    static Object supplies(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("UnitID", "");
        String name = params.get("Name", "");
        JsonArray rows = new JsonArray();
        for (JsonObject s : store.where(SUPPLIES, "UnitID", unitId)) {
            if (intOf(s, "IsDeleted") == 0 && (name.isEmpty() || text(s, "Name").contains(name))) {
                JsonObject item = s.deepCopy();
                item.addProperty("SeqNum", rows.size() + 1);
                rows.add(item);
            }
        }
        JsonObject reply = Reply.ok(page(rows, params.getInt("page", 1), 10));
        reply.addProperty("DataCount", rows.size());
        reply.addProperty("PageCount", (rows.size() + 9) / 10);
        return reply;
    }

    /** 添加应急物资 -> Bean */
    static Object addSupplies(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String name = params.get("Name", "").trim();
        int number = params.getInt("Number", -1);
        if (name.isEmpty()) {
            throw Reply.error(1, "物资名称不能为空");
        }
        if (number < 0) {
            throw Reply.error(1, "数量格式错误");
        }
        String unitId = params.get("UnitID", text(user, "unitId"));
        JsonObject s = new JsonObject();
        s.addProperty("GoodsID", "G" + (100 + store.list(SUPPLIES).size()));
        s.addProperty("UnitID", unitId);
        s.addProperty("Name", name);
        s.addProperty("Number", number);
        s.addProperty("ProcurementTime", params.get("ProcurementTime", ""));
        s.addProperty("ExpirationTime", params.get("ExpirationTime", ""));
        s.addProperty("EId", params.get("EId", ""));
        s.addProperty("EName", params.get("EName", ""));
        s.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.addProperty("IsDeleted", 0);
        store.add(SUPPLIES, s);
        return Reply.ok("添加成功", text(s, "GoodsID"));
    }

    static Object deleteSupplies(Params params, Store store) {
        Session.user(params, store);
        JsonObject s = store.first(SUPPLIES, "GoodsID", params.get("GoodsID", ""));
        if (s == null || intOf(s, "IsDeleted") != 0) {
            throw Reply.error(1, "物资不存在");
        }
        s.addProperty("IsDeleted", 1);
        return Reply.ok("删除成功", "");
    }

    /** 单位的应急预案 -> PlanBean */
    static Object plans(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("plans", "unitId", params.get("unitId", ""))) {
            JsonObject item = p.deepCopy();
            item.remove("unitId");
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 一个预案与它的任务（planTasks） -> PlanInfoBean */
    static Object planDetail(Params params, Store store) {
        Session.user(params, store);
        JsonObject p = plan(store, params.get("PlanID", ""));
        JsonObject data = new JsonObject();
        data.addProperty("PlanId", text(p, "PlanID"));
        data.addProperty("PlanName", text(p, "PlanName"));
        data.addProperty("CreateTime", text(p, "CreateTime"));
        data.addProperty("PlanContent", text(p, "PlanContent"));
        data.addProperty("Disc", text(p, "PlanContent"));
        JsonArray tasks = new JsonArray();
        for (JsonObject t : store.where("planTasks", "PlanID", text(p, "PlanID"))) {
            JsonObject item = t.deepCopy();
            item.remove("PlanID");
            tasks.add(item);
        }
        data.add("taskDatas", tasks);
        return Reply.ok(data);
    }

    static JsonObject plan(Store store, String planId) {
        JsonObject p = store.first("plans", "PlanID", planId);
        if (p == null) {
            throw Reply.error(1, "预案不存在");
        }
        return p;
    }

    /** 设为/取消默认预案；同一单位只有一个默认 -> BaseBean */
    static Object setDefaultPlan(Params params, Store store) {
        Session.user(params, store);
        JsonObject p = plan(store, params.get("PlanID", ""));
        boolean toDefault = "1".equals(params.get("IsDefault"));
        if (toDefault) {
            for (JsonObject other : store.where("plans", "unitId", text(p, "unitId"))) {
                other.addProperty("IsDefault", 0);
            }
        }
        p.addProperty("IsDefault", toDefault ? 1 : 0);
        return Reply.ok("设置成功", null);
    }

    /** 演练预案：任务数加一 -> BaseBean */
    static Object rehearsePlan(Params params, Store store) {
        Session.user(params, store);
        JsonObject p = plan(store, params.get("PlanID", ""));
        p.addProperty("TaskCount", intOf(p, "TaskCount") + 1);
        return Reply.ok("已发起演练", null);
    }

    /** 单位的摄像机（带视频地址的设备） -> VideoBean */
    static Object videos(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject d : store.where(DEVICES, "unitId", params.get("unitId", ""))) {
            if (!text(d, "videoUrl").isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("deviceId", text(d, "deviceNum"));
                item.addProperty("deviceName", text(d, "deviceName"));
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    /** 摄像机的视频地址（按设备取，离线的没有） -> SafeExitVideoBean */
    static Object videoUrl(Params params, Store store) {
        Session.user(params, store);
        JsonObject d = store.first(DEVICES, "deviceNum", params.get("deviceId", ""));
        if (d == null || text(d, "videoUrl").isEmpty()) {
            throw Reply.error(1, "该设备没有视频");
        }
        if (state(d) == 3) {
            throw Reply.error(1, "摄像机离线");
        }
        return Reply.ok(text(d, "videoUrl"));
    }

    /** 督办单位的巡检/自查（记入 inspectSupervises） -> BaseBean */
    static Object superviseInspection(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", "");
        if (store.first(UNITS, "unitId", unitId) == null) {
            throw Reply.error(1, "单位不存在");
        }
        String content = params.get("inspectContent", "").trim();
        if (content.isEmpty()) {
            throw Reply.error(1, "督办内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("unitId", unitId);
        row.addProperty("userId", text(user, "userId"));
        row.addProperty("inspectContent", content);
        row.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.add("inspectSupervises", row);
        return Reply.ok("督办成功", null);
    }

    // ------------------------------------------------------------------ 巡检汇总（pollingPoints、pollingRecords）

    /** 单位在用的巡检点：rateType 1 日检、2 月检（pointSiteId 不为空时只取该点） */
    static List<JsonObject> patrolPoints(Store store, String unitId, int rateType, String pointId) {
        return store.where("pollingPoints", p -> unitId.equals(Store.str(p, "unitId"))
                && !"0".equals(Store.str(p, "TaskStatus"))
                && (intOf(p, "RateType") == 2 ? 2 : 1) == rateType
                && (pointId == null || pointId.isEmpty() || pointId.equals(Store.str(p, "PointID"))));
    }

    /** 巡检点在某段时间（time 以 prefix 开头：yyyy-MM-dd 为一天，yyyy-MM 为一月）的巡检记录 */
    static List<JsonObject> patrolRecords(Store store, JsonObject point, String prefix) {
        return store.where("pollingRecords", r -> text(point, "PointID").equals(Store.str(r, "PointID"))
                && text(r, "time").startsWith(prefix));
    }

    /**
     * 某天（rateType 1）或某月（rateType 2）的巡检，按巡检点类型分组：pollingInfo 为其间的巡检记录，
     * typeMissNum 为已过去的那天/那月里没有巡检的点数 -> PollingSummaryExpandableBean
     */
    static Object patrolSummary(Params params, Store store) {
        Session.user(params, store);
        int rateType = params.getInt("rateType", 1) == 2 ? 2 : 1;
        java.time.LocalDate today = java.time.LocalDate.now();
        int year = params.getInt("year", today.getYear());
        int month = params.getInt("month", today.getMonthValue());
        String prefix;
        boolean past;
        try {
            if (rateType == 1) {
                java.time.LocalDate day = java.time.LocalDate.of(year, month, params.getInt("day", today.getDayOfMonth()));
                prefix = day.toString();
                past = day.isBefore(today);
            } else {
                java.time.YearMonth ym = java.time.YearMonth.of(year, month);
                prefix = ym.toString();
                past = ym.isBefore(java.time.YearMonth.from(today));
            }
        } catch (java.time.DateTimeException e) {
            throw Reply.error(1, "日期错误");
        }
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        int totalMiss = 0;
        for (JsonObject p : patrolPoints(store, params.get("unitId", ""), rateType, params.get("pointSiteId"))) {
            JsonObject g = groups.get(text(p, "PointTypeID"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("pollingTypeId", text(p, "PointTypeID"));
                g.addProperty("pollingTypeName", text(p, "PointTypeName"));
                g.addProperty("typeMissNum", 0);
                g.add("pollingInfo", new JsonArray());
                groups.put(text(p, "PointTypeID"), g);
            }
            List<JsonObject> records = patrolRecords(store, p, prefix);
            for (JsonObject r : records) {
                JsonObject item = new JsonObject();
                item.addProperty("pollingId", text(r, "RecordID"));
                item.addProperty("pollingName", text(p, "PointName"));
                item.addProperty("type", String.valueOf(intOf(r, "state") == 2 ? 2 : 1));
                item.addProperty("rateType", String.valueOf(rateType));
                g.getAsJsonArray("pollingInfo").add(item);
            }
            if (records.isEmpty() && past) {
                g.addProperty("typeMissNum", g.get("typeMissNum").getAsInt() + 1);
                totalMiss++;
            }
        }
        if (groups.isEmpty()) {
            return Reply.fail(1, "暂无巡检点");
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            list.add(g);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalMissNum", totalMiss);
        data.add("pointTaskDetail", list);
        return Reply.ok(data);
    }

    /** 某月里有日检点漏检的日子（今天以前） -> OmissionBean */
    static Object missedDays(Params params, Store store) {
        Session.user(params, store);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.YearMonth ym = java.time.YearMonth.of(params.getInt("year", today.getYear()),
                Math.max(1, Math.min(12, params.getInt("month", today.getMonthValue()))));
        List<JsonObject> points = patrolPoints(store, params.get("unitId", ""), 1, params.get("PointID"));
        JsonArray out = new JsonArray();
        for (java.time.LocalDate d = ym.atDay(1); !d.isAfter(ym.atEndOfMonth()) && d.isBefore(today); d = d.plusDays(1)) {
            boolean miss = false;
            for (JsonObject p : points) {
                miss |= patrolRecords(store, p, d.toString()).isEmpty();
            }
            if (miss) {
                JsonObject item = new JsonObject();
                item.addProperty("year", d.getYear());
                item.addProperty("month", d.getMonthValue());
                item.addProperty("day", d.getDayOfMonth());
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    /**
     * 某月月检完成情况：0 没有月检点，3 全部已检，2 本月尚未检完，1 过去的月份有漏检 -> GetMonthDataByPointIDBean
     */
    static Object monthState(Params params, Store store) {
        Session.user(params, store);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.YearMonth ym = java.time.YearMonth.of(params.getInt("year", today.getYear()),
                Math.max(1, Math.min(12, params.getInt("month", today.getMonthValue()))));
        List<JsonObject> points = patrolPoints(store, params.get("unitId", ""), 2, params.get("PointID"));
        boolean all = true;
        for (JsonObject p : points) {
            all &= !patrolRecords(store, p, ym.toString()).isEmpty();
        }
        int state = points.isEmpty() ? 0 : all ? 3 : ym.isBefore(java.time.YearMonth.from(today)) ? 1 : 2;
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        return Reply.ok(data);
    }

    /** 某单位某天的巡查记录状态（unitPatrols：1 完成 2 漏检；没有记录为 0） */
    static int patrol(Store store, String unitId, String date) {
        for (JsonObject p : store.where("unitPatrols", "unitId", unitId)) {
            if (date.equals(Store.str(p, "date"))) {
                return intOf(p, "state");
            }
        }
        return 0;
    }

    /**
     * 名下社会单位按巡查完成情况：rateType 1 按天（time 为 yyyy-MM-dd；type 1 已完成、2 未完成（当天或以后、
     * 尚无记录）、3 漏检），rateType 2 按月（time 为 yyyy-MM 或其中一天；type 1 该月到今天每天都完成，其余为未完成）
     * -> SocietyUnitsBean
     */
    static Object unitsByPatrol(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        int type = params.getInt("type", 1);
        String time = params.get("time", java.time.LocalDate.now().toString());
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(time.length() == 7 ? time + "-01" : time.substring(0, Math.min(10, time.length())));
        } catch (java.time.format.DateTimeParseException e) {
            throw Reply.error(1, "时间格式错误");
        }
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject u : childUnits(store, text(user, "unitId"))) {
            if ("九小场所".equals(Store.str(u, "category")) || !nameMatches(u, params.get("unitName"))) {
                continue;
            }
            String unitId = text(u, "unitId");
            int kind;
            if (params.getInt("rateType", 1) == 2) {
                boolean all = true;
                java.time.LocalDate end = day.withDayOfMonth(day.lengthOfMonth());
                for (java.time.LocalDate d = day.withDayOfMonth(1); !d.isAfter(end) && !d.isAfter(today); d = d.plusDays(1)) {
                    all &= patrol(store, unitId, d.toString()) == 1;
                }
                kind = all ? 1 : 2;
            } else {
                int state = patrol(store, unitId, day.toString());
                kind = state == 1 ? 1 : state == 2 || day.isBefore(today) ? 3 : 2;
            }
            if (kind == type) {
                units.add(u);
            }
        }
        return Reply.ok(ranked(units, store, null));
    }

    /** 设备的线路 -> LinesBean */
    static Object lines(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject l : store.where("lines", "deviceNum", params.get("deviceId", ""))) {
            JsonObject item = l.deepCopy();
            item.remove("deviceNum");
            out.add(item);
        }
        return Reply.ok(out);
    }

    /**
     * 线路某天的各传感器数据（lineSensors：readings 为当天各时刻的 [时刻, 值]）；晚于今天的日期没有数据。
     * 当前值取最后一个读数，超出上下限为报警（currentState 2） -> ElectricLineBean
     */
    static Object lineData(Params params, Store store) {
        Session.user(params, store);
        String lineId = params.get("lineNumId", "");
        if (store.first("lines", "lineNumId", lineId) == null) {
            throw Reply.error(1, "线路不存在");
        }
        String time = params.get("time", java.time.LocalDate.now().toString());
        boolean future = time.length() >= 10 && time.substring(0, 10).compareTo(java.time.LocalDate.now().toString()) > 0;
        JsonArray infos = new JsonArray();
        float leak = 0;
        for (JsonObject s : future ? new ArrayList<JsonObject>() : store.where("lineSensors", "lineNumId", lineId)) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"number", "unit", "lowerLimitData", "upperLimitData"}) {
                item.addProperty(f, text(s, f));
            }
            item.addProperty("sensorType", intOf(s, "sensorType"));
            JsonArray group = new JsonArray();
            float current = 0;
            for (JsonElement r : s.getAsJsonArray("readings")) {
                JsonObject p = new JsonObject();
                p.addProperty("time", r.getAsJsonArray().get(0).getAsString());
                current = r.getAsJsonArray().get(1).getAsFloat();
                p.addProperty("dataInfo", current);
                group.add(p);
            }
            item.add("groupData", group);
            item.addProperty("currentData", String.valueOf(current));
            boolean alarm = current > Float.parseFloat(text(s, "upperLimitData"))
                    || (intOf(s, "sensorType") == 1 && current < Float.parseFloat(text(s, "lowerLimitData")));
            item.addProperty("currentState", alarm ? 2 : 1);
            if (intOf(s, "sensorType") == 5) {
                leak = current;
            }
            infos.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("leakCurrent", String.valueOf(leak));
        data.add("dataInfo", infos);
        return Reply.ok(data);
    }

    /**
     * 空开分闸/合闸：linesInfo 为 [{lineNumId, airSwitchState 1 合闸 2 分闸, breakerNumber}]；线路须属于该设备、
     * 有断路器且校验码相符；设备离线或 30 秒内已下发过时不能操作 -> BaseBean
     */
    static Object switchLines(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        if (state(d) == 3) {
            throw Reply.error(1, "设备已离线");
        }
        long now = System.currentTimeMillis();
        long last = d.has("lastSwitchAt") ? d.get("lastSwitchAt").getAsLong() : 0;
        if (now - last < 30_000) {
            throw Reply.error(1, "操作太频繁，请" + (30 - (now - last) / 1000) + "秒后再试");
        }
        JsonArray lines;
        try {
            lines = com.google.gson.JsonParser.parseString(params.get("linesInfo", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.error(1, "线路信息格式错误");
        }
        List<JsonObject> changes = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject want = e.getAsJsonObject();
            JsonObject line = store.first("lines", "lineNumId", text(want, "lineNumId"));
            if (line == null || !text(d, "deviceNum").equals(text(line, "deviceNum"))) {
                throw Reply.error(1, "线路不存在");
            }
            if (intOf(line, "isExistBreaker") == 0 || intOf(line, "breakerNumber") != intOf(want, "breakerNumber")) {
                throw Reply.error(1, text(line, "lineNumName") + "没有对应的断路器");
            }
            int s = intOf(want, "airSwitchState");
            if (s != 1 && s != 2) {
                throw Reply.error(1, "未知的指令");
            }
            changes.add(line);
            want.addProperty("airSwitchState", s);
        }
        for (int i = 0; i < changes.size(); i++) {
            changes.get(i).addProperty("airSwitchState", lines.get(i).getAsJsonObject().get("airSwitchState").getAsInt());
        }
        d.addProperty("lastSwitchAt", now);
        JsonObject op = new JsonObject();
        op.addProperty("deviceNum", text(d, "deviceNum"));
        op.addProperty("linesInfo", params.get("linesInfo", ""));
        op.addProperty("userId", text(user, "userId"));
        store.add("deviceOperations", op);
        return Reply.ok("命令下发成功", null);
    }

    // ------------------------------------------------------------------ 智能空开分路（mdLines、mdReadings）

    static final String MD_LINES = "mdLines";
    /** MDKKIssuec7 的阈值类型：c7 电压（上限、下限）、c8 电流、ca 漏电流、c6 温度 */
    static final String[][] MD_LIMITS = {{"c7", "VOLH", "VOLL"}, {"c8", "CURH", ""}, {"ca", "LKIH", ""}, {"c6", "TMPH", ""}};

    static JsonObject mdLine(Store store, String lineId) {
        JsonObject l = store.first(MD_LINES, "LineID", lineId);
        if (l == null) {
            throw Reply.error(1, "线路不存在");
        }
        return l;
    }

    /** 线路的读数（每天同一组时刻的读数，时刻为 HH:mm:ss） */
    static List<JsonObject> mdReadings(Store store, String lineId) {
        return store.where("mdReadings", "LineID", lineId);
    }

    static float num(JsonObject row, String field) {
        String v = text(row, field);
        return v.isEmpty() ? 0f : Float.parseFloat(v);
    }

    /** 最新读数超出线路阈值为报警 */
    static int warn(JsonObject line, JsonObject r) {
        if (r == null) {
            return 0;
        }
        boolean over = num(r, "VoltageNum") > num(line, "VOLH") || num(r, "VoltageNum") < num(line, "VOLL")
                || num(r, "CurrentNum") > num(line, "CURH") || num(r, "CurrentLoseNum") > num(line, "LKIH")
                || num(r, "TemperNum") > num(line, "TMPH");
        return over ? 1 : 0;
    }

    static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** 设备的分路及其状态 -> MdLineBean */
    static Object mdLines(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject l : store.where(MD_LINES, "DeviceID", params.get("deviceId", ""))) {
            JsonObject item = l.deepCopy();
            item.addProperty("WarinState", warn(l, last(mdReadings(store, text(l, "LineID")))));
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 某分路（按 nno）今天最新的读数 -> MdLineDetailBean */
    static Object mdLineNow(Params params, Store store) {
        Session.user(params, store);
        String nno = params.get("nno", "");
        JsonArray out = new JsonArray();
        for (JsonObject l : store.where(MD_LINES, "DeviceID", params.get("deviceId", ""))) {
            JsonObject r = nno.equals(text(l, "nno")) ? last(mdReadings(store, text(l, "LineID"))) : null;
            if (r != null) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"nno", "LineID", "DeviceID", "LineName"}) {
                    item.addProperty(f, text(l, f));
                }
                item.addProperty("LineType", text(l, "LineTypeId"));
                item.addProperty("LineState", intOf(l, "LineState"));
                item.addProperty("CreateTime", java.time.LocalDate.now() + " " + text(r, "CreateTime"));
                for (String f : new String[]{"AccumulatedElectricity", "VoltageNum", "CurrentNum", "KwhNum", "TemperNum",
                        "CurrentLoseNum"}) {
                    item.addProperty(f, text(r, f));
                }
                out.add(item);
            }
        }
        if (out.size() == 0) {
            return Reply.fail(1, "暂无数据");
        }
        return Reply.ok(out);
    }

    /** 线路某类阈值，"上限,下限" -> MdLineLimitBean */
    static Object mdLimit(Params params, Store store) {
        Session.user(params, store);
        JsonObject l = mdLine(store, params.get("lineId", ""));
        for (String[] t : MD_LIMITS) {
            if (t[0].equals(params.get("type", ""))) {
                return Reply.ok(text(l, t[1]) + "," + (t[2].isEmpty() ? "0" : text(l, t[2])));
            }
        }
        throw Reply.error(1, "未知的阈值类型");
    }

    /** 线路在 startTime-endTime 间的读数；晚于今天的日子没有读数 -> MdLineChartBean */
    static Object mdLineData(Params params, Store store) {
        Session.user(params, store);
        JsonObject l = mdLine(store, params.get("lineId", ""));
        String start = params.get("startTime", "");
        String end = params.get("endTime", "");
        String day = start.length() >= 10 ? start.substring(0, 10) : java.time.LocalDate.now().toString();
        JsonArray out = new JsonArray();
        if (day.compareTo(java.time.LocalDate.now().toString()) <= 0) {
            for (JsonObject r : mdReadings(store, text(l, "LineID"))) {
                String time = day + " " + text(r, "CreateTime");
                if (time.compareTo(start) >= 0 && (end.isEmpty() || time.compareTo(end) <= 0)) {
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"VoltageNum", "CurrentNum", "KwhNum", "TemperNum", "AccumulatedElectricity",
                            "CurrentLoseNum"}) {
                        item.addProperty(f, num(r, f));
                    }
                    item.addProperty("State", warn(l, r));
                    item.addProperty("LineState", intOf(l, "LineState"));
                    item.addProperty("CreateTime", time);
                    out.add(item);
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * 分路指令：a1 断开、a2 闭合、de 远程消音、df 复位（记入 deviceOperations）；c7/c8/ca/c6 设阈值
     * （topValue、loweValue，c7 的下限不可大于上限）。离线设备不能操作 -> BaseBean
     */
    static Object mdIssue(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        JsonObject l = mdLine(store, params.get("lineId", ""));
        if (!text(d, "deviceNum").equals(text(l, "DeviceID"))) {
            throw Reply.error(1, "线路不存在");
        }
        if (state(d) == 3) {
            throw Reply.error(1, "设备已离线");
        }
        String type = params.get("type", "");
        for (String[] t : MD_LIMITS) {
            if (t[0].equals(type)) {
                float top;
                float low;
                try {
                    top = Float.parseFloat(params.get("topValue", ""));
                    low = t[2].isEmpty() ? 0 : Float.parseFloat(params.get("loweValue", ""));
                } catch (NumberFormatException e) {
                    throw Reply.error(1, "阈值格式错误");
                }
                if (low > top) {
                    throw Reply.error(1, "下限值不可大于上限值");
                }
                l.addProperty(t[1], params.get("topValue"));
                if (!t[2].isEmpty()) {
                    l.addProperty(t[2], params.get("loweValue"));
                }
                return Reply.ok("设置成功", null);
            }
        }
        if (type.equals("a1") || type.equals("a2")) {
            l.addProperty("LineState", type.equals("a2") ? 1 : 0);
        } else if (!type.equals("de") && !type.equals("df")) {
            throw Reply.error(1, "未知的指令");
        }
        JsonObject op = new JsonObject();
        op.addProperty("deviceNum", text(d, "deviceNum"));
        op.addProperty("lineId", text(l, "LineID"));
        op.addProperty("type", type);
        op.addProperty("userId", text(user, "userId"));
        store.add("deviceOperations", op);
        return Reply.ok("指令下发成功", null);
    }

    /** 设备的隐患按类型计数 -> ElectricAlarmBean */
    static Object deviceDangerTypes(Params params, Store store) {
        Session.user(params, store);
        List<JsonObject> dangers = store.where(DANGERS, "deviceNum", params.get("deviceId", ""));
        JsonArray out = new JsonArray();
        for (JsonObject t : store.list(ALARM_TYPES)) {
            int n = 0;
            for (JsonObject d : dangers) {
                n += text(t, "alarmTypeId").equals(text(d, "AlertTypeID")) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("alarmTypeId", text(t, "alarmTypeId"));
            item.addProperty("alarmTypeName", text(t, "alarmTypeName"));
            item.addProperty("alarmNum", n);
            out.add(item);
        }
        return Reply.ok(out);
    }

    /** 设备当前的告警（未处理的隐患；消音后不再列出） -> RealTimeAlarmBean */
    static Object currentAlarms(Params params, Store store) {
        Session.user(params, store);
        JsonArray out = new JsonArray();
        for (JsonObject d : store.where(DANGERS, "deviceNum", params.get("deviceId", ""))) {
            if (intOf(d, "Status") == 1 && !(d.has("muted") && d.get("muted").getAsBoolean())) {
                JsonObject item = new JsonObject();
                item.addProperty("alarmId", text(d, "RecordID"));
                item.addProperty("alarmName", text(d, "RecordTitleName"));
                out.add(item);
            }
        }
        return Reply.ok(out);
    }

    /** 复位（type 1）或消音（type 2）；离线设备不能操作 -> BaseBean */
    static Object resetOrMute(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject d = device(store, params.get("deviceId", ""));
        int type = params.getInt("type", 0);
        if (type != 1 && type != 2) {
            throw Reply.error(1, "未知的操作");
        }
        if (state(d) == 3) {
            throw Reply.error(1, "设备已离线");
        }
        for (JsonObject danger : store.where(DANGERS, "deviceNum", text(d, "deviceNum"))) {
            if (type == 2) {
                danger.addProperty("muted", true);
            }
        }
        if (type == 1) {
            d.addProperty("deviceState", 1);
        }
        JsonObject op = new JsonObject();
        op.addProperty("deviceNum", text(d, "deviceNum"));
        op.addProperty("type", type);
        op.addProperty("userId", text(user, "userId"));
        store.add("deviceOperations", op);
        return Reply.ok(type == 1 ? "复位成功" : "消音成功", null);
    }
}
