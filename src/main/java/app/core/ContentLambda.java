/*
 * Supplies the composable bodies that LambdaSingletons wraps, picking the body by index. Through
 * those singletons, index 2 applies DynamicTheme around COMPOSABLE_TWO. That wraps index 1, which
 * calls m1_2.a around COMPOSABLE_ONE, and that wraps index 0, which renders AppContent. Every
 * branch returns qg.C_2.a.
 */
package app.core;

import v0.O_2;
import v0.Q_2;
import v0.m1_2;

public final class ContentLambda implements Dg.n_2 {
    /**
     * This class reads LambdaSingletons only inside invoke, so loading it never needs
     * LambdaSingletons to be initialized first, even though LambdaSingletons reads these fields.
     */
    public static final ContentLambda LAMBDA_ZERO = new ContentLambda(0);
    public static final ContentLambda LAMBDA_ONE = new ContentLambda(1);
    public static final ContentLambda LAMBDA_TWO = new ContentLambda(2);

    public final int index;

    public ContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // Any index other than 0 or 1 takes the default branch.
        switch (index) {
            case 0: {
                y0.p_2 composer = (y0.p_2) param1;

                // With param2 = 6, 6 & 3 is 2, so the body is skipped through composer.P() when
                // composer.A() is true. With 7 or 4 the masked value is 3 or 0, and the content is
                // always emitted.
                if ((((Number) param2).intValue() & 0x3) == 0x2 && composer.A()) {
                    composer.P();
                } else {
                    app.ui.AppContentKt.AppContent(0, composer);
                }

                return qg.C_2.a;
            }
            case 1: {
                y0.p_2 composer = (y0.p_2) param1;

                if ((((Number) param2).intValue() & 0x3) == 0x2 && composer.A()) {
                    composer.P();
                } else {
                    // Passes r8.j_2.c, the n field of the composer's value for Q_2.a, and
                    // COMPOSABLE_ONE as content; the other arguments are fixed.
                    m1_2.a(
                            r8.j_2.c,
                            null,
                            ((O_2) composer.k(Q_2.a)).n,
                            0L,
                            0.0f,
                            0.0f,
                            LambdaSingletons.COMPOSABLE_ONE,
                            composer,
                            12582918,
                            0x7A
                    );
                }

                return qg.C_2.a;
            }
            default: {
                y0.p_2 composer = (y0.p_2) param1;

                if ((((Number) param2).intValue() & 0x3) == 0x2 && composer.A()) {
                    composer.P();
                } else {
                    app.theme.ThemeKt.DynamicTheme(false, false, LambdaSingletons.COMPOSABLE_TWO, composer, 0x180);
                }

                return qg.C_2.a;
            }
        }
    }
}
