package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for the listener of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no
 * registry serves: override the calls wanted.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
