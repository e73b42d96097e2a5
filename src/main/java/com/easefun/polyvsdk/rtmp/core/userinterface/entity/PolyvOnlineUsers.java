/*
 * Parses a JSON payload of online users into a list of user objects plus a count, and holds both
 * behind plain getters and setters. jsonToUserList reads "count" and "userlist", makes relative
 * avatar paths absolute, and drops entries that are not objects or whose userId is already in the
 * list. It lowers the count once for each dropped entry. The count starts from the server's
 * figure, not from the list size, so the two can differ.
 */
package com.easefun.polyvsdk.rtmp.core.userinterface.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyvOnlineUsers {
    private List<PolyvUser> userList = null;
    private int count     = 0;

    public PolyvOnlineUsers(List<PolyvUser> userList, int count) {
        this.userList = userList;
        this.count = count;
    }

    public static PolyvOnlineUsers jsonToUserList(String json) throws JSONException {

        JSONObject jsonObject = new JSONObject(json);
        // optInt yields 0 when "count" is absent or not numeric, so a missing count can go
        // negative once entries are dropped.
        int count = jsonObject.optInt("count");
        // A missing or non-array "userlist" gives null here, and the method then returns an empty
        // list with the raw count.
        JSONArray userlistArr = jsonObject.optJSONArray("userlist");

        List<PolyvUser> userList = new ArrayList<PolyvUser>();
        if (null != userlistArr && userlistArr.length() > 0) {
            for (int i = 0; i < userlistArr.length(); i++) {
                JSONObject itemObject = userlistArr.optJSONObject(i);
                if (null == itemObject) {
                    // A non-object entry is skipped and counted out. For example, a count of 5
                    // with one such entry gives 4.
                    count--;
                    continue;
                }
                String clientIp = itemObject.optString("clientIp");
                String nick = itemObject.optString("nick");
                String pic = itemObject.optString("pic");
                if (pic.startsWith("//")) {
                    pic = "http:" + pic;
                } else if (pic.startsWith("/")) {
                    // A root-relative path gets a fixed static host prefixed. Any other value,
                    // such as a full URL, is left untouched.
                    pic = "http://livestatic.videocc.net" + pic;
                }
                String roomId = itemObject.optString("roomId");
                String uid = itemObject.optString("uid");
                String userId = itemObject.optString("userId");
                String userType = itemObject.optString("userType");


                //去重操作
                boolean isDuplicate = false;
                // This is a linear scan by userId, so the first occurrence wins and later
                // duplicates are discarded whatever their other fields hold.
                if (userList.size() > 0) {
                    for (int j = 0; j < userList.size(); j++) {
                        if (userList.get(j).getUserId().equals(userId)) {
                            isDuplicate = true;
                            break;
                        }

                    }

                }
                if (isDuplicate) {
                    // For example, three entries sharing one userId with a count of 3 leave one
                    // user and a count of 1.
                    count--;
                } else {
                    userList.add(new PolyvUser(clientIp, nick, pic, roomId, uid, userId, userType));
                }
            }
        }

        return new PolyvOnlineUsers(userList, count);
    }

    public List<PolyvUser> getUserList() {
        return userList;
    }

    public void setUserList(List<PolyvUser> userList) {
        this.userList = userList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "PolyvOnlineUsers{" +
                "userList=" + userList +
                ", count=" + count +
                '}';
    }
}
