/*
 * Keeps one download progress listener per URL string, plus a lazily built OkHttp client whose
 * network interceptor wraps response bodies so that reading them reports progress. The static
 * ProgressDispatcher looks listeners up here by request URL and removes each one after its
 * download reaches 100 percent. The map is a synchronized map, so registrations made on one thread
 * can be looked up from threads that read responses.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class DownloadProgressRegistry
{

    private static OkHttpClient client;
    private static Map<String, DownloadProgressListener> listeners = Collections.synchronizedMap(new HashMap<String, DownloadProgressListener>());

    static final ProgressResponseBody.ResponseProgressListener progressListener = new ProgressDispatcher();

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addNetworkInterceptor(new ProgressInterceptor()).build();
        }

        return client;
    }

    public static void addListener(String url, DownloadProgressListener listener) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            // A second listener for the same URL replaces the first one.
            listeners.put(url, listener);
            // Registering reports 1 percent with zero byte counts at once, so the caller gets a
            // start state before any bytes arrive.
            listener.onProgress(false, 1, 0, 0);
        }
    }

    public static void removeListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            listeners.remove(url);
        }
    }

    public static DownloadProgressListener getListener(String url) {
        if (TextUtils.isEmpty(url) || listeners == null || listeners.size() == 0) {
            return null;
        }

        DownloadProgressListener listener = listeners.get(url);
        if (listener != null) {
            return listener;
        }

        return null;
    }

    public static void clearListeners() {
        listeners.clear();
    }
}
