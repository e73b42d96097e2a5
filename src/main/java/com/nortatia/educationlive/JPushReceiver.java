package com.nortatia.educationlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.L;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            L.w(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            L.w(TAG, "[JPushReceiver] 接收到推送下来的自定义消息EXTRA_EXTRA: " + bundle.getString("cn.jpush.android.EXTRA"));
            logout(context, bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            L.w(TAG, "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            L.w(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            L.w(TAG, "[JPushReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            L.w(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            L.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            L.w(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void logout(Context context, String extra) {
        L.out("JPushReceiver--------->" + extra);
        CacheUtil.clearCache();
        if (Utils.getLogoutDialog() != null && !Utils.getLogoutDialog().isShowing()) {
            Utils.getLogoutDialog().show();
        }
        Toast.makeText(context, "帐号已在别处登录了", Toast.LENGTH_SHORT).show();
    }
}
