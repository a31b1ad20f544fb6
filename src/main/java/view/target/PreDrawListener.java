/*
 * Runs on each pre-draw pass in one of two modes. Mode 0 finishes size waits for a SizeDeterminer:
 * once both sides are usable, it tells every parked callback, unregisters the determiner's
 * listener and empties the list. Mode 1 forwards the pass to a CoordinatorLayout.
 */
package view.target;

import request.SizeReadyCallback;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    /**
     * In mode 0 this is a weak reference to the determiner, so the registered listener does not
     * keep it reachable; in mode 1 it is the layout itself.
     */
    public final Object target;

    public PreDrawListener(SizeDeterminer sizeDeterminer) {
        type = 0;
        target = new WeakReference<>(sizeDeterminer);
    }

    public PreDrawListener(CoordinatorLayout coordinatorLayout) {
        type = 1;
        target = coordinatorLayout;
    }

    @Override public boolean onPreDraw() {
        switch (type) {
            case 0: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeDeterminer sizeDeterminer = ((WeakReference<SizeDeterminer>) target).get();
                // If the determiner has been collected, the pass does nothing.
                if (sizeDeterminer != null) {
                    ArrayList callbacks = sizeDeterminer.callbacks;
                    // With no callback waiting, no measuring is done.
                    if (!callbacks.isEmpty()) {
                        View view = sizeDeterminer.view;
                        int paddingLeft = view.getPaddingLeft();
                        int horizontalPadding = view.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int paramWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = sizeDeterminer.getTargetDimen(view.getWidth(), paramWidth, horizontalPadding);
                        int paddingTop = view.getPaddingTop();
                        int verticalPadding = view.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int paramHeight = heightParams != null ? heightParams.height : 0;
                        int height = sizeDeterminer.getTargetDimen(view.getHeight(), paramHeight, verticalPadding);
                        // Uses the same rule as getSize, each side positive or Integer.MIN_VALUE;
                        // otherwise everything stays registered for the next pass.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Loops over a copy, so a callback that calls removeCallback during
                            // notification does not change the list being iterated.
                            for (Object callback : new ArrayList<>(callbacks)) {
                                ((SizeReadyCallback) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                // Removes the listener stored on the determiner, which is this
                                // instance when it was registered by getSize.
                                viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.layoutListener);
                            }
                            sizeDeterminer.layoutListener = null;
                            callbacks.clear();
                        }
                    }
                }
                break;
            }
            default: {
                CoordinatorLayout parent = (CoordinatorLayout) target;
                // Passes 0 as the event type.
                parent.onChildViewsChanged(0);
                break;
            }
        }
        // Returning true lets the current draw go ahead in both modes.
        return true;
    }
}
