/*
 * One-shot timer task from showCommentStrategy that, when its delay ends, posts showCommentGuide
 * to the UI thread through CommentRunnable; the context must be an Activity.
 */
package com.dalnezo.sdk.ad;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

class DelayedCommentTask extends TimerTask {
    final AdApiImpl apiImpl;
    final Context context;

    DelayedCommentTask(AdApiImpl apiImpl, Context context) {
        this.apiImpl = apiImpl;
        this.context = context;
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new CommentRunnable(this));
        cancel();
    }
}
