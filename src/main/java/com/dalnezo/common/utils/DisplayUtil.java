/*
 * Helpers for screen size and for placing ad containers over an activity.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DisplayUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 在Activity内容之上按gravity添加一个宽度铺满的广告容器
     */
    public static FrameLayout createBannerView(Context context, int gravity) {
        // The context must be an Activity or the cast throws. addContentView layers the frame over
        // the existing content, so it overlaps the layout instead of pushing it.
        FrameLayout bannerView = new FrameLayout(context);
        ((Activity) context).addContentView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return bannerView;
    }
}
