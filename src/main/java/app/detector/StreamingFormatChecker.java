/*
 * Watches for frames whose format is -1 and logs a rate-limited warning when they arrive quickly.
 * It keeps the times of the last five such frames, and warns when five of them fall within five
 * seconds, at most once every five seconds.
 */
package app.detector;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import image.VisionImage;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Checks for streaming format
 */
public final class StreamingFormatChecker {
    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
    /**
     * Holds at most five elapsed-realtime timestamps, oldest first, and only for frames with
     * format -1.
     */
    public final LinkedList<Long> frameTimestamps = new LinkedList<>();
    /**
     * -1 means no warning has been logged yet.
     */
    public long lastWarningTime = -1;

    /**
     * Checks format of the given frame
     * @param frame the frame to check
     */
    public void checkFrame(VisionImage frame) {
        // Frames with any other format are ignored and do not change the history.
        if (frame.format != -1) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        frameTimestamps.add(now);
        int maxFrames = (int) 5;
        // Dropping the oldest entry keeps a sliding window of the five most recent frames.
        if (frameTimestamps.size() > maxFrames) {
            frameTimestamps.removeFirst();
        }

        if (frameTimestamps.size() == maxFrames) {
            Long first = frameTimestamps.peekFirst();
            Preconditions.checkNotNull(first);
            long streamStart = first;
            long fiveSeconds = 5_000;
            // For example, frames at 0, 1000, 2000, 3000 and 4000 ms give 4000 - 0 < 5000, so a
            // warning is logged and lastWarningTime becomes 4000.
            if (now - streamStart < fiveSeconds) {
                // Continuing that example, a frame at 4500 shifts the window to start at 1000, but
                // 4500 - 4000 < 5000, so no warning is logged.
                if (lastWarningTime == -1 || now - lastWarningTime >= TimeUnit.SECONDS.toMillis(5)) {
                    lastWarningTime = now;
                    // Priority 5 is Log.WARN, so the message is also subject to the logging level.
                    if (Log.isLoggable(logger.a, 5)) {
                        SentryLogcatAdapter.t("StreamingFormatChecker",
                                logger.b("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                    }
                }
            }
        }
    }
}
