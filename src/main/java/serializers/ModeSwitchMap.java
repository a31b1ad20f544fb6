/*
 * Table indexed by InAppSession ordinal, sized to values().length: slot 0 holds 1, slot 1 holds 2,
 * and any further slots stay 0, giving switch case numbers by position.
 */
package serializers;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$serializers$InAppSession;

    static {
        int[] map = new int[InAppSession.values().length];
        try {
            SerializerProviderILazy companion = InAppSession.Companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SerializerProviderILazy companion = InAppSession.Companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$serializers$InAppSession = map;
    }
}
