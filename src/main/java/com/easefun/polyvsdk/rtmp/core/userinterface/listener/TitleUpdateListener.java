package com.easefun.polyvsdk.rtmp.core.userinterface.listener;

/**
 * Callback reporting whether setting the live title succeeded.
 */
public interface TitleUpdateListener {
    /**
     * 设置直播标题监听
     *
     * @param status true表示设置成功
     */
    public void status(boolean status);
}
