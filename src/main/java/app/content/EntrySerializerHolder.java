/*
 * Hands out the shared EntrySerializer singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class EntrySerializerHolder {
    public final KSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
