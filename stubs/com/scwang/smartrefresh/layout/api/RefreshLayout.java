// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served by any
// registry): the layout handed to the refresh / load-more listeners and to the header creator.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** 主题色（资源 id）：第一个是头部背景色，第二个是头部文字色 */
    void setPrimaryColorsId(int... primaryColorId);

    /** 结束刷新，收起头部 */
    void finishRefresh();

    /** 结束加载更多，收起底部 */
    void finishLoadMore();
}
