/*
 * Lets the request proceed, then returns the response with its body swapped for a
 * ProgressResponseBody keyed by the request URL. Reading the body then reports progress to the
 * shared ProgressDispatcher.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class ProgressInterceptor implements Interceptor
{

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        return originalResponse.newBuilder().body(new ProgressResponseBody(
                request.url().toString(), DownloadProgressRegistry.progressListener, originalResponse.body()
        )).build();
    }
}
