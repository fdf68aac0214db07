/*
 * Info and error logging, gated by one static flag.
 */
package com.dalnezo.common.utils;

import android.util.Log;

/**
 * 日志工具，IS_DEBUG为true时输出
 */
public class LogUtil {
    /**
     * Defaults to false, so nothing is logged until some code sets it.
     */
    public static boolean IS_DEBUG = false;

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
