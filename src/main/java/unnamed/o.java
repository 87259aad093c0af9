package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;

import java.util.Map;

/**
 * Wraps the application context and holds the objects passed to its constructor, plus a
 * main-thread Handler.
 */
public class o extends ContextWrapper {

    @VisibleForTesting
    static final y<?, ?> a = new l<>();

    private final Handler b;
    private final co c;
    private final r d;
    private final jb e;
    private final Map<Class<?>, y<?, ?>> g;
    private final bu h;
    private final int i;
    private final is f;

    public o(@NonNull Context context, @NonNull co c, @NonNull r d,
                        @NonNull jb e,
                        @NonNull is f,
                        @NonNull Map<Class<?>, y<?, ?>> g, @NonNull bu h,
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

    public is a() {
        return f;
    }

    // Exact class first, then any registered supertype, else the shared default.
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> y<?, T> a(@NonNull Class<T> c) {
        y<?, T> result = (y<?, T>) g.get(c);

        if (result == null) {
            // When several registered supertypes match, the one visited last in map iteration
            // order wins.
            for (Map.Entry<Class<?>, y<?, ?>> entry : g.entrySet()) {
                if (entry.getKey().isAssignableFrom(c)) {
                    result = (y<?, T>) entry.getValue();
                }
            }
        }

        // Never returns null; unmatched classes get the shared static default.
        return result != null ? result : (y<?, T>) a;
    }

    @NonNull
    public <X> jf<ImageView, X> a(
            @NonNull ImageView view, @NonNull Class<X> c) {
        return e.a(view, c);
    }

    @NonNull
    public Handler b() {
        return b;
    }

    @NonNull
    public bu c() {
        return h;
    }

    @NonNull
    public r d() {
        return d;
    }

    public int e() {
        return i;
    }

    @NonNull
    public co f() {
        return c;
    }
}
