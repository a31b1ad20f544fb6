/*
 * Hands out the shared InAppController singleton as the SrgbColor serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class SrgbCompanion {
    public final KSerializer serializer() {
        return InAppController.INSTANCE;
    }
}
