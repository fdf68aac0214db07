package com.dalnezo.common.utils.popwin;

/**
 * 悬浮菜单点击回调，index：0 用户协议，1 隐私政策
 */
public interface PopupClickListener {
    void click(int index);
}
