/*
 * Empties each list as it goes back into a list pool, so reused lists start empty.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(@NonNull List<T> object) {
    object.clear();
  }
}
