/*
 * Callback contract for web content events. Opened URIs, permission requests, log messages and
 * load events each reach their own method.
 */
package app.content;

import android.net.Uri;
import android.webkit.PermissionRequest;
import logging.ImageLogMessages;
import serializers.SerializableMarker;

public interface WebEventListener {
    void onOpenUri(Uri uri);
    void onPermissionRequest(PermissionRequest request);
    void onMessage(ImageLogMessages message);
    void onLoadEvent(SerializableMarker marker);
}
