/*
 * Process-wide singleton over the setting_sp preferences file. init must run first, because until
 * then sp is null and every accessor throws NullPointerException.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK设置的本地存储，使用前需调用init
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences("setting_sp", Context.MODE_PRIVATE);
    }

    public long getLongValue(String key) {
        return sp.getLong(key, 0);
    }

    public void setLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
