package unnamed;

import com.cydenia.framework.network.NetworkUtils;
import com.cydenia.framework.utils.AppUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Chooses the cache policy of each request depending on whether the network is available.
 */
public class CacheInterceptor implements Interceptor {

    /**
     * Built with a 7-day argument. Used only for requests made while offline.
     */
    public static final CacheControl CACHE_CONTROL = new CacheControl.Builder()
            .onlyIfCached().maxStale(7, TimeUnit.DAYS).build();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is checked per request. When online the request carries FORCE_NETWORK
        // instead of CACHE_CONTROL.
        if (NetworkUtils.isConnected(AppUtil.getApp())) {
            return chain.proceed(request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK).build());
        } else {
            return chain.proceed(request.newBuilder()
                    .cacheControl(CACHE_CONTROL).build()).newBuilder().build();
        }
    }

}
