package app.cache.keys;

import coordinator.InAppCoordinator;

/** Computes a cache key for the given object. */
public interface CacheKeyFunction {
    /**
     * Returns a string key for the object; the coordinator is passed through to implementations.
     */
    String key(Object key, InAppCoordinator coordinator);
}
