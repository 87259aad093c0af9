package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Small helpers shared by MultiClassKey and RecyclableCatchingStream.
 */
final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * True when both are null or a equals b.
     */
    static boolean equals(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
