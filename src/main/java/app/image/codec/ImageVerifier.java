/*
 * Contract that checks an object against a File under given Options, returning a boolean.
 */
package app.image.codec;

import java.io.File;

public interface ImageVerifier {
    boolean verify(Object obj, File file, Options options);
}
