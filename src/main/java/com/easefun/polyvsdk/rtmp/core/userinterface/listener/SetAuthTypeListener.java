package com.easefun.polyvsdk.rtmp.core.userinterface.listener;

/**
 * Callback reporting whether setting the auth type succeeded.
 */
public interface SetAuthTypeListener {
    /**
     * 设置认证类型回调
     *
     * @param status true表示设置成功
     */
    public void status(boolean status);
}
