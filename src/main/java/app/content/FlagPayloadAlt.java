/*
 * Concrete flag that passes name, value and enabled state to NamedFlagBase.
 */
package app.content;

public final class FlagPayloadAlt extends NamedFlagBase {
    public FlagPayloadAlt(String name, String value, boolean isEnabled) {
        super(name, value, isEnabled);
    }
}
