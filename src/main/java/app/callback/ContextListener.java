/*
 * Callback contract that hands a listener an Android Context.
 */
package app.callback;

import android.content.Context;

public interface ContextListener {
    void onContextReady(Context context);
}
