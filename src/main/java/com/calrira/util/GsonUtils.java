/*
 * Reads asset files into a String and converts JSON to and from objects through one shared Gson
 * instance. getJsonFromAssets logs any read failure and returns an empty string, and it always
 * closes the stream it opened.
 */
package com.calrira.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Gson 与 assets 中 json 文件的读取
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 读取 assets 下的文件内容（UTF-8）；读不到时返回空串
     */
    public static String getJsonFromAssets(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            L.e("read assets " + fileName + " failed: " + e.getMessage());
            return "";
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * json 数组转成 List
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // getParameterized builds the runtime type List<cls>, which a plain Class cannot express
        // because of erasure, so the elements come back as cls rather than as generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
