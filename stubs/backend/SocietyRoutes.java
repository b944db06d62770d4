package backend;

/**
 * Stand-in for the app's server: 社会单位首页与巡检（J17-J28）。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class SocietyRoutes {

    private SocietyRoutes() {
    }

    public static void register(Router router) {
    }
}
