/*
 * Thin wrapper over the shared_info preferences file. Writes use apply, so later reads see them at
 * once while the disk write happens asynchronously.
 */
package com.dalnezo.common.utils.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 打开次数、日期与引导评论记录的本地存储。每次创建都读同一份SharedPreferences（由系统缓存）
 */
public class SharedInfoService {
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public int getAppOpenCount() {
        return sp.getInt("app_open_count", 0);
    }

    public void setAppOpenCount(int count) {
        sp.edit().putInt("app_open_count", count).apply();
    }

    public String getTodayDate() {
        return sp.getString("today_date", "");
    }

    public void setTodayDate(String date) {
        sp.edit().putString("today_date", date).apply();
    }

    public boolean getUserCommentIsExecute(String date) {
        // The date is appended to the key, so each day has its own flag, e.g.
        // user_comment_is_execute_ followed by a yyyy-MM-dd string. A day never set reads false.
        return sp.getBoolean("user_comment_is_execute_" + date, false);
    }

    public void setUserCommentIsExecute(String date, boolean isExecute) {
        sp.edit().putBoolean("user_comment_is_execute_" + date, isExecute).apply();
    }
}
