package com.easefun.polyvsdk.rtmp.chat;

/**
 * Chat room contract. In PolyvChatManager, login results are reported through the listener, and
 * sendChatMsg returns false while sending is not allowed.
 */
public interface IPolyvChatManager {

    /**
     * 登录
     *
     * @param userId   用户id
     * @param roomId   房间号
     * @param nickName 昵称
     */
    void login(String userId, String roomId, String nickName);

    /**
     * 登录
     *
     * @param userId   用户id
     * @param roomId   房间号
     * @param nickName 昵称
     * @param imageUrl 头像
     */
    void login(String userId, String roomId, String nickName, String imageUrl);

    /**
     * 发送消息
     *
     * @param chatMessage
     */
    boolean sendChatMsg(PolyvChatMessage chatMessage);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 设置监听器
     *
     * @param chatManagerListener
     */
    void setOnChatManagerListener(PolyvChatManager.ChatManagerListener chatManagerListener);
}
