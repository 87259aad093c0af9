/*
 * Factory for list pools that returns a new empty ArrayList whenever the pool has none to reuse.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @NonNull
  @Override
  public List<T> create() {
    return new ArrayList<T>();
  }
}
