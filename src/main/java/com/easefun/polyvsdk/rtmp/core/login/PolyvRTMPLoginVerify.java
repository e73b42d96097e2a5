/*
 * Checks an RTMP channel id and password on a new background thread and delivers the result to an
 * IPolyvRTMPLoginListener through a Handler. verify runs a PolyvRTMPLoginTask and, when given a
 * Context, first clears any saved credentials and saves the new pair in SharedPreferences only on
 * success. reverify reads that pair back and runs the same task. Each success stores the returned
 * PolyvPublishVO and its publish name in static fields read by getPolyvPublishVO and
 * getPublishName, so the most recent success holds for the whole process.
 */
package com.easefun.polyvsdk.rtmp.core.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.easefun.polyvrtmp.PublishClient;
import com.easefun.polyvsdk.rtmp.core.vo.PolyvPublishVO;

/**
 * 登录验证工具类<br>
 * 已登录的账号推流或者连麦通信时不要主动调用verify方法，否则会抢占其它设备推流或者连麦<br>
 */
public class PolyvRTMPLoginVerify {

    private static final String TAG = PolyvRTMPLoginVerify.class.getSimpleName();

    private static PolyvPublishVO publishVO;
    private static String publishName;

    // <editor-fold defaultstate="collapsed" desc="本地缓存（保存登录账号id和密码）">
    private static final String LOGIN_ACCOUNT = "login_account_id";
    /**
     * Keys inside the preferences file named by LOGIN_ACCOUNT.
     */
    private static final String CHANNEL_ID_KEY = "channel_id_key";
    private static final String PASSWORD_KEY   = "password_key";
    // </editor-fold>

    private static Handler handler = new Handler();

    /**
     * 获取登录凭证（已废弃）
     *
     * @return 始终返回null
     */
    @Deprecated
    public static PublishClient getClient() {
        return null;
    }

    /**
     * 获取推流名
     *
     * @return 推流名，验证成功后才能获取，否则返回null。已登录的账号推流或者连麦通信时不要主动调用verify方法，否则会抢占其它设备推流或者连麦
     */
    public static String getPublishName() {
        return publishName;
    }

    /**
     * 获取推流信息VO
     *
     * @return 推流信息VO，验证成功后才能获取，否则返回null。已登录的账号推流或者连麦通信时不要主动调用verify方法，否则会抢占其它设备推流或者连麦
     */
    public static PolyvPublishVO getPolyvPublishVO() {
        return publishVO;
    }

    /**
     * 登录验证（此方法不保存登录账号id和密码）<br>
     * 注意：已登录的账号推流或者连麦通信时不要主动调用verify方法，否则会抢占其它设备推流或者连麦
     *
     * @param channelId         频道ID
     * @param password          推流密码
     * @param polyvLoginListener 登录验证回调
     */
    public static void verify(String channelId, String password, final IPolyvRTMPLoginListener polyvLoginListener) {
        // A null context means nothing is cleared or saved.
        verify(channelId, password, polyvLoginListener, null);
    }

    /**
     * 登录验证（保存登录账号id和密码，下次可直接反验证）<br>
     * 注意：已登录的账号推流或者连麦通信时不要主动调用verify方法，否则会抢占其它设备推流或者连麦（参考reverify方法）
     *
     * @param channelId         频道ID
     * @param password          推流密码
     * @param polyvLoginListener 登录验证回调
     * @param context           context用于获取SharedPreferences实例以保存channelId、password，并作为反验证的验证标志，如果为null则验证后不保存<br>
     */
    public static void verify(final String channelId, final String password, final IPolyvRTMPLoginListener polyvLoginListener, final Context context) {
        // Clearing before the task starts means a failed or still-running verify leaves no saved
        // pair, so reverify in that time reports code 5.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(LOGIN_ACCOUNT, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(CHANNEL_ID_KEY);
            edit.remove(PASSWORD_KEY);
            edit.apply();
        }

        new Thread(new PolyvRTMPLoginTask(channelId, password, new LoginVerifyCallback() {
            @Override
            public void onSuccess(PolyvPublishVO vo){
                if (context != null) {
                    SharedPreferences sp = context.getSharedPreferences(LOGIN_ACCOUNT, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString(CHANNEL_ID_KEY, channelId);
                    edit.putString(PASSWORD_KEY, password);
                    edit.apply();
                }

                // Static fields are set before the listener is posted, so the getters already
                // return the new values inside onSuccess.
                publishVO = vo;
                publishName = vo.getPublishName();
                callPolyvLoginListenerOnSuccess(polyvLoginListener, vo.getInfoArr());
            }

            @Override
            public void onError(PolyvRTMPLoginErrorReason errorReason){
                // A failure leaves publishVO and publishName from any earlier success unchanged.
                callPolyvLoginListenerOnError(polyvLoginListener, errorReason);
            }
        })).start();
    }

    /**
     * 反验证（使用verify保存的登录账号id和密码）<br>
     *
     * @param polyvLoginListener 登录验证回调
     * @param context           context：用于获取SharedPreferences实例以反验证
     */
    public static void reverify(final IPolyvRTMPLoginListener polyvLoginListener, final Context context) {
        // Checks run on the calling thread, yet errors still go through the handler: code 5 for no
        // context or no saved channel id, 6 for no saved password.
        if (context == null) {
            callPolyvLoginListenerOnError(polyvLoginListener, new PolyvRTMPLoginErrorReason(5));
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(LOGIN_ACCOUNT, Context.MODE_PRIVATE);
        String channelId = sp.getString(CHANNEL_ID_KEY, "");
        String password = sp.getString(PASSWORD_KEY, "");
        if (TextUtils.isEmpty(channelId)) {
            callPolyvLoginListenerOnError(polyvLoginListener, new PolyvRTMPLoginErrorReason(5));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callPolyvLoginListenerOnError(polyvLoginListener, new PolyvRTMPLoginErrorReason(6));
            return;
        }
        // reverify does not rewrite the saved pair; it stays until a later verify with a context
        // replaces or clears it.
        new Thread(new PolyvRTMPLoginTask(channelId, password, new LoginVerifyCallback() {
            @Override
            public void onSuccess(PolyvPublishVO vo){
                publishVO = vo;
                publishName = vo.getPublishName();
                callPolyvLoginListenerOnSuccess(polyvLoginListener, vo.getInfoArr());
            }

            @Override
            public void onError(PolyvRTMPLoginErrorReason errorReason){
                callPolyvLoginListenerOnError(polyvLoginListener, errorReason);
            }

        })).start();
    }

    /**
     * handler is created by new Handler() when this class is initialised, so results run on the
     * looper of that thread; a null listener drops the result.
     */
    private static void callPolyvLoginListenerOnError(final IPolyvRTMPLoginListener polyvLoginListener, final PolyvRTMPLoginErrorReason errorReason) {
        if (polyvLoginListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (polyvLoginListener != null) {
                        polyvLoginListener.onError(errorReason);
                    }
                }
            });
        }
    }

    /**
     * Success follows the same posted path as onError.
     */
    private static void callPolyvLoginListenerOnSuccess(final IPolyvRTMPLoginListener polyvLoginListener, final String[] preview_nickname_avatar) {
        if (polyvLoginListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (polyvLoginListener != null) {
                        polyvLoginListener.onSuccess(preview_nickname_avatar);
                    }
                }
            });
        }
    }

}
