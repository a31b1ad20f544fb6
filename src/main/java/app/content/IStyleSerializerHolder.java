/*
 * Hands out the shared StyleSerializer singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class IStyleSerializerHolder {
    public final KSerializer serializer() {
        return StyleSerializer.INSTANCE;
    }
}
