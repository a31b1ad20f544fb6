/*
 * Color given as an Android resource id and resolved later through ColorSpec.resolveColor. It
 * compares by the id alone and comes with a serializer companion.
 */
package app.content;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ResourceId extends ColorSpec {
    public final int resourceId;
    public static final ResourceIdCompanion Companion = new ResourceIdCompanion();

    public ResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceId)) return false;
        ResourceId that = (ResourceId) other;
        // Equality rests only on the id, matching hashCode, which hashes that same int.
        return resourceId == that.resourceId;
    }
    @Override
    public final int hashCode() {
        return Integer.hashCode(resourceId);
    }

    @Override
    public final String toString() {
        return "ResourceId(id=" + resourceId + ')';
    }
    // Deserialization constructor: bit 0 of seen0 marks the required id as present.
    public ResourceId(int seen0, int resourceId) {
        // Example: seen0 = 3 gives 3 & 1 = 1, so the id is stored. seen0 = 2 gives 0, so the
        // missing-field exception is raised before any field is set.
        if (1 != (seen0 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, ResourceIdSerializer.descriptor);
            throw null;
        }
        this.resourceId = resourceId;
    }

}
