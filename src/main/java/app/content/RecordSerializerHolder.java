/*
 * Hands out the shared ProductUiState singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class RecordSerializerHolder {
    public final KSerializer serializer() {
        return ProductUiState.INSTANCE;
    }
}
