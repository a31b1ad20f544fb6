/*
 * Returns the serializer by reading the value held in PreloadMode's shared lazy holder.
 */
package app.content;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PreloadSerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) PreloadMode.lazySerializer).getValue();
    }
}
