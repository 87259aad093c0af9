package unnamed;

import java.io.File;

/**
 * Results of one DownloadManager download, delivered on the main thread.
 */
public interface DownloadListener {

    void onProgress(int percent);

    void onSuccess(File file);

    /**
     * canceled is true when the download was stopped by DownloadManager.cancel or release.
     */
    void onFailed(String msg, int code, boolean canceled);
}
