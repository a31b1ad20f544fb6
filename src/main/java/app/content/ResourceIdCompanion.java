/*
 * Hands out the shared ResourceIdSerializer singleton as the ResourceId serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class ResourceIdCompanion {
    public final KSerializer serializer() {
        return ResourceIdSerializer.INSTANCE;
    }
}
