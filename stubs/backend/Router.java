package backend;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server: the one table of endpoints, path -> Route.
 * 路径不带开头的 "/"，大小写不敏感（服务端按 ASP.NET 习惯）。新的接口组写一个 XxxRoutes.register(Router)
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

    public Route find(String path) {
        return table.get(trim(path));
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
