package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server: 社会单位的制度、标准、车辆、值班、自查、维保、工单、绑定、交接班、检测、营业时间。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 * 表：unitRules（制度/职责）、standardTypes、tradeStandards、vehicles、dutyPlans（按星期排班，日历由此算出）、
 * inspectTasks（季度自查）、employees（单位人员，按 peopleType 分组）、maintenances、files、
 * agents（绑定的监管/监督/维保联系人，与监督单位的接口共用：Agent2UnitID、childUnitID、agentType、EID、EName、MobileNum）、handovers、attachments（工单附件）；
 * 设备、设备类型、建筑用共用表 devices（deviceState 1 正常 2 异常 3 离线）、pointTypes、buildings；
 * 维保选设备时的设备类型（GetDeviceTypeListData）和建筑（GetBuildingInfoListByUnitID）由 UnitRoutes 回答。
 */
public final class SocietyRecordsRoutes {

    /** 与其他接口组共用的表 */
    static final String DEVICES = "devices";
    static final String POINT_TYPES = "pointTypes";
    static final String BUILDINGS = "buildings";

    private SocietyRecordsRoutes() {
    }

    public static void register(Router router) {
        router.add("api/PH_Unit_BaseInfo/GetListRuleInfoByUnitID", SocietyRecordsRoutes::rules)
                .add("api/PH_Unit_BaseInfo/GetUnitStandardType", SocietyRecordsRoutes::standardTypes)
                .add("api/PH_Unit_BaseInfo/GetUnitStandardInfoList", SocietyRecordsRoutes::standards)
                .add("api/PH_Unit_BaseInfo/GetVehicleInfoList", SocietyRecordsRoutes::vehicles)
                .add("api/DutyPlan/GetDutyPlanCalendarByUnitID", SocietyRecordsRoutes::dutyCalendar)
                .add("api/PH_Unit_BaseInfo/GetUnitInspectTaskListByUnitid", SocietyRecordsRoutes::inspectTasks)
                .add("api/PH_Unit_BaseInfo/AddorUpdateInspectTask", SocietyRecordsRoutes::saveInspectTasks)
                .add("api/PH_Unit_BaseInfo/GetUserInfoByUnitID", SocietyRecordsRoutes::accounts)
                .add("api/PH_Unit_BaseInfo/GetUserInfoNoPointDeviceByUnitID", SocietyRecordsRoutes::accounts)
                .add("api/PH_Build_Main/MaintenanceList", SocietyRecordsRoutes::maintenances)
                .add("api/PH_Build_Main/AddOrUpdateMaintenance", SocietyRecordsRoutes::saveMaintenance)
                .add("api/PH_Build_Main/DeleteMaintenance", SocietyRecordsRoutes::deleteMaintenance)
                .add("api/PH_Build_Main/getFileData", SocietyRecordsRoutes::fileData)
                .add("api/PH_Build_Device/GetDeviceList", SocietyRecordsRoutes::devices)
                .add("api/PH_Build_Device/GetDeviceInfoByUnitOrAgent", SocietyRecordsRoutes::deviceStates)
                .add("api/PH_Unit_Agent2ChildUnit/GetPeopleInfoByAgentID", SocietyRecordsRoutes::agent)
                .add("api/PH_Unit_Agent2ChildUnit/AddAgent2ChildUnitInfo", SocietyRecordsRoutes::bindAgent)
                .add("api/PH_Sys_Employee/GetENameByMobileNum", SocietyRecordsRoutes::nameByMobile)
                .add("api/PH_Employee/PostHandover", SocietyRecordsRoutes::handover)
                .add("ch-file/attachment/upload", SocietyRecordsRoutes::uploadAttachment);
    }

    // ------------------------------------------------------------------ 制度与标准

    /** 消防安全制度（type 1）或岗位职责（type 2） -> SystemBean */
    static Object rules(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        String type = params.get("type", "1");
        JsonArray rows = new JsonArray();
        for (JsonObject row : sorted(store.where("unitRules", r -> unitId.equals(Store.str(r, "unitId"))
                && type.equals(Store.str(r, "type"))), "greateTime", true)) {
            rows.add(copy(row, "systemName", "systemContent", "greateTime"));
        }
        return Reply.ok(rows);
    }

    /** 单位所属行业的标准类别 -> UnitTradeTypeListBean */
    static Object standardTypes(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        List<JsonObject> types = store.where("standardTypes", r -> unitId.equals(Store.str(r, "unitId")));
        types.sort(Comparator.comparingInt(r -> r.get("SeqNum").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject row : types) {
            rows.add(copy(row, "StandardTypeID", "Name", "SeqNum"));
        }
        return Reply.ok(rows);
    }

    /** 某类别下的行业标准，标题含 Name，分页 -> TradeStandardListBean */
    static Object standards(Params params, Store store) {
        Session.user(params, store);
        String typeId = params.get("typeID", "");
        String name = params.get("Name", "");
        List<JsonObject> found = store.where("tradeStandards", r -> (typeId.isEmpty() || typeId.equals(Store.str(r, "TypeID")))
                && contains(r, "Title", name));
        found.sort(Comparator.comparingInt(r -> r.get("SeqNum").getAsInt()));
        return Reply.ok(page(found, params.getInt("page", 1), params.getInt("pagesize", 20),
                "SeqNum", "StandardID", "Title", "Content", "TypeID", "CreateName", "CreateTime", "UnitID"));
    }

    /** 单位车辆，按名称、类型筛选，分页 -> CarsListBean */
    static Object vehicles(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("UnitID", "");
        String name = params.get("Name", "");
        String typeId = params.get("TypeID", "");
        List<JsonObject> found = store.where("vehicles", r -> unitId.equals(Store.str(r, "UnitID"))
                && contains(r, "Name", name) && (typeId.isEmpty() || typeId.equals(Store.str(r, "TypeID"))));
        return Reply.ok(page(found, params.getInt("page", 1), params.getInt("pagesize", 20),
                "VeID", "Name", "TypeID", "TypeName", "AgentID", "EName", "DriverID", "LicensePlate", "PhotoUrl",
                "PurchaseTime", "UnitID"));
    }

    // ------------------------------------------------------------------ 值班

    /**
     * 值班日历：dutyPlans 每行是一人的排班（weekdays 1=周一 … 7=周日，startDate/endDate 为有效期，可空），
     * 请求月份里每个有人值班的日期一项 -> DutyListBean
     */
    static Object dutyCalendar(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("UnitID", "");
        int year = params.getInt("year", 0);
        int month = params.getInt("month", 0);
        if (year <= 0 || month < 1 || month > 12) {
            throw Reply.error(1, "年月不正确");
        }
        List<JsonObject> plans = store.where("dutyPlans", r -> unitId.equals(Store.str(r, "unitId")));
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        JsonArray rows = new JsonArray();
        while (day.get(Calendar.MONTH) == month - 1) {
            String date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day.get(Calendar.DAY_OF_MONTH));
            int weekday = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : day.get(Calendar.DAY_OF_WEEK) - 1;
            JsonArray people = new JsonArray();
            for (JsonObject plan : plans) {
                boolean onDay = false;
                for (JsonElement w : plan.getAsJsonArray("weekdays")) {
                    onDay |= w.getAsInt() == weekday;
                }
                String from = Store.str(plan, "startDate");
                String to = Store.str(plan, "endDate");
                if (onDay && (from == null || from.compareTo(date) <= 0) && (to == null || to.compareTo(date) >= 0)) {
                    people.add(copy(plan, "name", "phone", "departName"));
                }
            }
            if (people.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.add("dutyPlanCalendarItemDto_Phones", people);
                rows.add(item);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Reply.ok(rows);
    }

    // ------------------------------------------------------------------ 季度自查

    private static final String[] TASK_FIELDS = {"InspectTaskID", "TaskTitle", "Measures", "CreateTime", "TaskStatus",
            "Completion", "UnitID", "Quarter"};

    /** 单位某年某季度的自查项 -> ZijianBean */
    static Object inspectTasks(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        String year = params.get("year", "");
        String quarter = params.get("quarter", "");
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.where("inspectTasks", r -> unitId.equals(Store.str(r, "UnitID"))
                && year.equals(Store.str(r, "year")) && quarter.equals(Store.str(r, "Quarter")))) {
            rows.add(copy(row, TASK_FIELDS));
        }
        return Reply.ok(rows);
    }

    /**
     * 保存自查项（taskList 为 JSON 数组）：带 InspectTaskID 或同单位同年同季度同标题的项更新，其余新增；
     * 年份取自 CreateTime 的前四位 -> BaseBean
     */
    static Object saveInspectTasks(Params params, Store store) {
        Session.user(params, store);
        JsonArray list;
        try {
            list = JsonParser.parseString(params.get("taskList", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.error(1, "自查项格式不正确");
        }
        if (list.size() == 0) {
            throw Reply.error(1, "自查项不能为空");
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String status = Store.str(item, "TaskStatus");
            if (!"1".equals(status) && !"0".equals(status)) {
                throw Reply.error(1, "请选择每一项的完成状态");
            }
            if (empty(Store.str(item, "UnitID")) || empty(Store.str(item, "Quarter"))) {
                throw Reply.error(1, "单位或季度不能为空");
            }
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String createTime = Store.str(item, "CreateTime");
            String year = createTime != null && createTime.length() >= 4 ? createTime.substring(0, 4) : now("yyyy");
            String id = Store.str(item, "InspectTaskID");
            JsonObject row = empty(id) ? null : store.first("inspectTasks", "InspectTaskID", id);
            if (row == null) {
                List<JsonObject> same = store.where("inspectTasks", r -> Store.str(item, "UnitID").equals(Store.str(r, "UnitID"))
                        && year.equals(Store.str(r, "year")) && Store.str(item, "Quarter").equals(Store.str(r, "Quarter"))
                        && String.valueOf(Store.str(item, "TaskTitle")).equals(Store.str(r, "TaskTitle")));
                row = same.isEmpty() ? null : same.get(0);
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("InspectTaskID", newId());
                row.addProperty("year", year);
                store.add("inspectTasks", row);
            }
            for (String field : TASK_FIELDS) {
                if (!field.equals("InspectTaskID")) {
                    String value = Store.str(item, field);
                    row.addProperty(field, value == null ? "" : value);
                }
            }
        }
        return Reply.ok("保存成功", null);
    }

    // ------------------------------------------------------------------ 单位人员

    /** 单位人员按人员类别分组 -> AccountsBean */
    static Object accounts(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", Store.str(user, "unitId"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject row : store.where("employees", r -> unitId.equals(Store.str(r, "unitId")))) {
            String type = Store.str(row, "peopleType");
            if (!groups.containsKey(type)) {
                groups.put(type, new JsonArray());
            }
            groups.get(type).add(copy(row, "eid", "agentid", "username", "phone", "describe", "userHead", "rank", "state"));
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("peopleType", group.getKey());
            item.add("dataInfos", group.getValue());
            rows.add(item);
        }
        return Reply.ok(rows);
    }

    // ------------------------------------------------------------------ 维保记录

    private static final String[] MAIN_FIELDS = {"MainId", "UnitId", "Type", "DeviceNum", "DeviceName", "BuildName",
            "Address", "MainContent", "BreakdownContent", "ProcessingResult", "Opinions", "BeforeImgId", "AfterimgId",
            "MainUserId", "MainUserName", "MainTime"};

    /** 单位的维保记录，按月份（Time 为 yyyy-MM）和维保人筛选，新的在前，分页 -> WeibaoRecordBean */
    static Object maintenances(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("unitId", "");
        String time = params.get("Time", "");
        String userId = params.get("UserId", "");
        List<JsonObject> found = sorted(store.where("maintenances", r -> unitId.equals(Store.str(r, "UnitId"))
                && String.valueOf(Store.str(r, "MainTime")).startsWith(time)
                && (userId.isEmpty() || userId.equals(Store.str(r, "MainUserId")))), "MainTime", true);
        return Reply.ok(page(found, params.getInt("page", 1), params.getInt("pageSize", 20), MAIN_FIELDS));
    }

    /** 新增维保记录（multipart，维保前后照片 befImg/aftImg 存为文件） -> Bean */
    static Object saveMaintenance(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String[][] required = {{"DeviceNum", "设备编号不能为空"}, {"DeviceName", "设备名称不能为空"},
                {"BuildName", "所在建筑不能为空"}, {"Address", "具体位置不能为空"}, {"MainTime", "维保时间不能为空"},
                {"MainContent", "维保内容不能为空"}, {"BreakdownContent", "故障内容不能为空"},
                {"ProcessingResult", "处理结果不能为空"}};
        for (String[] check : required) {
            if (params.get(check[0], "").trim().isEmpty()) {
                throw Reply.error(1, check[1]);
            }
        }
        Params.Part before = params.file("befImg");
        Params.Part after = params.file("aftImg");
        if (before == null || before.data.length == 0) {
            throw Reply.error(1, "维保前图片不能为空");
        }
        if (after == null || after.data.length == 0) {
            throw Reply.error(1, "维保后图片不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("MainId", newId());
        row.addProperty("UnitId", params.get("UnitId", Store.str(user, "unitId")));
        for (String field : new String[]{"Type", "DeviceNum", "DeviceName", "BuildName", "Address", "MainContent",
                "BreakdownContent", "ProcessingResult", "Opinions", "MainTime"}) {
            row.addProperty(field, params.get(field, "").trim());
        }
        row.addProperty("MainUserId", params.get("MainUserId", Store.str(user, "eid")));
        row.addProperty("MainUserName", params.get("MainUserName", Store.str(user, "name")));
        row.addProperty("BeforeImgId", saveFile(store, before));
        row.addProperty("AfterimgId", saveFile(store, after));
        store.add("maintenances", row);
        JsonObject reply = Reply.ok("提交成功", null);
        reply.addProperty("data", Store.str(row, "MainId"));
        return reply;
    }

    /** 删除本单位的维保记录 -> Bean */
    static Object deleteMaintenance(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        JsonObject row = store.first("maintenances", "MainId", params.get("MainId", ""));
        if (row == null || !String.valueOf(Store.str(user, "unitId")).equals(Store.str(row, "UnitId"))) {
            throw Reply.error(1, "维保记录不存在");
        }
        store.remove("maintenances", row);
        return Reply.ok("删除成功", null);
    }

    /** 文件信息 -> FileInfoBean */
    static Object fileData(Params params, Store store) {
        Session.user(params, store);
        JsonObject row = store.first("files", "FileID", params.get("fileId", ""));
        if (row == null) {
            throw Reply.error(1, "文件不存在");
        }
        return Reply.ok(copy(row, "FileID", "FileName", "SeqNum", "FileMD5", "FilePath"));
    }

    private static String saveFile(Store store, Params.Part part) {
        String id = newId();
        JsonObject row = new JsonObject();
        row.addProperty("FileID", id);
        row.addProperty("FileName", part.fileName);
        row.addProperty("SeqNum", String.valueOf(store.list("files").size() + 1));
        row.addProperty("FileMD5", md5(part.data));
        row.addProperty("FilePath", MyRoutes.keep(store, "/Upload/Maintenance/" + id + "_" + part.fileName, part));
        row.addProperty("size", part.data.length);
        store.add("files", row);
        return id;
    }

    // ------------------------------------------------------------------ 设备

    /** 单位设备（共用表 devices），按建筑、类型、编号/名称关键字筛选，分页 -> DeviceInfoBean */
    static Object devices(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", Store.str(user, "unitId"));
        String buildId = params.get("buildId", "");
        String typeId = params.get("deviceTypeNum", "");
        String keys = params.get("deviceNum", "");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject row : unitDevices(store, unitId)) {
            if ((buildId.isEmpty() || buildId.equals(Store.str(row, "buildId")))
                    && (typeId.isEmpty() || typeId.equals(Store.str(row, "deviceTypeId")))
                    && (contains(row, "deviceNum", keys) || contains(row, "deviceName", keys))) {
                JsonObject item = copy(row, "deviceNum", "deviceName", "address");
                item.addProperty("buildName", buildingName(store, Store.str(row, "buildId")));
                shown.add(item);
            }
        }
        return Reply.ok(page(shown, params.getInt("page", 1), params.getInt("pageSize", 10),
                "deviceNum", "deviceName", "buildName", "address"));
    }

    /** 一键检测：单位（未给时为本人单位）全部设备的状态，Status 即 deviceState（1 正常、2 异常、3 离线） -> DeviceStateBean */
    static Object deviceStates(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String unitId = params.get("unitId", Store.str(user, "unitId"));
        JsonArray rows = new JsonArray();
        for (JsonObject row : unitDevices(store, unitId)) {
            JsonObject item = new JsonObject();
            item.addProperty("DeviceTypeId", Store.str(row, "deviceTypeId"));
            JsonObject type = store.first(POINT_TYPES, "pointTypeId", Store.str(row, "deviceTypeId"));
            item.addProperty("DeviceTypeName", type == null ? "" : Store.str(type, "pointTypeName"));
            item.addProperty("DeviceId", Store.str(row, "deviceNum"));
            item.addProperty("DeviceName", Store.str(row, "deviceName"));
            item.addProperty("Status", row.get("deviceState").getAsInt());
            item.addProperty("DeviceAddress", Store.str(row, "address"));
            rows.add(item);
        }
        return Reply.ok(rows);
    }

    private static List<JsonObject> unitDevices(Store store, String unitId) {
        return store.where(DEVICES, r -> unitId.equals(Store.str(r, "unitId")) && r.has("deviceTypeId") && r.has("deviceState"));
    }

    private static String buildingName(Store store, String buildId) {
        JsonObject building = buildId == null ? null : store.first(BUILDINGS, "BuildingID", buildId);
        return building == null ? "" : Store.str(building, "BuildingName");
    }

    // ------------------------------------------------------------------ 绑定联系人、交接班

    /** 单位已绑定的某类联系人（agentType 1 行业监管、2 消防监督、3 维保） -> GetPeopleInfoByAgentIDBean */
    static Object agent(Params params, Store store) {
        Session.user(params, store);
        String unitId = params.get("childUnitID", "");
        String type = params.get("agentType", "");
        List<JsonObject> found = store.where("agents", r -> unitId.equals(Store.str(r, "childUnitID"))
                && type.equals(Store.str(r, "agentType")));
        if (found.isEmpty()) {
            throw Reply.error(1, "暂未绑定");
        }
        return Reply.ok(copy(found.get(0), "EName", "MobileNum"));
    }

    /** 绑定（或改绑）某类联系人 -> BaseBean */
    static Object bindAgent(Params params, Store store) {
        Session.user(params, store);
        String name = params.get("name", "").trim();
        String phone = params.get("phone", "").trim();
        String unitId = params.get("childUnitID", "");
        String type = params.get("agentType", "");
        if (name.isEmpty()) {
            throw Reply.error(1, "请输入姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw Reply.error(1, "手机号格式不正确");
        }
        if (!type.matches("[123]") || store.first("units", "unitId", unitId) == null) {
            throw Reply.error(1, "参数错误");
        }
        store.removeWhere("agents", r -> unitId.equals(Store.str(r, "childUnitID")) && type.equals(Store.str(r, "agentType")));
        JsonObject person = Users.byPhone(store, phone);
        if (person == null) {
            person = store.first("employees", "phone", phone);
        }
        JsonObject row = new JsonObject();
        row.addProperty("Agent2UnitID", newId());
        row.addProperty("childUnitID", unitId);
        row.addProperty("agentType", type);
        row.addProperty("EID", person == null ? "" : Store.str(person, "eid"));
        row.addProperty("EName", name);
        row.addProperty("MobileNum", phone);
        store.add("agents", row);
        return Reply.ok("绑定成功", null);
    }

    /** 手机号对应的人员姓名（账号或单位人员） -> GetENameByMobileNumBean */
    static Object nameByMobile(Params params, Store store) {
        Session.user(params, store);
        String phone = params.get("mobileNum", "").trim();
        JsonObject user = Users.byPhone(store, phone);
        if (user != null) {
            return Reply.ok(Store.str(user, "name"));
        }
        JsonObject employee = phone.isEmpty() ? null : store.first("employees", "phone", phone);
        if (employee != null) {
            return Reply.ok(Store.str(employee, "username"));
        }
        throw Reply.error(1, "未找到该手机号对应的人员");
    }

    /**
     * 岗位交接给本单位的一名人员（type 1 离职、2 转岗）：记下交接，本人的会话结束 -> BaseBean
     */
    static Object handover(Params params, Store store) {
        JsonObject user = Session.user(params, store);
        String eid = params.get("eid", "");
        String type = params.get("type", "");
        JsonObject target = eid.isEmpty() ? null : store.first("employees", "eid", eid);
        if (target == null || !String.valueOf(Store.str(user, "unitId")).equals(Store.str(target, "unitId"))) {
            throw Reply.error(1, "交接人不存在");
        }
        if (eid.equals(Store.str(user, "eid"))) {
            throw Reply.error(1, "不能交接给自己");
        }
        if (!type.equals("1") && !type.equals("2")) {
            throw Reply.error(1, "交接类型不正确");
        }
        JsonObject row = new JsonObject();
        row.addProperty("fromEid", Store.str(user, "eid"));
        row.addProperty("toEid", eid);
        row.addProperty("type", type);
        row.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        store.add("handovers", row);
        Session.close(store, user);
        return Reply.ok("交接成功", null);
    }

    // ------------------------------------------------------------------ 工单附件（文件服务）

    /** 工单图片上传：记下附件，回 {code 200, success, message, data} -> GongdanImageBean */
    static Object uploadAttachment(Params params, Store store) {
        Params.Part file = params.file("file");
        JsonObject reply = new JsonObject();
        if (file == null || file.data.length == 0) {
            reply.addProperty("code", 400);
            reply.addProperty("success", false);
            reply.addProperty("message", "文件不能为空");
            return reply;
        }
        String id = newId();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("bizId", params.get("bizId", ""));
        row.addProperty("bizType", params.get("bizType", ""));
        row.addProperty("fileName", file.fileName);
        row.addProperty("size", file.data.length);
        row.addProperty("url", "http://files.backend.example/ch-file/attachment/" + id);
        store.add("attachments", row);
        reply.addProperty("code", 200);
        reply.addProperty("success", true);
        reply.addProperty("message", "上传成功");
        reply.add("data", copy(row, "id", "fileName", "size", "url"));
        return reply;
    }

    // ------------------------------------------------------------------ 工具

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                out.add(field, row.get(field));
            }
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size, String... fields) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        for (int i = from; i < rows.size() && i < from + Math.max(size, 1); i++) {
            out.add(copy(rows.get(i), fields));
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, final String field, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparing(r -> String.valueOf(Store.str(r, field)));
        rows.sort(descending ? order.reversed() : order);
        return rows;
    }

    private static boolean contains(JsonObject row, String field, String part) {
        return part == null || part.isEmpty() || String.valueOf(Store.str(row, field)).contains(part);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
