/*
 * Keeps the process-wide Application instance, set in onCreate, and builds request parameter maps
 * for the network calls. Each value becomes a string, and a timestamp plus a sign derived from it
 * are added to the map.
 */
package com.solravan.gamerepurchase;

import android.app.Application;

import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class DXEApplication extends Application {
    private static DXEApplication instance;

    public static DXEApplication mInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void put(Map<String, Object> params, String key, Object value) {
        params.put(key, value);
    }

    /**
     * 接口参数：全部转成字符串，加上时间戳 timestemp 和签名 sign
     */
    public Map<String, String> encryptionParm(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values become empty strings, so each entry in the returned map has a non-null
            // string value.
            map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestemp", timestamp);
        // sign is the MD5 of the same timestamp string followed by Urls.MD5STRING, so both keys
        // must come from this one call.
        map.put("sign", BaseUtils.getMD5(timestamp + Urls.MD5STRING));
        return map;
    }
}
