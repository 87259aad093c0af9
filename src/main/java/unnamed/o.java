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
public class o extends ContextWrapper {

    @VisibleForTesting
    static final TransitionOptions<?, ?> a = new GenericTransitionOptions<>();

    private final Handler b;
    private final ArrayPool c;
    private final Registry d;
    private final ImageViewTargetFactory e;
    private final Map<Class<?>, TransitionOptions<?, ?>> g;
    private final Engine h;
    private final int i;
    private final RequestOptions f;

    public o(@NonNull Context context, @NonNull ArrayPool c, @NonNull Registry d,
                        @NonNull ImageViewTargetFactory e,
                        @NonNull RequestOptions f,
                        @NonNull Map<Class<?>, TransitionOptions<?, ?>> g, @NonNull Engine h,
                        int i) {
        // Keeps only the application context, so no activity is retained.
        super(context.getApplicationContext());
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        // Handler is tied to the main looper, whatever thread builds this object.
        b = new Handler(Looper.getMainLooper());
    }

    public RequestOptions a() {
        return f;
    }

    // Exact class first, then any registered supertype, else the shared default.
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> TransitionOptions<?, T> a(@NonNull Class<T> c) {
        TransitionOptions<?, T> result = (TransitionOptions<?, T>) g.get(c);

        if (result == null) {
            // When several registered supertypes match, the one visited last in map iteration
            // order wins.
            for (Map.Entry<Class<?>, TransitionOptions<?, ?>> entry : g.entrySet()) {
                if (entry.getKey().isAssignableFrom(c)) {
                    result = (TransitionOptions<?, T>) entry.getValue();
                }
            }
        }

        // Never returns null; unmatched classes get the shared static default.
        return result != null ? result : (TransitionOptions<?, T>) a;
    }

    @NonNull
    public <X> ViewTarget<ImageView, X> a(
            @NonNull ImageView view, @NonNull Class<X> c) {
        return e.buildTarget(view, c);
    }

    @NonNull
    public Handler b() {
        return b;
    }

    @NonNull
    public Engine c() {
        return h;
    }

    @NonNull
    public Registry d() {
        return d;
    }

    public int e() {
        return i;
    }

    @NonNull
    public ArrayPool f() {
        return c;
    }
}
