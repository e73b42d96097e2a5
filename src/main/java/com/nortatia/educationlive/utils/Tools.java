package com.nortatia.educationlive.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.widget.Button;

import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.Activity_RegisterData;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Session state, the SMS code button, the photo steps (camera or gallery, then crop) and other
 * helpers of the screens.
 */
public class Tools {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static CountDownTimer countDownTimer;
    private static CharSequence codeButtonText;
    private static Uri cameraUri;

    /** "1" while a user is signed in (a token is stored), else "0". */
    public static String isLogin() {
        // Signed in means a non-empty stored token.
        return getToken().isEmpty() ? "0" : "1";
    }

    public static String getToken() {
        return SharepreferencesUtils.getInstance().getString("token");
    }

    /** Disables the button for the 60 s before another code may be asked for, showing the seconds left. */
    public static void countDownCode(final Button button) {
        // Stopping any running count first restores the original text. Otherwise a second call
        // would save "42s" as the text to restore.
        stopCountDown(button);
        codeButtonText = button.getText();
        button.setEnabled(false);
        // 60000 ms in 1000 ms steps.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59999 ms shows "59s".
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown(button);
            }
        }.start();
    }

    public static void stopCountDown(Button button) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // With the timer cleared, a later stopCountDown does nothing until a new count starts.
            countDownTimer = null;
            button.setText(codeButtonText);
            button.setEnabled(true);
        }
    }

    /** Takes a photo with the camera app; it comes back with request code 1001. */
    public static void openCamera(Activity activity) {
        // The same file name in the external cache is used for every shot, so each photo replaces
        // the last. The Uri is kept so getCameraUri can find it after request 1001 returns.
        cameraUri = OpenFile.uriOf(activity, new File(activity.getExternalCacheDir(), "carema.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // These flags let the camera app write the photo to a Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1001);
    }

    /** Where the last camera photo was written. */
    public static Uri getCameraUri() {
        return cameraUri;
    }

    /** Picks a picture from the gallery; it comes back with request code 1000. */
    public static void pickPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1000);
    }

    /** Crops the picture to a square into the crop file; it comes back with request code 69. */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The crop extras ask for a 1:1 crop scaled to 300x300 pixels. The result is written as
        // JPEG to the crop file rather than returned in the Intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile(activity, null)));
        activity.startActivityForResult(intent, 69);
    }

    /** The file the crop step writes the cropped picture to. */
    public static File getCropFile(Activity activity, Intent data) {
        // Always the same file, so each crop replaces the previous one.
        return new File(activity.getExternalCacheDir(), "tailor.jpg");
    }

    /** Picks a file with the system's file chooser; it comes back with the given request code. */
    public static void openAssignFolder(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void installAPK(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is there so the installer starts in its own task, and the read grant lets it
        // open the file through the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(OpenFile.uriOf(activity, file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /** The number with all but its last 4 digits masked, e.g. "*******5678". */
    public static String getLast4phoneNumber(String phone) {
        // Null, and numbers of 4 characters or fewer, come back unchanged.
        if (phone == null || phone.length() <= 4) {
            return phone;
        }
        int masked = phone.length() - 4;
        // new char[n] holds n '\0' characters, which the replace turns into n asterisks. For
        // example, "13812345678" gives 7 asterisks plus "5678".
        return new String(new char[masked]).replace('\0', '*') + phone.substring(masked);
    }

    public static boolean isEmail(String text) {
        return EMAIL.matcher(text).matches();
    }

    /** The word with its first letter in upper case, e.g. "word" gives "Word". */
    public static String capitalize(String name) {
        // name must have at least one character, or substring throws.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /** Type 2 (session expired): clears the session and opens login; type 1: opens the profile form. */
    public static void showTokenTimeOut(Activity activity, String title, String msg, int type, boolean cancelable) {
        if (type == 2) {
            // While the flag is set, further type 2 calls show nothing, so many expired requests
            // give one dialog.
            if (CacheUtil.hasShowLogoutDialog) return;
            CacheUtil.hasShowLogoutDialog = true;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (type == 2) {
                        // Login is started before the others are finished, so a screen stays open.
                        // This activity is finished as well.
                        CacheUtil.clearCache();
                        activity.startActivity(new Intent(activity, Activity_Login.class));
                        AppManager.getInstance().finishAllActivityBesideOne(Activity_Login.class);
                    } else {
                        // For any type other than 2, OK opens the profile form with inType
                        // "mainActivity".
                        activity.startActivity(new Intent(activity, Activity_RegisterData.class).putExtra("inType", "mainActivity"));
                    }
                }).show();
    }

    /** Starts the screen for a signed-in user; a guest goes to the login screen instead. */
    public static void toActivity(Activity activity, Intent intent) {
        activity.startActivity("1".equals(isLogin()) ? intent : new Intent(activity, Activity_Login.class));
    }
}
