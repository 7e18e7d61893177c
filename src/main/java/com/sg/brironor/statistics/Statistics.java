/*
 * Forwards analytics events to MobclickAgent, either bare or with attributes taken from a JSON
 * object.
 */
package com.sg.brironor.statistics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The analytics events that org.cocos2dx.lib.UmengInterfaceImpl looks up by name, handed to Umeng.
 */
public class Statistics {

    public static void onEvent(Activity activity, String eventId) {
        MobclickAgent.onEvent(activity, eventId);
    }

    /**
     * The JSON object's values become the event's attributes. Example: {"level":3} gives level=3.
     */
    public static void onEvent(Activity activity, String eventId, String jsonData) throws JSONException {
        // Malformed JSON throws JSONException to the caller before anything is sent.
        JSONObject json = new JSONObject(jsonData);
        Map<String, String> attributes = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString returns every value as text, numbers included, because the attribute map
            // holds only strings.
            attributes.put(key, json.getString(key));
        }
        MobclickAgent.onEvent(activity, eventId, attributes);
    }
}
