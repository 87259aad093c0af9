/*
 * Wraps an OkHttp response body so each read through source() is counted by a ProgressSource,
 * which posts progress to the main thread through MAIN_HANDLER. Content type and length come
 * straight from the wrapped body.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody
{
    interface ResponseProgressListener
    {
        void onProgress(String url, long bytesRead, long contentLength);
    }

    /**
     * Bound to the main looper, so progress callbacks run on the main thread whichever thread
     * reads the body.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * url and listener are package-visible so ProgressSource and ProgressNotifier can read them.
     */
    String url;
    ResponseProgressListener listener;
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    ProgressResponseBody(String url, ResponseProgressListener listener, ResponseBody responseBody)
    {
        this.url = url;
        this.listener = listener;
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated calls share one byte counter
        // instead of starting a new count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
