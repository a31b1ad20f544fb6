/*
 * Builds a cache key from a File's path, adding ':' and its last-modified time when
 * includeTimestamp is set, so editing the file changes the key.
 */
package app.cache.keys;

import coordinator.InAppCoordinator;

import java.io.File;

public final class FileCacheKey implements CacheKeyFunction {

    public final boolean includeTimestamp;

    public FileCacheKey(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public final String key(Object key, InAppCoordinator coordinator) {
        File file = (File) key;
        return includeTimestamp ? (file.getPath() + ":" + file.lastModified()) : file.getPath();
    }
}
