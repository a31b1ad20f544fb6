/*
 * Hands out the shared InAppUtils singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class GeometrySerializerHolder {
    public final KSerializer serializer() {
        return InAppUtils.INSTANCE;
    }
}
