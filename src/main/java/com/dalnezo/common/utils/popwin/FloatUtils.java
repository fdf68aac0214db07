/*
 * Adds a floating button to an activity. Tapping it opens a two-item menu, and the chosen index
 * goes to the listener.
 */
package com.dalnezo.common.utils.popwin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class FloatUtils {

    /**
     * 在距底部bottom像素处添加悬浮按钮，点击弹出用户协议(0)/隐私政策(1)菜单
     */
    public static void addFloat(final Activity activity, float bottom, final PopupClickListener listener) {
        Button floatButton = new Button(activity);
        floatButton.setText("协议");
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"用户协议", "隐私政策"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the item's position, so 0 is the user agreement and 1
                                // is the privacy policy. Reordering the array changes what
                                // listeners receive.
                                listener.click(which);
                            }
                        })
                        .show();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // The float is rounded to whole pixels, e.g. 12.6 gives a 13px margin. The button sits in
        // the bottom end corner.
        lp.bottomMargin = Math.round(bottom);
        activity.addContentView(floatButton, lp);
    }
}
