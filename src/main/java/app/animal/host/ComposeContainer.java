/*
 * Plain FrameLayout subclass with no added behaviour; ComposeAttachListener takes it as both owner
 * and target.
 */
package app.animal.host;

import android.content.Context;
import android.widget.FrameLayout;

public final class ComposeContainer extends FrameLayout {
    public ComposeContainer(Context context) {
        super(context);
    }
}
