/*
 * Shared styling values for a dashed divider, built once at class load: a corner shape from
 * CornerShapes.of(12), a dashed stroke and a chained layout modifier.
 */
package app.animal6;

import android.graphics.DashPathEffect;

import graphics.DashPathEffectWrapper;
import drawing.DashedStrokeStyle;
import shape.CornerShape;
import shape.CornerShapes;
import ui.BaseLogger;
import ui.Logger2;

/**
 * Shared constants and modifiers for a dashed divider.
 */
public abstract class DashedDividerDefaults {
    public static final CornerShape cornerDefaults = CornerShapes.of(12);

    /**
     * The DashPathEffect draws 10-pixel dashes with 10-pixel gaps, starting at phase 0, inside a
     * stroke style whose first argument is 8.
     */
    public static final DashedStrokeStyle dashedStroke = new DashedStrokeStyle(
            8f,
            0f,
            0,
            0,
            new DashPathEffectWrapper(new DashPathEffect(new float[]{10f, 10f}, 0f)),
            14
    );

    public static final Logger2 dividerModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.l(BaseLogger.INSTANCE, 26, 0f, 2),
                    1f
            ),
            41
    );
}
