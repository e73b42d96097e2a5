package com.nortatia.educationlive.utils.systemUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;

import java.io.File;

/**
 * Opens local files in another app that views their type.
 */
public class OpenFile {

    public static Intent openFile(Context context, String path) {
        return openFile(context, new File(path));
    }

    /** The intent that views the file; starting it fails when no installed app views that type. */
    public static Intent openFile(Context context, File file) {
        String name = file.getName();
        // The text after the last dot, lower-cased, is the extension; a name with no dot uses the
        // whole name.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity Context start it; the read grant lets the viewer open a
        // content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriOf(context, file), type == null ? "*/*" : type);
        return intent;
    }

    /** The Uri another app is given for a local file: the FileProvider's from Android 7 on. */
    public static Uri uriOf(Context context, File file) {
        return Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.nortatia.educationlive.FileProvider", file)
                : Uri.fromFile(file);
    }

    /**
     * Opens a local file, given its path or the server url it was downloaded from; throws
     * CursorIndexOutOfBoundsException for a url that was never downloaded.
     */
    public static void openAndroidFile(Context context, String pathOrUrl) {
        File file = new File(pathOrUrl);
        // A path that does not exist is taken as a url and looked up in the download record.
        if (!file.exists()) {
            file = new File(SqliteUtils.getInstance().selectPath(pathOrUrl));
        }
        context.startActivity(openFile(context, file));
    }
}
