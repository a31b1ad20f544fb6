/*
 * Abstract flag layer that forwards name, value and enabled state to FlagBase.
 */
package app.content;

public abstract class NamedFlagBase extends FlagBase {
    public NamedFlagBase(String name, String value, boolean isEnabled) {
        super(name, value, isEnabled);
    }
}
