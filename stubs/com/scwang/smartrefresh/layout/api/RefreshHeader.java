// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x, not served by any
// registry): the view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL = 0;        // 下拉中，未到刷新距离
    int STATE_RELEASE = 1;     // 已到刷新距离，松开即刷新
    int STATE_REFRESHING = 2;  // 正在刷新

    View getView();

    /** 主题色（颜色值）：背景色、文字色 */
    void setPrimaryColors(int... colors);

    void onStateChanged(int state);
}
