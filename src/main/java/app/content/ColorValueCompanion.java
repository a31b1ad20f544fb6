/*
 * Returns ColorSpec's serializer by reading the value held in ColorSpec's lazy holder.
 */
package app.content;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ColorValueCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ColorSpec.lazyColor).getValue();
    }
}
