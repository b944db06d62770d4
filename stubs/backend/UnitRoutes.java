package backend;

/**
 * Stand-in for the app's server: 单位、设备与记录（J40-J53），各角色共用。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class UnitRoutes {

    private UnitRoutes() {
    }

    public static void register(Router router) {
    }
}
