/*
 * Keeps process-wide static state about the signed-in user and the current activities, plus small
 * UI helpers. The getters and setters share plain static fields with no synchronization.
 * clearCache sets five of those fields to null but leaves userName and headImg alone, so later
 * reads of the cleared fields return null. A logout prompt dialog must be built by
 * createLogoutDialog before getLogoutDialog returns anything but null, and the popup helpers size
 * their windows from the screen width using dp2px.
 */
package com.nortatia.educationlive.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

public class Utils {
    private static Activity mainActivity;
    private static String phoneNumber = "";

    /**
     * Initial display value for an unbound email; clearCache replaces it with null, not with this
     * text.
     */
    private static String email = "未绑定";
    private static String iconUrl = "";
    private static String userName = "";
    private static String headImg = "";
    private static Activity activity;
    /**
     * Setting key names; of these, only UID is read in this class, by getUid.
     */
    public static final String APPUPDATE = "appUpdate";
    public static final String ISJPUSH = "isJPush";
    public static final String JPUSHTOKEN = "jPushToken";
    public static final String UID = "Uid";
    public static final String IS_SHOW_PRIVACY = "privacy";

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity mainActivity) {
        Utils.mainActivity = mainActivity;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static void setPhoneNumber(String phoneNumber) {
        Utils.phoneNumber = phoneNumber;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        Utils.email = email;
    }

    public static String getIconUrl() {
        return iconUrl;
    }

    public static void setIconUrl(String iconUrl) {
        Utils.iconUrl = iconUrl;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        Utils.activity = activity;
    }

    /**
     * After this call phoneNumber and email read back as null rather than their initial "" and
     * placeholder values.
     */
    public static void clearCache() {
        mainActivity = null;
        phoneNumber =null;
        email = null;
        iconUrl = null;
        activity = null;
    }

    private static AlertDialog dialogLogout;
    /**
     * 创建账号在别处登录时的提示对话框，点击后重新登录
     */
    public static void createLogoutDialog(Context context) {
        // Builds and stores the dialog without showing it; each call replaces the stored instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("登录提示");
        builder.setMessage("您的帐号在别处的登录了");
        builder.setPositiveButton("重新登录", (dialog, which) -> {
            Intent intent = new Intent(context, Activity_Login.class);
            // NEW_TASK lets a non-activity context start the login screen, and CLEAR_TASK removes
            // the task's existing activities so back does not return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
        dialogLogout = builder.create();
        // Outside touches do not dismiss it; back can still cancel it, since setCancelable is left
        // at its default.
        dialogLogout.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null until createLogoutDialog has run.
     */
    public static  AlertDialog getLogoutDialog() {
        return   dialogLogout;
    }
    /**
     * Read from SharepreferencesUtils under the Uid key on every call, not cached in a field.
     */
    public static String getUid() {
        return SharepreferencesUtils.getInstance().getString(UID);
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        Utils.userName = userName;
    }

    public static String getHeadImg() {
        return headImg;
    }

    public static void setHeadImg(String headImg) {
        Utils.headImg = headImg;
    }

    /**
     * Width is the screen width minus 100 dp; for example, 1080 px at density 3 gives 1080 - 300 =
     * 780 px. The BitmapDrawable background is set together with outside-touchable and focusable
     * so that outside touches and the back key dismiss the popup.
     */
    public static PopupWindow getPopWindow(View v, Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        PopupWindow window = new PopupWindow(v,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, so the view's natural size becomes available
        // through its measured width and height.
        v.measure(0, 0);
        window.setWidth(width - dp2px(context, 100));
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        return window;
    }

    /**
     * Same as getPopWindow except that the margin is 80 dp.
     */
    public static PopupWindow getPopWindow_UserInfo(View v, Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        PopupWindow window = new PopupWindow(v,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        v.measure(0, 0);
        window.setWidth(width - dp2px(context, 80));
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        return window;
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px（像素）
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 11 dp at density 1.5 is 16.5 px, which
        // becomes 17 rather than 16.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
