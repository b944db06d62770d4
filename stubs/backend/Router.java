package backend;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server: the one table of endpoints, path -> Route.
 * 路径不带开头的 "/"，大小写不敏感（服务端按 ASP.NET 习惯）；以 "/*" 结尾的路径管它下面的所有路径。新的接口组写一个 XxxRoutes.register(Router)
 * 并在 Backend.routes() 里加一行。
 */
public class Router {

    private final Map<String, Route> table = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Router add(String path, Route route) {
        if (table.containsKey(trim(path))) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        table.put(trim(path), route);
        return this;
    }

    /** 先按整个路径找；找不到时找以 "/*" 结尾、覆盖它的最长前缀（如 "Documents/Files/Notice/*" 按路径取文件） */
    public Route find(String path) {
        String p = trim(path);
        Route route = table.get(p);
        for (int i = p.lastIndexOf('/'); route == null && i > 0; i = p.lastIndexOf('/', i - 1)) {
            route = table.get(p.substring(0, i) + "/*");
        }
        return route;
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
