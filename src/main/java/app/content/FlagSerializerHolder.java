/*
 * Hands out the shared FlagSerializer singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class FlagSerializerHolder {
    public final KSerializer serializer() {
        return FlagSerializer.INSTANCE;
    }
}
