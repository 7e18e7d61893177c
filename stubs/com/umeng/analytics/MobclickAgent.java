package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (not served here): records each event that it is given, with its
 * attributes, and prints it; nothing is sent anywhere.
 */
public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId + " " + attributes);
    }

    /**
     * The events recorded so far, oldest first, as "id" or "id {attributes}".
     */
    public static List<String> getEvents() {
        // Returns the live synchronized list, not a copy; Umeng's own agent has no such getter.
        return events;
    }

    private static void record(String event) {
        events.add(event);
        System.err.println("umeng: event " + event);
    }
}
