/*
 * Returns the serializer by reading the value held in FlagBase's shared lazy holder.
 */
package app.content;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PaletteSerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) FlagBase.lazySerializer).getValue();
    }
}
