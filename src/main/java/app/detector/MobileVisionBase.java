/*
 * Base for detectors that share a BarcodeDetectorClient. The constructor pins the client and
 * queues a preload whose failure only gets logged. close(), which also runs on the lifecycle
 * ON_DESTROY event, works at most once: it cancels the preload and submits a DispatchRunnable on
 * the executor's task queue to release the client.
 */
package app.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.tasks3.DispatchRunnable;

import barcode.BarcodeDetectorClient;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Common base class for mobile-vision detectors.
 * <p>
 * Holds a reference on the shared detector resource until it is closed.
 */
public abstract class MobileVisionBase implements Closeable, LifecycleObserver {

  public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");

  /**
   * Set by the first close(), so later calls return at once.
   */
  public final AtomicBoolean closed = new AtomicBoolean(false);
  public final CancellationTokenSource cancellationSource;
  public final Executor executor;

  public final BarcodeDetectorClient resourceManager;

  public MobileVisionBase(BarcodeDetectorClient resourceManager, Executor executor) {
    this.resourceManager = resourceManager;
    this.cancellationSource = new CancellationTokenSource();
    this.executor = executor;
    // Paired with the release work that close() submits, so the shared client knows it still has
    // open users.
    resourceManager.pinCount.incrementAndGet(); // hold a reference while open
    // NoOpCallable does nothing itself, so this call only triggers loading; the token allows
    // close() to cancel it.
    resourceManager
        .callAfterLoad(executor, NoOpCallable.INSTANCE, cancellationSource.getToken())
        .addOnFailureListener(ModelPreloader.listener);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @Override
  public synchronized void close() {
    if (closed.getAndSet(true)) {
      return;
    }
    // Cancelling before the release is queued stops a preload that has not yet run.
    cancellationSource.cancel();
    // Releases the resource on the executor
    BarcodeDetectorClient rm = this.resourceManager;
    Executor ex = this.executor;
    Preconditions.l(rm.pinCount.get() > 0);
    TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
    DispatchRunnable dr = new DispatchRunnable(rm, tcs);
    // The release runs on the detector's executor, not on the thread calling close().
    rm.taskQueue.submit(dr, ex);
    tcs.getTask();
  }
}
