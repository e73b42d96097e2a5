package com.nortatia.educationlive.utils.systemUtils.retrofit;

import java.io.File;

/**
 * Progress and outcome of Retrofit2Utils.down, on the thread of the Handler given there.
 */
public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    /** Percent done, 0 to 100. */
    void onDownloading(int progress);

    /**
     * Any partly written file has already been deleted when this is called.
     */
    void onDownloadFailed();
}
