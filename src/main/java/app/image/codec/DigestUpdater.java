/*
 * Callback that writes an option's key bytes and value into a MessageDigest.
 */
package app.image.codec;

import java.security.MessageDigest;

public interface DigestUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
}
