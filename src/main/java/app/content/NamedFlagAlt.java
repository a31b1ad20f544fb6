/*
 * Concrete flag that passes name, value and enabled state to NamedFlagBase.
 */
package app.content;

public final class NamedFlagAlt extends NamedFlagBase {
    public NamedFlagAlt(String name, String value, boolean isEnabled) {
        super(name, value, isEnabled);
    }
}
