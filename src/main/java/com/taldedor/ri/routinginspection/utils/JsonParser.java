/*
 * Joins dictation results into plain text by taking the first candidate word of each segment.
 */
package com.taldedor.ri.routinginspection.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写的结果：结果是一段JSON，"ws"为分词列表，每个分词的"cw"为候选词，取每个分词的第一个候选词"w"拼起来
 */
public class JsonParser {

    public static String parseResult(String json) {
        StringBuilder result = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    // Example: {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives 你好; segments
                    // without candidates are skipped, and a missing w adds nothing.
                    result.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            // A parse error ends the loop, but the words collected so far are still returned.
            LogUtils.e("JsonParser", e.toString());
        }
        return result.toString();
    }
}
