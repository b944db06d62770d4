package backend;

/**
 * Stand-in for the app's server: 社会单位的制度、标准、车辆、值班、自查、维保、工单、绑定、交接班、检测、营业时间（J29-J39）。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class SocietyRecordsRoutes {

    private SocietyRecordsRoutes() {
    }

    public static void register(Router router) {
    }
}
