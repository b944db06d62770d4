package backend;

/**
 * Stand-in for the app's server: 通用“我的”功能（J7-J16）：资料与证书、设置、子账号、NFC 权限、通知、帮助、在线学习与考试、个人资料。
 * 回复由 Store 里的记录和请求参数算出，字段与 App 的 bean 同名。
 */
public final class MyRoutes {

    private MyRoutes() {
    }

    public static void register(Router router) {
    }
}
