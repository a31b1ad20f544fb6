/*
 * Image verifier that can also report a weight for given Options.
 */
package app.image.codec;

public interface ImageDecoder<T> extends ImageVerifier {
    int getWeight(Options options);
}
