package com.tallanex.shbhhr.widget.wheelview;

/**
 * 功能：滚轮开始滚动和停止滚动的回调。
 */
public interface OnWheelDateScrollListener {

    /** 手指开始拖动滚轮 */
    void onScrollingStarted(WheelDataView wheel);

    /** 滚轮停稳，getCurrentItem 已是选中的一项 */
    void onScrollingFinished(WheelDataView wheel);
}
