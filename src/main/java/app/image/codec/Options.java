/*
 * Map from Option to value that supplies lookups with defaults and feeds a MessageDigest for disk
 * cache keys. updateDiskCacheKey walks the map by index and, for each entry, passes the option's
 * key bytes and the stored value to that option's own updater. get falls back to the option's
 * default when no entry exists. Equality and hashing delegate to the map, so two instances with
 * equal entries are equal.
 */
package app.image.codec;

import cache.CachedMap;

import collection.IndexedMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedMap values = new CachedMap(0);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedMap map = this.values;
            // An empty map returns at once and leaves the digest untouched.
            if (i >= map.size) {
                return;
            }
            Option<?> option = (Option<?>) map.keyAt(i);
            Object value = this.values.valueAt(i);
            DigestUpdater updater = option.updater;
            // The encoded key is cached on the Option, which different Options instances can
            // share; two threads may both encode it, and each stores equal bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    public final Object get(Option<?> option) {
        IndexedMap map = this.values;
        // containsKey is used rather than a null check, so an entry stored as null overrides the
        // option's default.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (obj instanceof Options) {
            equals = this.values.equals(((Options) obj).values);
        } else {
            equals = false;
        }
        return equals;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
