package animation.expand;

/**
 * Default content lambda for expand animations.
 */
public final class ExpandDefaultContent implements Dg.Function2 {
    public static final ExpandDefaultContent instance = new ExpandDefaultContent();

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        y0.p_2 composer = (y0.p_2) composerObj;
        // Skips when nothing changed and the composer may skip.
        if ((((Number) changed).intValue() & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            v0.C_2.a.a(
                0.0f,
                0.0f,
                196608,
                0L, null, null, composer);
        }
        return qg.Unit.INSTANCE;
    }
}
