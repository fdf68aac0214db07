/*
 * Shows a review prompt with three buttons and reports the display and each button press to a
 * ComDialogListener. Confirming also opens the store listing for this app's package.
 */
package com.dalnezo.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnezo.common.utils.LogUtil;

public class YmComponentApi {

    /**
     * 引导评论弹窗：去好评时打开应用商店中本应用的页面
     */
    public static void showCommentGuideDialog(final Activity activity, final ComDialogListener listener) {
        // Each button also dismisses the dialog after its handler runs, which is AlertDialog's
        // default behaviour.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("喜欢这款游戏吗？")
                .setMessage("给我们一个好评吧，您的鼓励是我们最大的动力！")
                .setPositiveButton("去好评", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is told before the store launch, so onConfirm still fires
                        // when no store app can handle the intent.
                        listener.onConfirm();
                        try {
                            // The market scheme plus the package name targets this app's own
                            // listing.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            LogUtil.e("YmComponentApi", "没有应用商店: " + e);
                        }
                    }
                })
                .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setNeutralButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClose();
                    }
                })
                .create();
        // The show listener is attached to the created dialog before show(), so the first display
        // is not missed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
        dialog.show();
    }
}
