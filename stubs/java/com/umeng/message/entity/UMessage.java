/*
 * Stand-in for Umeng Push (com.umeng.message.entity.UMessage), written from this app's calls: a push
 * message read from its JSON, with the custom key/value pairs of its "extra" object.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        msg_id = json.optString("msg_id");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
