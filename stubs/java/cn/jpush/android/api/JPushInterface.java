package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush push service (cn.jpush.android.api), which no registry serves and which
 * is not rebuilt: there is no push server, so an alias call is answered at once, on the main
 * thread as the service would, with code 0 (set).
 */
public class JPushInterface {

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
