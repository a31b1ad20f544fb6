/*
 * Decoder contract: handles tests whether a source can be decoded, and decode produces a Resource
 * at a given width and height.
 */
package app.image.codec;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
