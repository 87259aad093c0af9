package unnamed;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor
{

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.a();
        Response originalResponse = chain.a(request);

        return originalResponse.i().a(new ProgressResponseBody(
                request.a().toString(), DownloadProgressRegistry.progressListener, originalResponse.h()
        )).a();
    }
}
