package app.detector;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

/**
 * Empty task that MobileVisionBase passes to callAfterLoad; it only triggers the load and always
 * returns null.
 */
public final class NoOpCallable implements Callable<Void> {
        @Override
        public final Void call() {
            GmsLogger logger = MobileVisionBase.logger;
            return null;
        }

        public static final NoOpCallable INSTANCE = new NoOpCallable();
    }
