/*
 * Abstract base that carries an event name, with a companion that exposes a serializer built
 * lazily from a factory.
 */
package app.content;

import app.ui2.AppBarUtils;
import kotlin.LazyThreadSafetyMode;

public abstract class CheckoutTheme {
    public final String eventName;
    public static final AnalyticsEventCompanion Companion = new AnalyticsEventCompanion();
    /**
     * PUBLICATION mode lets concurrent first reads each run the factory, but every reader then
     * gets the first value stored.
     */
    public static final Object lazySerializer = AppBarUtils.createLazyValue(LazyThreadSafetyMode.PUBLICATION, InAppCoordinator.checkoutThemeSerializerFactory);

    public CheckoutTheme(String eventName) {
        this.eventName = eventName;
    }

    public CheckoutTheme(String eventName, int marker) {
        this.eventName = eventName;
    }

}
