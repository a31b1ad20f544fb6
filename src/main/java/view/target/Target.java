/*
 * Contract between an image request and the place it draws into: size queries with cancelable
 * callbacks, load-state notifications and storage for the active Request, plus the lifecycle
 * events inherited from LifecycleListener.
 */
package view.target;

import request.Request;
import request.SizeReadyCallback;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;

public interface Target extends LifecycleListener {

    void getSize(SizeReadyCallback cb);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource);

    void removeCallback(SizeReadyCallback cb);

    void setRequest(Request request);

    Request getRequest();
}
