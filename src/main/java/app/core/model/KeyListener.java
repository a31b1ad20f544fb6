/*
 * Abstract callback that subclasses implement to receive a set of key strings.
 */
package app.core.model;

import java.util.Set;

public abstract class KeyListener {
    public abstract void onKeysChanged(Set<String> keys);
}
