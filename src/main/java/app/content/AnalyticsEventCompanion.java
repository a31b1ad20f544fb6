/*
 * Returns CheckoutTheme's serializer by reading the value held in its shared lazy holder.
 */
package app.content;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class AnalyticsEventCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) CheckoutTheme.lazySerializer).getValue();
    }
}
