package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng analytics: records each event (id and label) in {@link #events} instead of reporting it.
 */
public class MobclickAgent {
    public static final List<String[]> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }
}
