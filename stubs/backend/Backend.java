package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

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
 * https:// 的地址（TLS_HOSTS 里的主机：带密码取服务码、找回和修改密码）：第二个服务器当 HTTPS
 * 代理，收 CONNECT 后用自己的证书（keytool 现生成，主机名 TLS_HOSTS）做 TLS，再按路径分发。
 * start() 把 JVM 的标准设置 https.proxyHost/https.proxyPort 指向它、javax.net.ssl.trustStore
 * 指向只含这张证书的信任库（端口 backend.tlsPort，默认 0 即任选空闲端口）。
 * 新的接口组：写 XxxRoutes.register(Router)，在 routes() 里加一行。
 */
public class Backend {

    /** 证书上的主机名：App 代码里 https:// 地址的主机 */
    static final String TLS_HOSTS = "login.example,auth.example,server-config.example,auth.service.example,portal.example";
    private static final String TLS_PASSWORD = "backend";

    private static MockWebServer server;
    private static MockWebServer tlsServer;
    private static javax.net.ssl.SSLSocketFactory tlsSockets;
    private static File trustFile;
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
        startTls(router);
    }

    /** HTTPS 代理：CONNECT 之后换成 TLS，里面的请求与 http 的一样分发 */
    private static void startTls(final Router router) throws IOException {
        final MockWebServer web = new MockWebServer();
        if (tlsSockets == null) {
            makeCertificate();
        }
        web.useHttps(tlsSockets, true);
        web.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                web.takeRequest(0, TimeUnit.MILLISECONDS);
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return Backend.dispatch(router, store(), request);
            }

            @Override
            public MockResponse peek() {
                // 每个连接先收一个 CONNECT，答完即转 TLS
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        web.start(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.tlsPort", 0));
        tlsServer = web;
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(web.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** 证书与信任库只做一次：停了再启动（测试里断网又恢复）时 App 已信任的仍是这一张 */
    private static void makeCertificate() throws IOException {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        try {
            keytool(keys);
            KeyStore keyStore = load(keys);
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("backend", keyStore.getCertificate("backend"));
            try (OutputStream out = new FileOutputStream(trust)) {
                trustStore.store(out, TLS_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tlsSockets = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            keys.delete();
        }
        trust.deleteOnExit();
        dir.deleteOnExit();
        trustFile = trust;
    }

    /** 用 JDK 的 keytool 生成自签名证书（主机名 TLS_HOSTS） */
    private static void keytool(File keys) throws IOException {
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : TLS_HOSTS.split(",")) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        }
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "keytool", "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend.example", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keys.getAbsolutePath(),
                "-storepass", TLS_PASSWORD, "-keypass", TLS_PASSWORD)
                .redirectErrorStream(true).start();
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: exit " + process.exitValue());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, TLS_PASSWORD.toCharArray());
        }
        return keyStore;
    }

    private static String seedPath() {
        return System.getProperty("backend.seed", "stubs/backend/seed.json");
    }

    /** 种子文件旁的数据文件（种子里按文件名提到的学习资料、安装包等） */
    static File dataFile(String name) {
        return new File(new File(seedPath()).getAbsoluteFile().getParentFile(), name);
    }

    /** 记录恢复为种子数据（测试之间用） */
    public static synchronized void reset() throws IOException {
        store = Store.load(seedPath());
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            tlsServer.shutdown();
            server = null;
            tlsServer = null;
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

    /** HTTPS 代理的端口 */
    public static synchronized int tlsPort() {
        return tlsServer == null ? -1 : tlsServer.getPort();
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
            if (f.code == Reply.CODE_SESSION || f.code == Reply.CODE_EXPIRED) {
                // 账号在别处登录 603 / 登录过期 611：App 看的是 HTTP 状态码
                return json(f.code, f.toReply());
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
        MockResponse response = new MockResponse().setResponseCode(status);
        if (status >= 600) {
            // 服务端自定的状态码不带原因短语（App 按 "HTTP 611 " 这样的异常文字判断）
            response.setStatus("HTTP/1.1 " + status + " ");
        }
        return response
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Reply.GSON.toJson(reply));
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("backend.port", 18080));
        System.out.println("backend listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port());
        System.out.println("https proxy on port " + tlsPort() + ", trust store " + System.getProperty("javax.net.ssl.trustStore")
                + " (password " + TLS_PASSWORD + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stop();
            } catch (IOException ignored) {
            }
        }));
    }
}
