package backend;

/**
 * Stand-in for the app's server: 监督（J54-J60）与行业（J61-J63）。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class SupervisionRoutes {

    private SupervisionRoutes() {
    }

    public static void register(Router router) {
    }
}
