package app.detector;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import components.InstanceFactory;
import components.QualifiedKey;

import background.LifecycleTracker;

import helpers.ThrowHelper;

/**
 * Serves as the failure listener for model preloading and as a component factory. onFailure logs
 * the exception only when priority 6 (Log.ERROR) is loggable, and create() returns a new instance
 * after checking that no DetectorRegistration is registered.
 */
public final class ModelPreloader implements OnFailureListener, InstanceFactory {

    /**
     * Shared instance that MobileVisionBase attaches to its preload task.
     */
    public static final ModelPreloader listener = new ModelPreloader();

    @Override
    public void onFailure(Exception e) {
        GmsLogger logger = MobileVisionBase.logger;
        if (Log.isLoggable(logger.a, 6)) {
            SentryLogcatAdapter.d("MobileVisionBase", logger.b("Error preloading model resource"), e);
        }
    }

    public static final ModelPreloader registrar = new ModelPreloader();
  /**
   * The container's set of DetectorRegistration entries must be empty; if any entry is present,
   * ThrowHelper's exception is thrown.
   */
  @Override
  public Object create(LifecycleTracker componentContainer) {
          Set<DetectorRegistration> bitmapFactorySet =
              componentContainer.setOf(QualifiedKey.of(DetectorRegistration.class));
    ModelPreloader preloader = new ModelPreloader();
    new HashMap<>();
    new HashMap<>();
    Iterator iterator = bitmapFactorySet.iterator();
    // no registrations are expected here
    if (iterator.hasNext()) {
      throw ThrowHelper.unexpectedElement(iterator);
    }
    return preloader;
  }
}
