/*
 * Sends a signed POST that sets a channel's viewing condition, then reports success or failure to
 * a listener. setAuthType builds the form body and signature on the caller's thread. It then
 * queues the HTTP call on a single-thread executor, so requests run one at a time in submission
 * order. pendingCount and the executor are shared state guarded by the object's lock. The task
 * that brings the count to zero shuts the executor down and clears it, and the next call creates a
 * new one.
 */
package com.easefun.polyvsdk.rtmp.core.userinterface;

import android.text.TextUtils;

import com.easefun.polyvsdk.rtmp.core.userinterface.util.PolyvHttpRequest;
import com.easefun.polyvsdk.rtmp.core.userinterface.util.PolyvSignUtil;
import com.easefun.polyvsdk.rtmp.core.userinterface.listener.SetAuthTypeListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *设置频道观看条件*/
public class PolyvAuthTypeSetting {
    /**
     * The base address can be overridden by system property, and the channel id is appended on
     * each call.
     */
    private String channels_setting_url = System.getProperty("educationlive.polyv.server", "http://api.live.polyv.net") + "/v1/channelSetting/";
    // 内部参数
    private static final String INNER_APP_PARAM = "APPCHANNELSET";
    // 用code观看
    public final static String AUTHTYPE_CODE = "code";
    // 不设置频道观看条件
    public final static String AUTHTYPE_NONE = "none";
    // 付费观看
    public final static String AUTHTYPE_PAY = "pay";

    /**
     * Created eagerly, then re-created lazily after the last pending request shuts it down.
     */
    private ExecutorService executorService;
    // Requests submitted and not yet done; the last one done shuts the executor down.
    private int pendingCount;

    public PolyvAuthTypeSetting() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 设置观看条件
     *
     * @param authType :设置频道观看条件类型，使用本类Final常量，AUTHTYPE_CODE等
     * @param authCode :频道验证码，当authType为AUTHTYPE_CODE时有效
     * @param price    :频道价格，当authType为AUTHTYPE_PAY时有效
     * @param listener :设置是否成功的回调
     */
    public synchronized void setAuthType(String channelId, String authType, String authCode, double price, final SetAuthTypeListener listener) {
        final String url = channels_setting_url + channelId;
        StringBuilder bodyBuilder = new StringBuilder();
        // authType is sent unencoded, and ptime is the current time in milliseconds.
        bodyBuilder.append("authType=").append(authType);
        bodyBuilder.append("&ptime=").append(System.currentTimeMillis());
        // authCode is sent only when non-empty and is URL-encoded, so characters such as & or =
        // cannot split the form.
        if (!TextUtils.isEmpty(authCode)) {
            try {
                bodyBuilder.append("&authCode=").append(URLEncoder.encode(authCode, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        // The price is sent only when positive, so zero or a negative value omits it.
        if (price > 0) {
            bodyBuilder.append("&price=").append(price);
        }
        // 签名
        StringBuilder keysStringBuilder = new StringBuilder();
        // The signed string is the fixed marker, authType, channelId and the marker again, with no
        // separators. authCode and price are not covered. Example: type none on channel 42 signs
        // "APPCHANNELSETauthType=nonechannelId=42APPCHANNELSET".
        keysStringBuilder.append(INNER_APP_PARAM);
        keysStringBuilder.append("authType=").append(authType);
        keysStringBuilder.append("channelId=").append(channelId);
        keysStringBuilder.append(INNER_APP_PARAM);

        String sign = PolyvSignUtil.sign(keysStringBuilder.toString()).toUpperCase();
        //拼接body
        bodyBuilder.append("&sign=").append(sign);

        // The executor is null after the previous batch finished. It is rebuilt here under the
        // same lock the task uses to clear it.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Example: two quick calls raise the count to 2. The first finished request leaves 1, and
        // the second reaches 0 and shuts the executor down.
        pendingCount++;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                PolyvHttpRequest request = PolyvHttpRequest.request(url, "POST", 1, false, false);
                String ret = request.send(bodyBuilder.toString());

                //返回的result
                if (listener != null) {
                    try {
                        // Only a status of "success" counts as true. Any other status, or a reply
                        // that fails to parse, is false.
                        JSONObject jsonObject = new JSONObject(ret);
                        String status = jsonObject.optString("status");
                        if (status.equals("success")) {
                            listener.status(true);
                        } else {
                            listener.status(false);
                        }
                    } catch (JSONException e) {
                        listener.status(false);
                    }
                }

                // Runs even with no listener. It takes the object's lock, so it cannot interleave
                // with setAuthType's null check and increment.
                synchronized (PolyvAuthTypeSetting.this) {
                    if (--pendingCount == 0) {
                        executorService.shutdownNow();//关闭执行器
                        executorService = null;//置空执行器
                    }
                }
            }
        });
    }
}
