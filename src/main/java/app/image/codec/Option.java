/*
 * Typed option with a non-empty key, a default value and a DigestUpdater. Equality and hashing use
 * only the key, so two options with the same key but different defaults are equal. Options reads
 * the default when no value is set, and it fills the volatile keyBytes lazily when it builds a
 * cache key.
 */
package app.image.codec;

import android.text.TextUtils;

import lambdas.SwitchLambda;

import strings.StringHelper;

public final class Option<T> {
    public static final SwitchLambda DEFAULT_UPDATER = new SwitchLambda(15);

    public final T value;

    public final String key;

    public final DigestUpdater updater;

    /**
     * Stays null until Options.updateDiskCacheKey first encodes the key; volatile makes the stored
     * array visible to other threads.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, DigestUpdater updater) {
        // TextUtils.isEmpty rejects both null and "", so every Option has a usable key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Argument order is value then key, the reverse of the constructor.
     */
    public static <T> Option<T> of(T value, String key) {
        return new Option<>(key, value, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof Option)) {
            return false;
        }
        String str = this.key;
        String str2 = ((Option) obj).key;
        // Only keys are compared; the value and the updater play no part.
        if (str.equals(str2)) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return StringHelper.appendToString(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
