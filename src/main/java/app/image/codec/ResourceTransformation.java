/*
 * Key-bearing transformation that maps a Resource to a new one at a given size.
 */
package app.image.codec;

import android.content.Context;

import engine.Resource;

public interface ResourceTransformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
