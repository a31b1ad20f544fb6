/*
 * Hands out the shared MetricSerializer singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class MetricSerializerHolder {
    public final KSerializer serializer() {
        return MetricSerializer.INSTANCE;
    }
}
