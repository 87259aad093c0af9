package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A key object that allows for a pair of classes, with an optional third one.
 *
 * <p> It can be used as a key in maps/sets that look up values based on more than one class.
 * Instances can be reused via {@link #set(Class, Class)}.
 */
@SuppressWarnings("WeakerAccess")
public class MultiClassKey {
    /**
     * equals and hashCode read these fields, so changing them while the key sits in a map or set
     * makes the entry unreachable.
     */
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    public MultiClassKey() {
        // Do nothing.
    }

    /**
     * equals and hashCode need first and second set. An instance built with the no-argument
     * constructor must call set before use.
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        set(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    /**
     * Sets the classes for a {@link MultiClassKey} with the given classes. The {@link MultiClassKey} instance should not be
     * mutated in anyway after being passed as a key to a {@link java.util.Map} or {@link java.util.Set}.
     */
    public void set(
            @NonNull Class<?> first,
            @NonNull Class<?> second) {
        set(first, second, null);
    }

    /**
     * Sets the classes for a {@link MultiClassKey} with the given classes. The {@link MultiClassKey} instance should not be
     * mutated in anyway after being passed as a key to a {@link java.util.Map} or {@link java.util.Set}.
     */
    public void set(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * third is left out of the text.
     */
    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        // third may be null on either side, so it goes through ObjectUtil.equals.
        return ObjectUtil.equals(third, that.third);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third contributes 0, matching equals, where two nulls are equal.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}
