package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

/**
 * Deals with creating pools of {@link Poolable} or lists.
 */
public final class FactoryPools {
  /**
   * One instance serves every type. The unchecked cast in getNoOpResetter cannot fail at use
   * because reset never touches its argument.
   */
  private static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

  /**
   * An interface for classes whose instances carry a released state while pooled.
   */
  public interface Poolable {
    /**
     * Returns the {@link ReleasableToken} for this {@link Poolable}.
     */
    @NonNull
    ReleasableToken getStateHolder();
  }

  /**
   * An interface for resetting cached instances of an class
   * or interface before re-using them.
   *
   * @param <T> The type of object handled by this resetter.
   */
  public interface Resetter<T> {
    /**
     * Reset the cached instance before re-using it.
     *
     * @param object The instance being cached.
     */
    void reset(@NonNull T object);
  }

  /**
   * An interface for creating objects of type {@code T}.
   *
   * @param <T> The type of object created by this factory.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Returns a new {@link Pools.SimplePool} wrapped so that missing instances are created
   * by the given factory.
   *
   * @param maxPoolSize The maximum number of {@link Poolable}s to store in the pool.
   * @param factory     Creates the new instances for the pool
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSimplePool(
      int maxPoolSize, @NonNull Factory<T> factory) {
    // Pools.SimplePool is not synchronized, so a pool from here must stay on one thread or be
    // guarded by the caller.
    return wrapPool(new Pools.SimplePool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a new {@link Pools.SynchronizedPool} wrapped so that missing instances are created
   * by the given factory.
   *
   * @param maxPoolSize The maximum number of {@link Poolable}s to store in the pool.
   * @param factory     Creates the new instances for the pool
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int maxPoolSize,
                                                                    @NonNull Factory<T> factory) {
    return wrapPool(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a new {@link android.support.v4.util.Pools.Pool} for {@link java.util.List}s.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool() {
    // Holds up to 20 lists.
    return createListPool(20);
  }

  /**
   * Returns a new {@link android.support.v4.util.Pools.Pool} for {@link java.util.List}s of the given
   * maximum size.
   *
   * @param maxPoolSize The maximum number of {@link java.util.List}s to store in the pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int maxPoolSize) {
    // Lists are cleared by ListResetter on release, so an acquired list starts empty.
    return wrapPool(new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new ListFactory<T>(),
        new ListResetter<T>());
  }

  /**
   * Only Poolable types get the no-op resetter, because their cleanup is the released flag set in
   * FactoryPool.
   */
  @NonNull
  private static <T extends Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(@NonNull Pools.Pool<T> pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool falls back to the factory. The log line is built only when verbose logging
      // is on for the tag.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Cleared on every acquire, for fresh and pooled instances alike.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateHolder().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marked released and reset before returning to the pool. If the pool is full it returns
      // false, and the instance is dropped still marked released.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateHolder().setReleased(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
