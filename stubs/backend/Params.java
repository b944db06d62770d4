package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's server: the parameters of one request, read from the query string, a
 * FormUrlEncoded body or a multipart/form-data body (text parts as fields, file parts as Part).
 * 请求行可以是普通形式（/api/...）也可以是代理形式（http://host/api/...），都按路径取。
 * 字段名大小写不敏感。
 */
public class Params {

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<Part> parts = new ArrayList<>();

    /** multipart 里带文件名的一段 */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Params(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    public static Params from(RecordedRequest request) {
        // 请求行原样取目标（代理形式时 getPath() 不保留完整地址）
        String line = request.getRequestLine() == null ? "" : request.getRequestLine();
        String[] pieces = line.split(" ");
        String target = pieces.length >= 2 ? pieces[1] : (request.getPath() == null ? "/" : request.getPath());
        HttpUrl url;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            url = HttpUrl.parse(target);                       // 代理形式：请求行里是完整地址
        } else {
            String host = request.getHeader("Host");
            url = HttpUrl.parse("http://" + (host == null || host.isEmpty() ? "localhost" : host) + target);
        }
        if (url == null) {
            url = HttpUrl.parse("http://localhost/");
        }
        String path = url.encodedPath();
        Params params = new Params(request.getMethod(), url.host(), path.startsWith("/") ? path.substring(1) : path);
        for (int i = 0; i < url.querySize(); i++) {
            params.put(url.queryParameterName(i), url.queryParameterValue(i) == null ? "" : url.queryParameterValue(i));
        }
        byte[] body = request.getBody().readByteArray();
        String contentType = request.getHeader("Content-Type");
        if (body.length > 0 && contentType != null) {
            String lower = contentType.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                params.readForm(new String(body, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                String boundary = attribute(contentType, "boundary");
                if (boundary != null) {
                    params.readMultipart(body, boundary);
                }
            }
        }
        return params;
    }

    // ------------------------------------------------------------------ 读取

    public String method() {
        return method;
    }

    /** 请求里的主机名（代理形式时是原地址的主机） */
    public String host() {
        return host;
    }

    /** 不带开头 "/" 的路径，如 api/UserLogin/GetUserInfoByUserNamePwd */
    public String path() {
        return path;
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }

    /** 第一个值；没有这个字段时为 null */
    public String get(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** 第一个值；没有或为空串时用 def */
    public String get(String name, String def) {
        String value = get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int getInt(String name, int def) {
        String value = get(name);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 同名字段的全部值（如 Retrofit 的 List 字段） */
    public List<String> all(String name) {
        List<String> values = fields.get(name);
        return values == null ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
    }

    public Part file(String name) {
        for (Part part : parts) {
            if (part.name.equalsIgnoreCase(name)) {
                return part;
            }
        }
        return null;
    }

    public List<Part> files() {
        return Collections.unmodifiableList(parts);
    }

    // ------------------------------------------------------------------ 解析

    void put(String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    private void readForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * multipart/form-data：各段以 "--boundary" 分隔，段头与内容之间空一行，内容后跟 CRLF。
     * 用 ISO-8859-1 把字节一一映射成字符来找分隔位置，内容按原字节取。
     */
    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;                                         // 结束分隔符
            }
            int headersStart = text.indexOf("\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, start);
            if (headersStart < 0 || next < 0) {
                break;
            }
            headersStart += 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                pos = next + 2;
                continue;
            }
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : text.substring(headersStart, headersEnd).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim();
                String value = new String(line.substring(colon + 1).trim().getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8);
                if (header.equalsIgnoreCase("Content-Disposition")) {
                    name = attribute(value, "name");
                    fileName = attribute(value, "filename");
                } else if (header.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            byte[] content = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null) {
                if (fileName != null) {
                    parts.add(new Part(name, fileName, type, content));
                } else {
                    put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    /** 头部值里的 key=value 或 key="value" */
    private static String attribute(String headerValue, String key) {
        for (String piece : headerValue.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
            }
        }
        return null;
    }
}
