/*
 * Resetter that leaves objects unchanged, and FactoryPools shares one instance of it for pools of
 * Poolable objects.
 */
package unnamed;

import android.support.annotation.NonNull;

class NoOpResetter implements FactoryPools.Resetter<Object> {
  @Override
  public void reset(@NonNull Object object) {
    // Do nothing.
  }
}
