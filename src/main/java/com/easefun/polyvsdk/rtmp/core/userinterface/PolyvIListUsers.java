/*
 * Polls the chat server's online-user list on a timer and reports each result with the caller's
 * own entry removed. The constructor fixes the request URL and creates a daemon Timer.
 * getOnlineUsers schedules a task that fetches, parses, filters and calls the listener, and
 * destroy cancels the timer. watcherIds is shared by the scheduled tasks and rebuilt on every
 * tick.
 */
package com.easefun.polyvsdk.rtmp.core.userinterface;

import com.easefun.polyvsdk.rtmp.core.userinterface.util.PolyvHttpRequest;
import com.easefun.polyvsdk.rtmp.core.userinterface.entity.PolyvOnlineUsers;
import com.easefun.polyvsdk.rtmp.core.userinterface.entity.PolyvUser;
import com.easefun.polyvsdk.rtmp.core.userinterface.listener.OnlineUpdateListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/*
 *定时轮询用户列表的接口类*/
public class PolyvIListUsers {
    //在线用户列表的请求地址
    private String url_listUsers = System.getProperty("educationlive.polyv.server", "http://api.chat.polyv.net") + "/front/listUsers?";
    //定时轮询器
    private Timer timer;
    // 自己的userId，上报的在线人数列表需要过滤出其它的userId
    private String userId;
    // userIds of the online watchers; their number is reported as the watcher count
    private Set<String> watcherIds;

    /**
     * @param channelId 频道号Id
     * @param userId    分配给登录用户的唯一标识ID，用于过滤将自己从在线列表中去除
     * @param page      分页：页码
     * @param len       分页：一页大小
     */
    public PolyvIListUsers(final String channelId, String userId, int page, int len) {
        this.userId = userId;
        // The query parameters are appended once here, unencoded, so every poll uses the same
        // room, page and size.
        url_listUsers = url_listUsers + "roomId=" + channelId + "&page=" + page + "&len=" + len;
        // A daemon timer, so it does not on its own keep the process alive.
        timer = new Timer(true);
        watcherIds = new HashSet<String>();
    }

    /**
     * @param period         轮询的时间间隔，时间单位毫秒
     * @param updateListener :轮询的回调接口，返回在线的用户列表数据
     */
    public void getOnlineUsers(final long period, final OnlineUpdateListener updateListener) {
        // destroy nulls the timer, so polling again afterwards starts a fresh one.
        if (timer == null) {
            timer = new Timer(true);
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so the listener is called on that thread too.
                String result = PolyvHttpRequest.request(url_listUsers, "GET", 0).execute();
                try {
                    if (updateListener != null) {
                        PolyvOnlineUsers polyvOnlineUsers = PolyvOnlineUsers.jsonToUserList(result);
                        List<PolyvUser> userList = polyvOnlineUsers.getUserList();
                        // Cleared on each tick, so the set reflects only the latest reply.
                        watcherIds.clear();
                        if (userList.size() > 0) {
                            for (int i = 0; i < userList.size(); i++) {
                                String usrid = userList.get(i).getUserId();
                                // Example: ids [a, me, b, a] with count 4 end as [a, b, a] with
                                // count 3, and the set keeps {a, b}, so 2 is reported.
                                // Decrementing i after a removal rechecks the element that slid
                                // into slot i.
                                if (usrid.equals(userId)) {
                                    userList.remove(i);
                                    i--;
                                    polyvOnlineUsers.setCount(polyvOnlineUsers.getCount() - 1);
                                } else {
                                    watcherIds.add(usrid);
                                }
                            }
                        }
                        // The second argument counts distinct other users, which can be smaller
                        // than the list size when ids repeat.
                        updateListener.onUserList(polyvOnlineUsers, watcherIds.size());
                    }
                } catch (JSONException e) {
                }
            }
        };

        // The first run is immediate. Each later run starts period milliseconds after the previous
        // run began, following Timer's fixed-delay scheduling.
        timer.schedule(timerTask, 0, period);
    }

    /**
     * 取消定时轮询，释放资源占用
     */
    public void destroy() {
        if (timer != null) {
            // cancel stops all scheduled runs, though a run already in progress finishes.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

}
