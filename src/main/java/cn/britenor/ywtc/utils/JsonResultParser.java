package cn.britenor.ywtc.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns an iFlytek dictation result ({"ws":[{"cw":[{"w":"..."}]}]}) into plain text: the first
 * candidate word of each segment.
 */
public class JsonResultParser {

    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
