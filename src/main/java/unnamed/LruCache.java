package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A general purpose cache that assigns items a size, and evicts old items as new items are added if the sum of all the current
 * item sizes exceeds a preset maximum size. Subclasses can override {@link #getSize(Object)} to change the size for a
 * given item, and {@link #onItemEvicted(Object, Object)} to receive a callback when an item is evicted from the cache.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class LruCache<T, Y> {

    // The third argument makes iteration run in access order, so get() also reorders entries. That
    // is why get is synchronized.
    private final Map<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    private final long initialMaxSize;
    private long size;
    private long maxSize;

    /**
     * Constructor for LruCache.
     *
     * @param size The maximum size of the cache, the units must match the units used in {@link #getSize(Object)}.
     */
    public LruCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * Returns the current maximum size of the cache.
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * For the given item, returns the item's size.
     * A simple implementation would return 1, causing the maxSize to represent the maximum
     * number of items in the cache.
     */
    protected int getSize(@Nullable Y item) {
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key  The key of the evicted item.
     * @param item The evicted item.
     */
    protected void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // Default implementation does nothing.
    }

    /**
     * Returns the item in the cache, if available.
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        return cache.get(key);
    }

    /**
     * Adds the given item to the cache, evicting additional items if necessary.
     *
     * @param key    The key that identifies the added item.
     * @param item   The item to add, its size must match units used in {@link #getSize(Object)}.
     * @return Any previous item cached with the key, null if there was no item cached previously with the key.
     */
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final long itemSize = getSize(item);
        // An item as large as the whole cache is reported evicted and not stored. Any entry
        // already under the key stays. With maxSize 10, an item of size 10 is refused.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        // Null items add nothing to size.
        if (item != null) {
            this.size += itemSize;
        }

        // The replaced value's size is subtracted. It is reported as evicted only when it differs
        // from the new item.
        final Y result = cache.put(key, item);
        if (result != null) {
            this.size -= getSize(result);
            if (!result.equals(item)) {
                onItemEvicted(key, result);
            }
        }
        evict();

        return result;
    }

    /**
     * Removes the item at the given key.
     *
     * @param key The key identifying the item to remove.
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        final Y value = cache.remove(key);
        if (value != null) {
            this.size -= getSize(value);
        }
        return value;
    }

    /**
     * Clears the cache.
     */
    public void evictAll() {
       trimToSize(0);
    }

    /**
     * Evicts all items from the cache until the size of the cache is <= size.
     */
    protected synchronized void trimToSize(long size) {
        // Removes from the head, which is the least recently accessed entry. With maxSize 3 and
        // size 1 each: put A, B, C, get(A), put D evicts B. getSize must return the same value an
        // item had when added, or size drifts.
        while (this.size > size) {
            final Iterator<Map.Entry<T, Y>> entryIterator = cache.entrySet().iterator();
            final Map.Entry<T, Y> last = entryIterator.next();
            final Y value = last.getValue();
            this.size -= getSize(value);

            final T key = last.getKey();
            entryIterator.remove();
            onItemEvicted(key, value);
        }
    }

    private void evict() {
        trimToSize(maxSize);
    }
}
