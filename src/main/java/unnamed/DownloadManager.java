/*
 * Downloads a URL to a file through OwHttp and keeps its Call in a map keyed by URL so it can be
 * cancelled. Once the file is saved, it stores a Download row. Progress, success and failure are
 * posted to the main-thread handler, and the map entry is removed there when the download ends
 * either way.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.cydenia.okhttp.OwDownloadCallBack;
import com.cydenia.okhttp.OwHttp;
import com.dalvivan.plusme.db.gen.Download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Saves URLs into ActivityStyler.getRootDir() under the URL's file name and records each saved
 * file as a Download row. Calls are made, and listeners called, on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One entry per URL; starting the same URL again replaces the stored Call, so cancel then
     * reaches only the newer one.
     */
    private final Map<String, Call> calls = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * key tags the request.
     */
    public void download(final String url, String key, final DownloadListener listener) {
        File dir = ActivityStyler.getRootDir();
        dir.mkdirs();
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        calls.put(url, OwHttp.getHttp().download(url, key, file.getPath(), new OwDownloadCallBack() {
            int percent = -1;

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Whole percent, e.g. 512 of 2048 bytes gives 25; an unknown length (0 or less)
                // reports 0.
                final int p = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                // Only changes are posted, so many chunks within one percent cost one main-thread
                // message.
                if (p == percent) return;
                percent = p;
                handler.post(() -> listener.onProgress(p));
            }

            @Override
            public void onFinish(final File saved) {
                Download download = new Download();
                download.setUrl(url);
                download.setPath(saved.getPath());
                download.setTotalBytes(saved.length());
                AppDatabase.getInstance().insertDownload(download);
                handler.post(() -> {
                    calls.remove(url);
                    listener.onSuccess(saved);
                });
            }

            @Override
            public void onFailure(final String message, final boolean cancel) {
                handler.post(() -> {
                    calls.remove(url);
                    listener.onFailed(message, -1, cancel);
                });
            }
        }));
    }

    public void cancel(String url) {
        Call call = calls.get(url);
        if (call != null) call.cancel();
    }

    /**
     * Cancels every download still running.
     */
    public void release() {
        for (Call call : calls.values()) call.cancel();
        calls.clear();
    }
}
