/*
 * Runs one of four unrelated deferred jobs chosen by kind, using two untyped slots whose contents
 * must match that kind. Kind 0 releases a barcode-detector reference and completes a task. Kind 1
 * keeps a swipe-dismiss settle animation going frame by frame. Kind 2 waits on a future and then
 * starts a worker. Any other kind shuts down a channel group and releases a semaphore.
 */
package app.tasks3;

import android.view.View;

import com.google.android.gms.common.internal.N_2;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;

import f2.U;

import drag.AnimalDetails;

import barcode.BarcodeDetectorClient;
import barcode.BarcodeOptionsMapper;

import J4.a_2;

import futures.FutureResult;

import work.WorkerTask;

import worklog.WorkLogger;

import Tc.c_2;

import channel.ChannelGroup;

import shutdown.ShutdownChannelTask;

import app.exceptions.SdkException;

import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * For kind 2, first is a WorkerTask and second a FutureResult; for other kinds, first is a
     * ShutdownChannelTask and second a Semaphore. Other types make the casts in run() throw
     * ClassCastException.
     */
    public DispatchRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 0 puts the client into second and the completion source into first.
     */
    public DispatchRunnable(BarcodeDetectorClient barcodeDetectorClient, TaskCompletionSource taskCompletionSource) {
        this.kind = 0;
        this.second = barcodeDetectorClient;
        this.first = taskCompletionSource;
    }

    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 1;
        this.first = swipeDismissBehavior;
        this.second = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BarcodeDetectorClient barcodeDetectorClient = (BarcodeDetectorClient) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                // The count is decremented on every run, and only the run that brings it to
                // exactly zero tears the detector down. E.g. with two holders, 2 drops to 1, then
                // 1 to 0, and only the second run closes it.
                int decrementAndGet = barcodeDetectorClient.refCount.decrementAndGet();
                N_2.l(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    // Teardown and logging of the close event happen under the client's lock; the
                    // event records the thick or thin client type and the detector options.
                    synchronized (barcodeDetectorClient) {
                        barcodeDetectorClient.delegate.zzb();
                        BarcodeDetectorClient.closed = true;
                        zzrd zzrdVar = new zzrd();
                        zzra zzraVar = barcodeDetectorClient.useThickClient ? zzra.TYPE_THICK : zzra.TYPE_THIN;
                        zzwp zzwpVar = barcodeDetectorClient.eventLogger;
                        zzrdVar.zze(zzraVar);
                        zzrp zzrpVar = new zzrp();
                        zzrpVar.zzi(BarcodeOptionsMapper.toProto(barcodeDetectorClient.options));
                        zzrdVar.zzg(zzrpVar.zzj());
                        zzwpVar.zzd(zzws.zzf(zzrdVar), zzrc.ON_DEVICE_BARCODE_CLOSE);
                    }
                    barcodeDetectorClient.initialized.set(false);
                }
                zzrr.zza();
                // The task completes with null whether or not this run closed the detector.
                taskCompletionSource.setResult(null);
                return;
            case 1:
                Object obj = this.first;
                AnimalDetails animalDetails = ((SwipeDismissBehavior) obj).a;
                // While the settle helper reports more movement, the same runnable is reposted for
                // the next animation frame; a missing helper or a finished settle ends the loop.
                if (animalDetails == null || !animalDetails.continueSettling()) {
                    return;
                }
                View view = (View) this.second;
                WeakHashMap weakHashMap = U.a;
                view.postOnAnimation(this);
                return;
            case 2:
                if (((WorkerTask) this.first).completer.value instanceof a_2) {
                    return;
                }
                try {
                    ((FutureResult) this.second).get();
                    WorkLogger.get().debug(WorkerTask.TAG, "Starting work for " + ((WorkerTask) this.first).workSpec.workerClassName);
                    WorkerTask workerTask = (WorkerTask) this.first;
                    workerTask.completer.setFuture(workerTask.worker.startWork());
                    return;
                } catch (Throwable th) {
                    ((WorkerTask) this.first).completer.setException(th);
                    return;
                }
            default:
                ChannelGroup channelGroup = ((ShutdownChannelTask) this.first).channel;
                // The group is disabled, then suspended with an SdkException, and the semaphore is
                // released last, so a thread acquiring it sees the shutdown already done.
                channelGroup.enabled = false;
                channelGroup.suspend(false, new SdkException(18));
                c_2.a("AppCenter", "Channel completed shutdown.");
                ((Semaphore) this.second).release();
                return;
        }
    }
}
