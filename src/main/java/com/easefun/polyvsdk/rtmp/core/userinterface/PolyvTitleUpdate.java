/*
 * Renames a channel through a signed POST and reports success to a listener. updateTitle builds
 * the body and signature on the caller's thread and queues the HTTP call on a single-thread
 * executor. pendingCount is guarded by the object's lock and lets the last finishing request shut
 * the executor down. The next call then creates a new executor.
 */
package com.easefun.polyvsdk.rtmp.core.userinterface;

import com.easefun.polyvsdk.rtmp.core.userinterface.util.PolyvHttpRequest;
import com.easefun.polyvsdk.rtmp.core.userinterface.util.PolyvSignUtil;
import com.easefun.polyvsdk.rtmp.core.userinterface.listener.TitleUpdateListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/*修改直播间标题*/
public class PolyvTitleUpdate {
    // 内部参数
    private static final String INNER_APP_PARAM = "APPCHANNELSET";
    /**
     * The base address can be overridden by system property, and the channel id plus /update are
     * appended on each call.
     */
    private String channels_update_url = System.getProperty("educationlive.polyv.server", "http://api.live.polyv.net") + "/v1/channels/";

    private ExecutorService executorService;
    // Requests submitted and not yet done; the last one done shuts the executor down.
    private int pendingCount;

    public PolyvTitleUpdate() {
        executorService = Executors.newSingleThreadExecutor();
    }

    public synchronized void updateTitle(String channelId, String name, final TitleUpdateListener updateListener) {
        final String url = channels_update_url + channelId + "/update";
        StringBuilder stringBuilder = new StringBuilder();

        StringBuilder keysStringBuilder = new StringBuilder();
        // The signed string is the marker, channelId, the raw name and the marker again. The body
        // carries the name URL-encoded instead: a name of "a b" is signed as a b but sent as a+b.
        keysStringBuilder.append(INNER_APP_PARAM);
        keysStringBuilder.append("channelId=").append(channelId);
        keysStringBuilder.append("name=").append(name);
        keysStringBuilder.append(INNER_APP_PARAM);

        String sign = PolyvSignUtil.sign(keysStringBuilder.toString()).toUpperCase();

        // ptime is the current time in milliseconds and is not part of the signature.
        stringBuilder.append("ptime=").append(System.currentTimeMillis());
        try {
            stringBuilder.append("&name=").append(URLEncoder.encode(name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        stringBuilder.append("&sign=").append(sign);


        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Counted before submit while the lock is held, so the zero check in a finishing task
        // always sees this request.
        pendingCount++;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                PolyvHttpRequest request = PolyvHttpRequest.request(url, "POST", 1, false, false);
                String ret = request.send(stringBuilder.toString());
                if (updateListener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(ret);
                        String status = jsonObject.optString("status");
                        // Only a status of "success" is true. Other values, or a reply that fails
                        // to parse, give false.
                        if (status.equals("success")) {
                            updateListener.status(true);
                        } else {
                            updateListener.status(false);
                        }
                    } catch (JSONException e) {
                        updateListener.status(false);
                    }
                }

                // Runs even without a listener. The last pending request shuts down and clears the
                // executor, and the next updateTitle creates a new one.
                synchronized (PolyvTitleUpdate.this) {
                    if (--pendingCount == 0) {
                        executorService.shutdownNow();
                        executorService = null;
                    }
                }
            }
        });
    }
}
