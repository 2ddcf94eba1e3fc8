package com.talmeren.walkman.lding.widget;

/**
 * 自定义header滑动删除框的接口回调
 */
public interface OnRightClickListener {
    /**
     * 回调接口
     */
    public void onRightClick(int id, String status);
}
