/*
 * Builds, once at class load, a lookup from each event ordinal to a switch label: ON_RESUME gives
 * 1, ON_PAUSE 2, every other ordinal 0.
 */
package app.lifecycle;

import androidx.lifecycle.m_2;

public abstract class LifecycleEventMap {
    // Maps lifecycle event ordinals to switch case numbers.
    public static final int[] $SwitchMap$androidx$lifecycle$m_2;

    static {
        int[] ordinals = new int[m_2.values().length];
        // Each store sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            ordinals[m_2.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[m_2.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$m_2 = ordinals;
    }
}
