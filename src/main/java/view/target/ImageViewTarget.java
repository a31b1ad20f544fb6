/*
 * Loads images into an ImageView and tracks the view's size for a request. getSize measures the
 * view through SizeDeterminer and either answers at once or parks the callback until a
 * PreDrawListener sees a usable size. The load callbacks swap the view's content and start or stop
 * animated resources. The current Request is kept as a view tag, which getRequest and setRequest
 * share.
 */
package view.target;

import request.Request;
import request.SizeReadyCallback;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ImageViewTarget implements Target {

    /**
     * 0 means resources are Bitmaps and any other value means Drawables; setResource casts by
     * this, so a resource of the other type fails.
     */
    public final int resourceType;
    public final ImageView imageView;
    public final SizeDeterminer sizeDeterminer;
    /**
     * Set only while the shown resource is Animatable, so that onStart and onStop can resume and
     * pause it.
     */
    public Animatable animatable;

    public ImageViewTarget(ImageView view, int type) {
        resourceType = type;
        imageView = view;
        sizeDeterminer = new SizeDeterminer(view);
    }

    @Override public void getSize(SizeReadyCallback cb) {
        SizeDeterminer determiner = sizeDeterminer;
        View view = determiner.view;
        int paddingLeft = view.getPaddingLeft();
        int horizontalPadding = view.getPaddingRight() + paddingLeft;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as 0.
        int paramWidth = layoutParams != null ? layoutParams.width : 0;
        int width = determiner.getTargetDimen(view.getWidth(), paramWidth, horizontalPadding);
        View measured = determiner.view;
        int paddingTop = measured.getPaddingTop();
        int verticalPadding = measured.getPaddingBottom() + paddingTop;
        ViewGroup.LayoutParams heightParams = measured.getLayoutParams();
        int paramHeight = heightParams != null ? heightParams.height : 0;
        int height = determiner.getTargetDimen(measured.getHeight(), paramHeight, verticalPadding);
        // A side is usable when it is positive or exactly Integer.MIN_VALUE. For example, width 0
        // waits, while width 200 with height Integer.MIN_VALUE is reported at once.
        if (width <= 0 && width != Integer.MIN_VALUE || height <= 0 && height != Integer.MIN_VALUE) {
            // No usable size yet: remember the callback and wait for the next pre-draw pass.
            ArrayList callbacks = determiner.callbacks;
            // A repeated registration of the same callback is dropped, so that callback is told at
            // most once per wait.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // One shared pre-draw listener serves every waiting callback, and a null field means
            // none is registered.
            if (determiner.layoutListener == null) {
                measured.getViewTreeObserver().addOnPreDrawListener(determiner.layoutListener = new PreDrawListener(determiner));
            }
        } else {
            cb.onSizeReady(width, height);
        }
    }

    @Override public void onResourceReady(Object resource) {
        setResource(resource);
        if(resource instanceof Animatable) {
            animatable = (Animatable)resource;
            animatable.start();
        } else animatable = null;
    }

    @Override public void onLoadStarted(Drawable placeholder) {
        // The old content is cleared first so no earlier Animatable is kept; the placeholder,
        // which may be null, then replaces it.
        setResource(null);
        animatable = null;
        imageView.setImageDrawable(placeholder);
    }

    @Override public void removeCallback(SizeReadyCallback cb) {
        sizeDeterminer.callbacks.remove(cb);
    }

    @Override public void onLoadFailed(Drawable errorDrawable) {
        setResource(null);
        animatable = null;
        imageView.setImageDrawable(errorDrawable);
    }

    @Override public Request getRequest() {
        // The tag must be absent or a Request, and anything else throws IllegalArgumentException.
        Object tag = imageView.getTag(R.id.glide_custom_view_target_tag);
        Request result = null;
        if(tag != null) {
            if(tag instanceof Request)
                result = (Request)tag;
            else throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        }
        return result;
    }

    @Override public void onLoadCleared(Drawable placeholder) {
        SizeDeterminer determiner = sizeDeterminer;
        ViewTreeObserver viewTreeObserver = determiner.view.getViewTreeObserver();
        // A dead observer cannot have listeners removed, so that step is skipped; the listener
        // field and pending callbacks are dropped either way.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(determiner.layoutListener);
        }
        determiner.layoutListener = null;
        determiner.callbacks.clear();
        // A running animation is stopped before the reference to it is dropped.
        if(animatable != null) animatable.stop();
        setResource(null);
        animatable = null;
        imageView.setImageDrawable(placeholder);
    }

    @Override public void onDestroy() {}

    @Override public void onStart() {
        if(animatable != null) animatable.start();
    }

    @Override public void onStop() {
        if(animatable != null) animatable.stop();
    }

    @Override public void setRequest(Request request) {
        imageView.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public String toString() {
        return "Target for: " + imageView;
    }

    /**
     * There is no null check, so a null resource clears the image through the chosen setter.
     */
    public void setResource(Object resource) {
        switch (resourceType) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                imageView.setImageBitmap(bitmap);
                break;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                imageView.setImageDrawable(drawable);
                break;
            }
        }
    }
}
