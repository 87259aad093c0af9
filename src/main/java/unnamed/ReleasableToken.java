package unnamed;

import android.support.annotation.NonNull;

/**
 * Used to track the released state of {@link FactoryPools.Poolable} instances.
 *
 * <p> It is possible for use after release bugs to occur when pooling arbitrary objects. By adding
 * released state into our managed objects we allow ourselves to check for and throw if objects
 * are reused erroneously.
 */
public abstract class ReleasableToken {

    /**
     * Returns a new {@link ReleasableToken} that is not marked as released.
     */
    @NonNull
    public static ReleasableToken create() {
        // A new token starts not released.
        return new HeldToken();
    }

    /**
     * The private constructor limits subclasses to nested classes.
     */
    private ReleasableToken() {
    }

    /**
     * Throws if this object has been marked as released.
     *
     * @see #setReleased(boolean)
     */
    public abstract void checkNotReleased();

    /**
     * Sets whether this object has been released back to its pool.
     */
    abstract void setReleased(boolean isReleased);


    private static class HeldToken extends ReleasableToken {
        /**
         * volatile, so a release marked on one thread is seen by checkNotReleased on another.
         */
        private volatile boolean released;

        HeldToken() {
            // Do nothing.
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.released = isReleased;
        }
    }
}
