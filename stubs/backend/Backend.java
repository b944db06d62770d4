package backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's server (the real one can't be had): one in-process HTTP server on the
 * loopback address (MockWebServer + our Dispatcher). Every reply is computed from the records in
 * Store and the request's parameters.
 *
 * 设置（系统属性）：backend.port（默认 18080）、backend.seed（默认 stubs/backend/seed.json，
 * 文件系统或类路径）、backend.aesKey（登录密码的加密密钥）。
 * App 连的各主机（http://login.example/、http://api.backend.example/ ...）靠 JVM 的标准代理设置
 * http.proxyHost=127.0.0.1 / http.proxyPort=端口 送到这里：代理形式的请求行带完整地址，
 * 与直接请求一样按路径分发。
 * 新的接口组：写 XxxRoutes.register(Router)，在 routes() 里加一行。
 */
public class Backend {

    private static MockWebServer server;
    private static Store store;
    /** 留住引用，日志级别才不会随 Logger 被回收而失效 */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static Router routes() {
        Router router = new Router();
        LoginRoutes.register(router);
        MyRoutes.register(router);
        SocietyRoutes.register(router);
        SocietyRecordsRoutes.register(router);
        UnitRoutes.register(router);
        SupervisionRoutes.register(router);
        NinePlaceRoutes.register(router);
        return router;
    }

    /** 启动（已在运行则不变）；port 为 0 时任选空闲端口 */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        SERVER_LOG.setLevel(Level.WARNING);
        store = Store.load(seedPath());
        final Router router = routes();
        final MockWebServer web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                web.takeRequest(0, TimeUnit.MILLISECONDS);   // 不留请求记录，长时间运行也不积累
                return Backend.dispatch(router, store(), request);
            }
        });
        web.start(InetAddress.getLoopbackAddress(), port);
        server = web;
    }

    private static String seedPath() {
        return System.getProperty("backend.seed", "stubs/backend/seed.json");
    }

    /** 记录恢复为种子数据（测试之间用） */
    public static synchronized void reset() throws IOException {
        store = Store.load(seedPath());
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
            store = null;
        }
    }

    /** 运行中的记录（测试可读写，如取短信验证码） */
    public static synchronized Store store() {
        return store;
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getPort();
    }

    static MockResponse dispatch(Router router, Store records, RecordedRequest request) {
        Params params = Params.from(request);
        Route route = router.find(params.path());
        if (route == null) {
            return json(404, Reply.fail(404, "接口不存在: " + params.path()));
        }
        Object reply;
        try {
            synchronized (records) {
                reply = route.handle(params, records);
            }
        } catch (Reply.Failure f) {
            if (f.code == Reply.CODE_SESSION) {
                // 账号在别处登录：App 的 TokenInterceptor 看的是 HTTP 状态码 603
                return json(Reply.CODE_SESSION, f.toReply());
            }
            reply = f.toReply();
        } catch (Exception e) {
            return json(500, Reply.fail(500, "服务器错误: " + e));
        }
        if (reply instanceof MockResponse) {
            return (MockResponse) reply;
        }
        return json(200, reply);
    }

    private static MockResponse json(int status, Object reply) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Reply.GSON.toJson(reply));
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("backend.port", 18080));
        System.out.println("backend listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stop();
            } catch (IOException ignored) {
            }
        }));
    }
}
