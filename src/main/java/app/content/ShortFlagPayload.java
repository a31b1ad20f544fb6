/*
 * Concrete flag that passes name, value and enabled state straight to FlagBase.
 */
package app.content;

public final class ShortFlagPayload extends FlagBase {
    public ShortFlagPayload(String name, String value, boolean isEnabled) {
        super(name, value, isEnabled);
    }
}
