package backend;

/**
 * Stand-in for the app's server: 九小场所（J64-J68）。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class NinePlaceRoutes {

    private NinePlaceRoutes() {
    }

    public static void register(Router router) {
    }
}
