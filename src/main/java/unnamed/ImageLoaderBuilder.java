package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.Map;

/**
 * 图像加载配置构建
 */

public final class ImageLoaderBuilder {

    /**
     * Passed to the built object as is; nothing in this builder adds entries.
     */
    private final Map<Class<?>, y<?, ?>> transcoders = new ArrayMap<>();
    private do_ animationExecutor;
    @Nullable
    private hu.a requestListener;
    private dl memorySizeCalculator;
    private hl connectivityMonitorFactory;
    private int logLevel = Log.INFO;
    private dc.a diskCacheFactory;
    private boolean memoryCacheEnabled;
    private do_ sourceExecutor;
    private do_ diskExecutor;
    private dk arrayPool;
    private cr memoryCache;
    private co bitmapPool;
    private is requestOptionsFactory = new is();
    private bu engine;

    @NonNull
    public ImageLoaderBuilder setDiskCacheFactory(@Nullable dc.a diskCacheFactory) {
        this.diskCacheFactory = diskCacheFactory;
        return this;
    }

    void setRequestListener(@Nullable hu.a requestListener) {
        this.requestListener = requestListener;
    }

    @NonNull
    m build(@NonNull Context context) {
        // Each unset part gets a default, so build works with nothing configured.
        if (sourceExecutor == null) {
            sourceExecutor = do_.b();
        }

        if (diskExecutor == null) {
            diskExecutor = do_.a();
        }

        if (animationExecutor == null) {
            animationExecutor = do_.d();
        }

        if (memorySizeCalculator == null) {
            memorySizeCalculator = new dl.a(context).a();
        }

        if (connectivityMonitorFactory == null) {
            connectivityMonitorFactory = new ho();
        }

        // A positive size gets a sized cache; zero or less falls back to the other cache type.
        if (memoryCache == null) {
            int size = memorySizeCalculator.b();
            if (size > 0) {
                memoryCache = new cx(size);
            } else {
                memoryCache = new cs();
            }
        }

        // Pool sizes come from the same calculator, so it must be set before these steps.
        if (bitmapPool == null) {
            bitmapPool = new cw(memorySizeCalculator.c());
        }

        if (arrayPool == null) {
            arrayPool = new dj(memorySizeCalculator.a());
        }

        if (diskCacheFactory == null) {
            diskCacheFactory = new dh(context);
        }

        // The engine needs the pools, executors and disk cache factory above, so it is built last.
        if (engine == null) {
            engine = new bu(arrayPool, diskCacheFactory, diskExecutor, sourceExecutor,
                    do_.c(), do_.d(), memoryCacheEnabled);
        }

        // The listener may be null; it is wrapped either way.
        hu wrappedRequestListener = new hu(requestListener);

        return new m(
                context,
                engine,
                arrayPool,
                memoryCache,
                bitmapPool,
                wrappedRequestListener,
                connectivityMonitorFactory,
                logLevel,
                requestOptionsFactory.i(),
                transcoders);
    }
}
