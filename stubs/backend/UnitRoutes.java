package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: 单位、设备与记录（J40-J53），各角色共用。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * 表：units（共用）+ unitInfo（单位的类别、等级、责任人、上级监管/行业单位）、unitTypes、follows（关注）、
 * pointTypes（设备类型，parentTypeId 为所属系统）、devices、buildings、floors、dangers（隐患，Status 1 未处理
 * 2 处理中 3 已处理）、dangerSteps（处理过程）。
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
        // J53 单位列表与单位详情
        router.add("api/PH_Unit_BaseInfo/GetUnitTypeListByParentID", UnitRoutes::unitTypes)
                .add("api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitIDAndType", UnitRoutes::unitsOfType)
                .add("api/PH_Unit_BaseInfo/GetChildUnitByUnitIDSearch", UnitRoutes::searchUnits)
                .add("api/PH_Unit_BaseInfo/GetChildUnitTroubleRankByUnitID", UnitRoutes::unitsByDangers)
                .add("api/PH_Unit_BaseInfo/GetCityUniListByUnitIDAndCityID", UnitRoutes::unitsOfRegion)
                .add("api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitID", UnitRoutes::unitsWithDevices)
                .add("api/PH_Unit_BaseInfo/getUnitDetailInfoByUnitID", UnitRoutes::unitDetail)
                .add("api/PH_Unit_AgentFollowUnit/AddAgentFollowUnitInfo", UnitRoutes::follow)
                .add("api/PH_Unit_AgentFollowUnit/DelAgentFollowUnitInfo", UnitRoutes::unfollow)
                .add("api/PH_Unit_AgentFollowUnit/GetFollowUnitRecordInfoByAgentID", UnitRoutes::followed)
                .add("api/PH_Alerts_Records/GetAlertsRecordsByCategory", UnitRoutes::dangerTypes);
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
        for (JsonObject t : store.where(UNIT_TYPES, "parentId", params.get("parentId", ""))) {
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

    /** 单位隐患按类型统计 -> AlarmTypeBean */
    static Object dangerTypes(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        List<JsonObject> dangers = store.where(DANGERS, "unitId", unitId);
        JsonObject data = new JsonObject();
        data.addProperty("findAlarmNum", String.valueOf(dangers.size()));
        data.addProperty("deleteAlarmNum", String.valueOf(dangerCount(store, unitId, 3)));
        data.addProperty("noDeleteAlarmNum", String.valueOf(dangers.size() - dangerCount(store, unitId, 3)));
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
}
