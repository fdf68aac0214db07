/*
 * Posts showCommentGuide to the UI thread using the context held by DelayedCommentTask.
 */
package com.dalnezo.sdk.ad;

class CommentRunnable implements Runnable {
    final DelayedCommentTask task;

    CommentRunnable(DelayedCommentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.apiImpl.showCommentGuide(task.context);
    }
}
