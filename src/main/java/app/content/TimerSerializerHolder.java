/*
 * Hands out the shared TimerSerializer singleton as this type's serializer.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class TimerSerializerHolder {
    public final KSerializer serializer() {
        return TimerSerializer.INSTANCE;
    }
}
