/*
 * Carries the image loader's shared collaborators on top of the application context and returns
 * each one unchanged from its getter. Fields are final and set once in the constructor, so an
 * instance does not change after it is built. Its one computed lookup picks default transition
 * options for a transcode class, falling back through registered supertypes to a single static
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;

import java.util.Map;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Wraps the application context and holds the objects passed to its constructor, plus a
 * main-thread Handler.
 */
public class GlideContext extends ContextWrapper {

    /**
     * Static, so every instance falls back to the same options object; package-visible for tests.
     */
    @VisibleForTesting
    static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions<>();

    private final Handler mainHandler;
    private final ArrayPool arrayPool;
    private final Registry registry;
    private final ImageViewTargetFactory imageViewTargetFactory;
    /**
     * Keyed by transcode class; the lookup below reads it both by exact key and by scanning for
     * supertypes.
     */
    private final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions;
    private final Engine engine;
    private final int logLevel;
    private final RequestOptions defaultRequestOptions;

    public GlideContext(@NonNull Context context, @NonNull ArrayPool arrayPool, @NonNull Registry registry,
                        @NonNull ImageViewTargetFactory imageViewTargetFactory,
                        @NonNull RequestOptions defaultRequestOptions,
                        @NonNull Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions, @NonNull Engine engine,
                        int logLevel) {
        // Keeps only the application context, so no activity is retained.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.defaultRequestOptions = defaultRequestOptions;
        this.defaultTransitionOptions = defaultTransitionOptions;
        this.engine = engine;
        this.logLevel = logLevel;
        // Handler is tied to the main looper, whatever thread builds this object.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }

    // Exact class first, then any registered supertype, else the shared default.
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> TransitionOptions<?, T> getDefaultTransitionOptions(@NonNull Class<T> transcodeClass) {
        // Unchecked cast: the map's type does not tie an entry's options to its key's class.
        TransitionOptions<?, T> result = (TransitionOptions<?, T>) defaultTransitionOptions.get(transcodeClass);

        if (result == null) {
            // When several registered supertypes match, the one visited last in map iteration
            // order wins.
            for (Map.Entry<Class<?>, TransitionOptions<?, ?>> entry : defaultTransitionOptions.entrySet()) {
                // The key must be the class itself or a supertype: with Drawable registered, a
                // request for BitmapDrawable matches, while a registered BitmapDrawable does not
                // serve Drawable. An Object key would match every class lacking an exact entry.
                if (entry.getKey().isAssignableFrom(transcodeClass)) {
                    result = (TransitionOptions<?, T>) entry.getValue();
                }
            }
        }

        // Never returns null; unmatched classes get the shared static default.
        return result != null ? result : (TransitionOptions<?, T>) DEFAULT_TRANSITION_OPTIONS;
    }

    @NonNull
    public <X> ViewTarget<ImageView, X> buildImageViewTarget(
            @NonNull ImageView view, @NonNull Class<X> transcodeClass) {
        // Delegates wholly to the factory given at construction; which target comes back depends
        // on that factory and the class.
        return imageViewTargetFactory.buildTarget(view, transcodeClass);
    }

    @NonNull
    public Handler getMainHandler() {
        // Posting to this handler runs work on the main thread, even when called from a loader
        // thread.
        return mainHandler;
    }

    @NonNull
    public Engine getEngine() {
        return engine;
    }

    @NonNull
    public Registry getRegistry() {
        return registry;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @NonNull
    public ArrayPool getArrayPool() {
        return arrayPool;
    }
}
