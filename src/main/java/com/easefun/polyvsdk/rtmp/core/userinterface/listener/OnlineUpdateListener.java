package com.easefun.polyvsdk.rtmp.core.userinterface.listener;

import com.easefun.polyvsdk.rtmp.core.userinterface.entity.PolyvOnlineUsers;

/**
 * Receives the parsed online users together with an item count.
 */
public interface OnlineUpdateListener {
    public void onUserList(PolyvOnlineUsers polyvOnlineUsers, int itemCount);
}
