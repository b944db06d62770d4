package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server: its records, kept in memory as named lists of JsonObject
 * (一张表一个 List)，启动时由种子文件 seed.json（顶层各数组即各表）填充。
 * 分发器对整个 Store 加锁后再调 handler，handler 里直接读写即可。
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** 表（没有就建一张空表） */
    public synchronized List<JsonObject> list(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (test.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    /** field 的值（按字符串比较）等于 value 的记录 */
    public List<JsonObject> where(String table, final String field, final String value) {
        return where(table, row -> value != null && value.equals(str(row, field)));
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void add(String table, JsonObject row) {
        list(table).add(row);
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return list(table).remove(row);
    }

    public synchronized int removeWhere(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = list(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** 记录里某字段的字符串值；没有或为 null 时为 null */
    public static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    // ------------------------------------------------------------------ 种子数据

    /**
     * 读种子：先当文件路径找，找不到再在类路径上找（同名资源，或 backend/seed.json）
     */
    public static Store load(String seed) throws IOException {
        Store store = new Store();
        JsonElement root;
        File file = new File(seed);
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader);
            }
        } else {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(seed.startsWith("/") ? seed.substring(1) : seed);
            if (in == null) {
                in = Store.class.getResourceAsStream("/backend/seed.json");
            }
            if (in == null) {
                throw new IOException("seed file not found: " + seed);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader);
            }
        }
        store.merge(root);
        // 各业务区的种子放在同目录的 seed-*.json 里，表名相同则行接在后面
        File[] parts = file.isFile() ? file.getAbsoluteFile().getParentFile().listFiles() : null;
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                if (part.getName().startsWith("seed-") && part.getName().endsWith(".json")) {
                    try (Reader reader = Files.newBufferedReader(part.toPath(), StandardCharsets.UTF_8)) {
                        store.merge(JsonParser.parseReader(reader));
                    }
                }
            }
        }
        return store;
    }

    private void merge(JsonElement root) {
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = list(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }
}
