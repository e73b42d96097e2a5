package com.easefun.polyvsdk.rtmp.core.userinterface.listener;

import com.easefun.polyvsdk.rtmp.core.userinterface.entity.PolyvOnlineUsers;

/**
 * Receives the parsed online users together with the number of watchers, the user's own id left out.
 */
public interface OnlineUpdateListener {
    public void onUserList(PolyvOnlineUsers polyvOnlineUsers, int watcherCount);
}
