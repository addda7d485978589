/*
 * Callback a page implements to react when the home screen's right-side button is tapped.
 */
package com.tallanex.shbhhr.listener;

/**
 * 功能：首页右侧按钮点击回调
 */
public interface HomeRightListener {
    void onRightCLick();
}
