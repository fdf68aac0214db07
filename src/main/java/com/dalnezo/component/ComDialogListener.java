/*
 * Callbacks for a dialog being shown and for its confirm, cancel and close buttons.
 */
package com.dalnezo.component;

/**
 * 通用弹窗回调
 */
public interface ComDialogListener {
    void onShow();

    void onConfirm();

    void onCancel();

    void onClose();
}
