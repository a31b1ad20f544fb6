/*
 * Abstract color description that is turned into a color int only when used. The two cases handled
 * are a resource id and a literal sRGB value.
 */
package app.content;

import android.content.Context;
import androidx.core.content.ContextCompat;
import app.fields.UnexpectedBranchException;
import app.ui2.AppBarUtils;
import kotlin.LazyThreadSafetyMode;

public abstract class ColorSpec {
    public static final ColorValueCompanion Companion = new ColorValueCompanion();
    public static final Object lazyColor = AppBarUtils.createLazyValue(LazyThreadSafetyMode.PUBLICATION, InAppCoordinator.colorSpecSerializerFactory);

    /**
     * Branches on subclass. ResourceId goes through ContextCompat.getColor with the given context,
     * SrgbColor returns its stored int and ignores the context, and any other subclass throws
     * UnexpectedBranchException.
     */
    public final int resolveColor(Context context) {
        int color;
        if (this instanceof ResourceId) {
            color = ContextCompat.getColor(context, ((ResourceId) this).resourceId);
        } else if (this instanceof SrgbColor) {
            color = ((SrgbColor) this).sRgb;
        } else {
            throw new UnexpectedBranchException();
        }
        return color;
    }
}
