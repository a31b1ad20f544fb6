/*
 * Bundles many small, unrelated jobs into one Runnable: the int kind fixed at construction selects
 * a branch of run, and payload and target hold that branch's operands, cast to whatever types the
 * branch expects. The branches deliver future results to callbacks, time out IPC requests, forward
 * billing and verification callbacks, drain coroutine task queues and animate item changes. Others
 * deliver resource callbacks, refresh auth tokens, and carry out measurement startup, consent,
 * screen and service-connection steps. Most branches do their work once and return; kind 12 may
 * hand the same object back to its dispatcher, and the default branch loops until its set is
 * empty.
 */
package app.tasks2;

import monitor.SampleWindow;

import request.AnimalDetails;

import executors.AnimalGroup;

import callbacks.ScheduledCampaign;

import network.TriggerReceiver;

import app.worktimer.ForegroundTask;
import app.worktimer.ForegroundUpdater;
import app.worktimer.MapLogMessage;

import workfutures.CancellationMarker;
import workfutures.FutureResult;

import ipc.MessengerClient;
import ipc.PendingRequest;

import storage.LongPreference;

import consent.CampaignLogMessage;

import coroutines.CoroutineLauncher;
import coroutines.SuspendedCall;
import coroutines.WorkDispatcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.common.internal.N_2;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.microsoft.appcenter.analytics.Analytics;

import animation.ChangeAnimator;
import animation.ChangeListener;
import animation.ChangeRecord;
import animation.ItemHolder;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import engine.CallbackEntry;
import engine.CallbackException;
import engine.DeviceIdHandler;

import auth.RefreshFailureListener;
import auth.SpeciesStyle;

import measurement.ActivityTracker;
import measurement.AppIdentity;
import measurement.AppInfo;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentTask;
import measurement.ConsentType;
import measurement.EventBridge;
import measurement.EventManager;
import measurement.EventProcessor;
import measurement.Flags;
import measurement.ImageLogMessages;
import measurement.InitParams;
import measurement.MeasurementConfig;
import measurement.MeasurementHub;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.ProductUiState;
import measurement.ProductViewModel;
import measurement.PropertyUpdate;
import measurement.PushModule;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.StorageModule;
import measurement.TcfPrefsListener;
import measurement.TriggerCallback;
import measurement.TriggerFetcher;
import measurement.TriggerUri;
import measurement.ViewManager;

import work.WorkProcessor;
import work.WorkerTask;

import model.Slot;
import model.WorkEntry;
import scheduling.ConstraintScheduler;
import ids.WorkIds;
import constraints.ConstraintWatcher;
import futureutil.FutureValues;
import text.ToStringBuilder;
import channel.ChannelListener;
import channelgroup.ChannelGroup;
import util.futures.CallbackFuture;
import util.futures.ChainedFuture;
import util.futures.FutureUtils;
import util.futures.TaskRunnable;
import executor.RejectionHandler;
import app.exceptions.SdkException;
import results.Outcome;
import functional.ValueSink;
import billing.BillingOutcome;
import billing.PurchaseBroadcastHub;
import app.billing.BillingManager;
import dispatch.QueueDispatcher;
import coroutinecontext.ContinuationUtils;
import coroutinecontext.EmptyContextHolder;
import continuations.ContinuationHandle;
import app.species.image.ValueDecoder;
import drawables.DrawableHost;
import app.ui2.AppHandle;
import app.ui2.VerificationError;
import authflow.SignedInUser;
import authflow.VerificationCallbacks;
import referrer.ReferrerRequest;
import app.util.SwitchedHandler;
import measurementbase.ComponentBase;
import refs.TrackedReference;
import platform.AppEnvironment;
import platform.CallerChecker;
import callbackutil.CallbackList;
import calls.DeferredCall;
import prefs.StringPreference;
import logging.LogChannel;
import services.ServiceLookup;
import compat.ReceiverRegistrar;
import workinfo.ForegroundDetails;
import workinfo.WorkLog;

/**
 * Runnable whose work is chosen by {@code kind}; {@code payload} and {@code target} are its operands.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run and toString; final, so a task keeps one job for its whole life.
     */
    public final int kind;
    /**
     * First operand of the chosen branch; it stays mutable because kind 12 replaces it with each
     * next queued task before possibly re-dispatching this object.
     */
    public Object payload;
    public Object target;

    /**
     * Leaves payload and target null, so it only suits kinds whose branch never reads them or has
     * them assigned afterwards.
     */
    public DispatchTask(int kind) {
        this.kind = kind;
    }

    /**
     * Takes payload before target, unlike the next two constructors, which take target before
     * payload; callers must match the order of the overload they use.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The boolean only tells this overload apart from the three-argument one above; run never
     * reads it.
     */
    public DispatchTask(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Only target, payload and kind are kept; the third object is not stored anywhere.
     */
    public DispatchTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind at 18, whose branch refreshes the signed-in user's token for the app named by
     * payload.
     */
    public DispatchTask(SpeciesStyle refresher, String appName) {
        this.kind = 18;
        this.target = refresher;
        N_2.e(appName);
        this.payload = appName;
    }

    /**
     * Branches on kind; each case casts payload and target to its own types, so a task built with
     * the wrong kind for its operands fails at the first cast.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0: the trigger-URI registration future has finished, so its outcome is
                // reported and the next queued trigger is started.
                TriggerCallback triggerCallback = (TriggerCallback) this.target;
                TaskFuture taskFuture = (TaskFuture) this.payload;
                try {
                    // An ExecutionException is unwrapped so onFailure gets the original cause; any
                    // other throwable, including cancellation, is passed on as is.
                    FutureValues.await(taskFuture);
                } catch (ExecutionException e) {
                    triggerCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    triggerCallback.onFailure(t);
                    return;
                }
                // checkOnWorker confirms this runs on the measurement worker thread before the
                // manager's shared trigger state is touched.
                EventManager eventManager = (EventManager) triggerCallback.manager;
                eventManager.checkOnWorker();
                boolean trackTimestamps = ((MeasurementHub) eventManager.owner).config.isEnabled(null, Flags.TRIGGER_TIMESTAMPS);
                TriggerUri triggerUri = (TriggerUri) triggerCallback.trigger;
                String uri = triggerUri.uri;
                // With the timestamp flag on, the trigger's timestamp is stored under its source
                // id, so a later load sees which sources have been registered and when.
                if (trackTimestamps) {
                    SparseArray timestamps = eventManager.prefs().loadTriggerTimestamps();
                    Long timestamp = triggerUri.timestamp;
                    timestamps.put(triggerUri.source, timestamp);
                    eventManager.prefs().saveTriggerTimestamps(timestamps);
                    // registeringTrigger is cleared before registerNextTrigger in both branches so
                    // the next trigger in line can start; if it were left set, registration could
                    // stall after one URI.
                    eventManager.registeringTrigger = false;
                    eventManager.triggerState = 1;
                    eventManager.zzj().debug.withArg("Successfully registered trigger URI", uri);
                    eventManager.registerNextTrigger();
                } else {
                    eventManager.registeringTrigger = false;
                    eventManager.registerNextTrigger();
                    eventManager.zzj().debug.withArg("registerTriggerAsync ran. uri", uri);
                }
                return;
            }
            case 1: {
                Analytics analytics = (Analytics) this.target;
                Context context = analytics.e;
                ChannelGroup channelGroup = analytics.a;
                Slot slot = (Slot) this.payload;
                // Kind 1 adds the listener held in the slot's second field to the channel group;
                // the context read just before is not used.
                channelGroup.listeners.add((ChannelListener) slot.second);
                return;
            }
            // Kind 2 runs the wrapped task first and then calls n on the target, so n always sees
            // the task's effects.
            case 2:
                ((TaskRunnable) this.payload).run();
                ((Analytics) this.target).n();
                return;
            case 3: {
                // Kind 3: the worker for workId is looked up under the processor's lock, and only
                // its entry is kept once the lock is released.
                WorkProcessor processor = ((ConstraintScheduler) this.target).workManager.processor;
                String workId = (String) this.payload;
                WorkEntry workEntry;
                synchronized (processor.lock) {
                    WorkerTask workerTask = processor.findWorker(workId);
                    if (workerTask != null) {
                        workEntry = workerTask.entry;
                    } else {
                        workEntry = null;
                    }
                }
                // Only entries with constraints are tracked; a missing worker or an entry without
                // constraints is skipped.
                if (workEntry != null && workEntry.hasConstraints()) {
                    synchronized (((ConstraintScheduler) this.target).lock) {
                        ((ConstraintScheduler) this.target).entries.put(WorkIds.idOf(workEntry), workEntry);
                        ConstraintScheduler scheduler = (ConstraintScheduler) this.target;
                        // Under the scheduler's lock, the entry and its constraint watcher job are
                        // stored under the same id, so later code can find and cancel the watcher
                        // for that entry.
                        scheduler.jobs.put(WorkIds.idOf(workEntry), ConstraintWatcher.listen(scheduler.constraintTracker, workEntry, (WorkDispatcher) scheduler.executorHolder.dispatcher, scheduler));
                    }
                }
                return;
            }
            // Kind 4 passes the future's result or failure to the chained future's callback; the
            // finally block clears source on every exit, including the early returns.
            case 4:
                try {
                    CallbackFuture callbackFuture = (ChainedFuture) this.target;
                    // getResult blocks until the payload future is done; cancellation and
                    // execution failure take the two catch branches below.
                    Object result = FutureUtils.getResult((TaskFuture) this.payload);
                    ScheduledCampaign scheduledCampaign = callbackFuture.callback;
                    if (scheduledCampaign != null) {
                        scheduledCampaign.onSuccess(result);
                        return;
                    }
                    return;
                } catch (CancellationException e) {
                    ((ChainedFuture) this.target).cancel(false);
                    return;
                } catch (ExecutionException e) {
                    CallbackFuture failedFuture = (ChainedFuture) this.target;
                    Throwable cause = e.getCause();
                    ScheduledCampaign failureCampaign = failedFuture.callback;
                    if (failureCampaign != null) {
                        failureCampaign.onFailure(cause);
                        return;
                    }
                    return;
                } finally {
                    ((ChainedFuture) this.target).source = null;
                }
            case 5:
                // Kind 5: if the updater's own future already holds a cancellation marker, nothing
                // more is done.
                if (((ForegroundUpdater) this.target).future.value instanceof CancellationMarker) {
                    return;
                }
                try {
                    // A null ForegroundDetails reaches the IllegalStateException below, which the
                    // surrounding catch stores as the updater future's failure rather than letting
                    // it escape.
                    ForegroundDetails details = (ForegroundDetails) ((FutureResult) this.payload).get();
                    if (details != null) {
                        WorkLog.get().info(ForegroundUpdater.TAG, "Updating notification for " + ((ForegroundUpdater) this.target).workSpec.workerClassName);
                        ForegroundUpdater updater = (ForegroundUpdater) this.target;
                        FutureResult updaterFuture = updater.future;
                        MapLogMessage mapLogMessage = updater.foreground;
                        Context context2 = updater.context;
                        UUID uuid = updater.worker.params.id;
                        mapLogMessage.getClass();
                        FutureResult future = new FutureResult();
                        // The notification update runs on the foreground handler's executor;
                        // setFuture links the updater's future to the new one so it completes when
                        // that task does.
                        mapLogMessage.taskExecutor.execute(new ForegroundTask(mapLogMessage, future, uuid, details, context2, 0));
                        updaterFuture.setFuture(future);
                        return;
                    }
                    throw new IllegalStateException("Worker was marked important (" + ((ForegroundUpdater) this.target).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                } catch (Throwable t) {
                    ((ForegroundUpdater) this.target).future.setException(t);
                    return;
                }
            // Kind 6 passes the rejection exception held in target to the handler in payload.
            case 6:
                ((RejectionHandler) this.payload).onRejected((RejectedExecutionException) this.target);
                return;
            case 7: {
                MessengerClient client = (MessengerClient) this.payload;
                int requestId = ((PendingRequest) this.target).id;
                // Kind 7 fires when a request's time is up; holding the client lock keeps a late
                // response from racing the removal.
                synchronized (client) {
                    PendingRequest pendingRequest = (PendingRequest) client.pending.get(requestId);
                    // A request that was answered in the meantime is no longer in pending, so no
                    // timeout is raised for it.
                    if (pendingRequest != null) {
                        io.sentry.android.core.q_2.t("MessengerIpcClient", "Timing out request: " + requestId);
                        client.pending.remove(requestId);
                        pendingRequest.fail(new SdkException("Timed out waiting for response", null));
                        // After a timed-out request is removed, stopIfIdle lets the client shut
                        // down if that left nothing pending.
                        client.stopIfIdle();
                    }
                }
                return;
            }
            // Kind 8 resumes the suspended call with the outcome held in target.
            case 8:
                ((SuspendedCall) this.payload).resume((Outcome) this.target);
                return;
            // Kind 9 passes target to the sink held in payload.
            case 9:
                ((ValueSink) this.payload).accept(this.target);
                return;
            case 10: {
                Future future2 = (Future) this.payload;
                // Kind 10 is a watchdog: a future that is already done or cancelled is left alone,
                // and a running one is cancelled with interruption.
                if (!future2.isDone() && !future2.isCancelled()) {
                    future2.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    // The optional runnable in target runs only after a forced cancel; a null
                    // target only skips that step.
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                PurchaseBroadcastHub broadcastHub = (PurchaseBroadcastHub) this.payload;
                BillingOutcome outcome = (BillingOutcome) this.target;
                BillingManager billingManager = (BillingManager) broadcastHub.receiver.listener;
                // Kind 11 passes the billing outcome with a null purchase list to the broadcast
                // receiver's listener, and only logs when no listener is set.
                if (billingManager != null) {
                    billingManager.onPurchasesUpdated(outcome, null);
                    return;
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 12: {
                // Runs queued tasks inline, handing back to the dispatcher after 16 when it asks for it.
                int count = 0;
                QueueDispatcher queueDispatcher;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable t) {
                        CoroutineLauncher.handleException(t, EmptyContextHolder.INSTANCE);
                    }
                    // After each task the dispatcher is asked for the next one; an empty queue
                    // ends the loop with no re-dispatch.
                    queueDispatcher = (QueueDispatcher) this.target;
                    Runnable nextTask = queueDispatcher.nextTask();
                    if (nextTask == null) {
                        return;
                    }
                    // payload now holds the next task, so if this object is re-dispatched below it
                    // resumes with that task rather than repeating the last one.
                    this.payload = nextTask;
                } while (++count < 16 || !queueDispatcher.dispatcher.isDispatchNeeded(queueDispatcher));
                // Dispatching this same object hands the rest of the queue to the dispatcher, so
                // one long queue does not hold the current thread.
                queueDispatcher.dispatcher.dispatch(queueDispatcher, this);
                return;
            }
            case 13: {
                ArrayList arrayList = (ArrayList) this.payload;
                Iterator it = arrayList.iterator();
                ChangeAnimator changeAnimator;
                while (true) {
                    boolean hasNext = it.hasNext();
                    changeAnimator = (ChangeAnimator) this.target;
                    if (!hasNext) {
                        break;
                    }
                    // Kind 13 animates each pending change record; either holder may be null, and
                    // then only the other side is animated.
                    ChangeRecord record = (ChangeRecord) it.next();
                    changeAnimator.getClass();
                    ItemHolder oldHolder = record.oldHolder;
                    View oldView = oldHolder == null ? null : oldHolder.view;
                    ItemHolder newHolder = record.newHolder;
                    View newView = newHolder != null ? newHolder.view : null;
                    ArrayList runningChanges = changeAnimator.runningChanges;
                    long duration = changeAnimator.duration;
                    // The old view moves by the difference between end and start (toX - fromX, toY
                    // - fromY) and fades to alpha 0; with fromX 10 and toX 40 it slides 30 pixels.
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
                        // Holders are added to runningChanges before start, so the ChangeListener,
                        // built with mode 0 for old and 1 for new, can find them when the
                        // animation ends.
                        runningChanges.add(record.oldHolder);
                        oldAnimation.translationX(record.toX - record.fromX);
                        oldAnimation.translationY(record.toY - record.fromY);
                        oldAnimation.alpha(0.0f).setListener(new ChangeListener(changeAnimator, record, oldAnimation, oldView, 0)).start();
                    }
                    // The new view's translation is brought back to zero and its alpha to 1 over
                    // the same duration, so it settles in its laid-out place.
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        runningChanges.add(record.newHolder);
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeListener(changeAnimator, record, newAnimation, newView, 1)).start();
                    }
                }
                // The batch is emptied and dropped from pendingChanges only after every record has
                // been started, so it is not run a second time.
                arrayList.clear();
                changeAnimator.pendingChanges.remove(arrayList);
                return;
            }
            case 14:
                // Kind 14 resumes the unwrapped continuation with a failure wrapping the exception
                // in target.
                ContinuationUtils.unwrap((ContinuationHandle) this.payload).resumeWith(ValueDecoder.failure((Exception) this.target));
                return;
            // Kind 15 asks the host in target to invalidate the drawable in payload.
            case 15:
                ((DrawableHost) this.target).invalidateDrawable((Drawable) this.payload);
                return;
            case 16: {
                AnimalDetails animalDetails = (AnimalDetails) this.payload;
                animalDetails.stateVerifier.verify();
                // Kind 16 takes the request's lock and then the handler's lock; code elsewhere
                // that takes both should use the same order.
                synchronized (animalDetails.lock) {
                    synchronized (((DeviceIdHandler) this.target)) {
                        CallbackList callbackList = ((DeviceIdHandler) this.target).callbacks;
                        AnimalDetails request = (AnimalDetails) this.payload;
                        callbackList.getClass();
                        CallbackEntry entry = new CallbackEntry(request, AnimalGroup.directExecutor);
                        // The callback is only served if it is still registered; equality is
                        // tested with a fresh entry on the direct executor, so a request removed
                        // in the meantime gets nothing.
                        if (((ArrayList) callbackList.entries).contains(entry)) {
                            ((DeviceIdHandler) this.target).resource.acquire();
                            DeviceIdHandler deviceIdHandler = (DeviceIdHandler) this.target;
                            AnimalDetails pendingRequest = (AnimalDetails) this.payload;
                            deviceIdHandler.getClass();
                            try {
                                // Any throwable from the callback is wrapped in CallbackException
                                // and thrown out of both synchronized blocks.
                                pendingRequest.deliverResult(deviceIdHandler.resource, deviceIdHandler.dataSource, deviceIdHandler.fromCache);
                            } catch (Throwable t) {
                                throw new CallbackException(t);
                            }
                            ((DeviceIdHandler) this.target).removeCallback((AnimalDetails) this.payload);
                        }
                        ((DeviceIdHandler) this.target).release();
                    }
                }
                return;
            }
            // Kind 17 reports the verification error in target to the callbacks in payload.
            case 17:
                ((VerificationCallbacks) this.payload).onVerificationFailed((VerificationError) this.target);
                return;
            case 18: {
                FirebaseAuth instance = FirebaseAuth.getInstance(AppHandle.forName((String) this.payload));
                SignedInUser signedInUser = instance.f;
                // Kind 18 only refreshes when the app has a current signed-in user; otherwise it
                // does nothing.
                if (signedInUser != null) {
                    // Passing true asks for a refresh of this user's token, and failures go to a
                    // RefreshFailureListener built with this task and mode 2.
                    Task refreshTask = instance.c(signedInUser, true);
                    SpeciesStyle.LOGGER.log("Token refreshing started");
                    refreshTask.addOnFailureListener(new RefreshFailureListener(this, 2));
                    return;
                }
                return;
            }
            case 19: {
                // Kind 19 sends a request for the install referrer with the package name on the
                // measurement worker thread and logs a null response or an exception.
                ReferrerRequest referrerRequest = (ReferrerRequest) this.target;
                SwitchedHandler switchedHandler = (SwitchedHandler) referrerRequest.client;
                MeasurementHub referrerHub = (MeasurementHub) switchedHandler.payload;
                Scheduler referrerScheduler = referrerHub.scheduler;
                MeasurementHub.checkStarted(referrerScheduler);
                referrerScheduler.checkOnWorker();
                zzbz referrerService = (zzbz) this.payload;
                MeasurementLog referrerLog = referrerHub.log;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) referrerRequest.packageName);
                try {
                    if (referrerService.zza(bundle) == null) {
                        MeasurementHub.checkStarted(referrerLog);
                        referrerLog.error.message("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementHub.checkStarted(referrerLog);
                    referrerLog.error.withArg("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                Scheduler finalScheduler = ((MeasurementHub) switchedHandler.payload).scheduler;
                MeasurementHub.checkStarted(finalScheduler);
                finalScheduler.checkOnWorker();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 20: {
                // Kind 20 brings up the measurement hub from init params on its worker thread: it
                // builds and initializes its components, then logs startup facts, applies consent
                // defaults and starts collection or reports why it cannot.
                MeasurementHub hub = (MeasurementHub) this.target;
                Scheduler scheduler = hub.scheduler;
                MeasurementHub.checkStarted(scheduler);
                scheduler.checkOnWorker();
                // The push, identity, storage and service client modules are created and set up
                // here, before utils, prefs and identity run their own one-time initialization
                // below.
                PushModule pushModule = new PushModule(hub);
                pushModule.setUp();
                hub.pushModule = pushModule;
                InitParams initParams = (InitParams) this.payload;
                long startTime = initParams.startTime;
                AppIdentity appIdentity = new AppIdentity(hub);
                // A fresh identity starts with no reset time or session key, and its start time
                // comes from the init params.
                appIdentity.resetTime = 0L;
                appIdentity.sessionKey = null;
                appIdentity.startTime = startTime;
                appIdentity.initialize();
                hub.identity = appIdentity;
                StorageModule storageModule = new StorageModule(hub);
                storageModule.initialize();
                hub.storage = storageModule;
                ServiceClient serviceClient = new ServiceClient(hub);
                serviceClient.initialize();
                hub.serviceClient = serviceClient;
                MeasurementUtils utils = hub.utils;
                // Each component refuses a second initialization, and each successful one adds one
                // to the hub's initializedCount, which is compared with componentCount further
                // down.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorker();
                // The random seed comes from SecureRandom and is drawn once more if the first draw
                // is zero; a second zero only adds a warning to the log.
                Random secureRandom = new SecureRandom();
                long nextLong = secureRandom.nextLong();
                if (nextLong == 0) {
                    nextLong = secureRandom.nextLong();
                    if (nextLong == 0) {
                        utils.zzj().warning.message("Utils falling back to Random for random id");
                    }
                }
                utils.randomSeed.set(nextLong);
                ((MeasurementHub) utils.owner).initializedCount.incrementAndGet();
                utils.initialized = true;
                ViewManager viewManager = hub.prefs;
                if (viewManager.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Prefs are opened in private mode (0), and has_been_opened is written true only
                // the first time, so hasBeenOpened is false on exactly one launch.
                viewManager.prefs = ((MeasurementHub) viewManager.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                boolean hasBeenOpened = viewManager.prefs.getBoolean("has_been_opened", false);
                viewManager.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    SharedPreferences.Editor edit = viewManager.prefs.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // A negative monitor interval is raised to 0 before the sample window is built;
                // 500 stays 500 and -5 becomes 0.
                long max = Math.max(0L, ((Long) Flags.MONITOR_INTERVAL.get(null)).longValue());
                viewManager.sampleWindow = new SampleWindow(viewManager, max);
                ((MeasurementHub) viewManager.owner).initializedCount.incrementAndGet();
                viewManager.initialized = true;
                AppIdentity identity = hub.identity;
                if (identity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementHub identityOwner = (MeasurementHub) identity.owner;
                Context ownerContext = identityOwner.context;
                String resourcePackage = identityOwner.resourcePackage;
                String packageName = ownerContext.getPackageName();
                Context appContext = identityOwner.context;
                PackageManager packageManager = appContext.getPackageManager();
                // The defaults Unknown and Integer.MIN_VALUE remain when the package manager is
                // missing or the package info can't be read.
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                String installerName;
                if (packageManager == null) {
                    MeasurementLog identityLog = identity.zzj();
                    installerName = "unknown";
                    identityLog.error.withArg("PackageManager is null, app identity information might be inaccurate. appId", MeasurementLog.safeId(packageName));
                } else {
                    try {
                        installerName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        MeasurementLog identityLog = identity.zzj();
                        identityLog.error.withArg("Error retrieving app installer package name. appId", MeasurementLog.safeId(packageName));
                        installerName = "unknown";
                    }
                    // A null installer becomes manual_install and the one named installer package
                    // is stored as an empty string; other installer names are kept as they are.
                    if (installerName == null) {
                        installerName = "manual_install";
                    } else if ("com.android.vending".equals(installerName)) {
                        installerName = "";
                    }
                    String appName = "Unknown";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        MeasurementLog identityLog = identity.zzj();
                        identityLog.error.withArgs("Error retrieving package info. appId, appName", MeasurementLog.safeId(packageName), appName);
                    }
                }
                identity.packageName = packageName;
                identity.installerName = installerName;
                identity.versionName = versionName;
                identity.versionCode = versionCode;
                identity.installTime = 0L;
                String appIdOverride = identityOwner.appIdOverride;
                // The override id is used only when it is non-empty and the hub's origin is am.
                boolean useOverride = !TextUtils.isEmpty(appIdOverride) && "am".equals(identityOwner.origin);
                // Only state 0 means measurement is enabled; states 1 to 8 each log their own
                // reason, and any other value also logs an internal error.
                int collectionState = identityOwner.getCollectionState();
                switch (collectionState) {
                    case 0:
                        identity.zzj().verbose.message("App measurement collection enabled");
                        break;
                    case 1:
                        identity.zzj().info.message("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        identity.zzj().verbose.message("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        identity.zzj().info.message("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        identity.zzj().info.message("App measurement disabled via the manifest");
                        break;
                    case 5:
                        identity.zzj().verbose.message("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        identity.zzj().notice.message("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        identity.zzj().info.message("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        identity.zzj().info.message("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        identity.zzj().info.message("App measurement disabled");
                        identity.zzj().internalError.message("Invalid scion state in identity");
                        break;
                }
                boolean measurementEnabled = collectionState == 0;
                identity.googleAppId = "";
                identity.admobAppId = "";
                // Both ids start empty; the admob id takes the override first, and if a
                // google_app_id resource is found, the admob_app_id resource replaces it, possibly
                // with null.
                if (useOverride) {
                    identity.admobAppId = appIdOverride;
                }
                try {
                    Resources resources = appContext.getResources();
                    // Resources are looked up in the given resource package if one is set, and
                    // otherwise in the package resolved from the context; a missing id or
                    // NotFoundException gives null.
                    int identifier = resources.getIdentifier("google_app_id", "string",
                            !TextUtils.isEmpty(resourcePackage) ? resourcePackage : ProductUiState.resolvePackage(appContext));
                    String googleAppId;
                    if (identifier != 0) {
                        try {
                            googleAppId = resources.getString(identifier);
                        } catch (Resources.NotFoundException e) {
                            googleAppId = null;
                        }
                    } else {
                        googleAppId = null;
                    }
                    identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    if (!TextUtils.isEmpty(googleAppId)) {
                        Resources admobResources = appContext.getResources();
                        int admobIdentifier = admobResources.getIdentifier("admob_app_id", "string",
                                TextUtils.isEmpty(resourcePackage) ? ProductUiState.resolvePackage(appContext) : resourcePackage);
                        String admobAppId;
                        if (admobIdentifier != 0) {
                            try {
                                admobAppId = admobResources.getString(admobIdentifier);
                            } catch (Resources.NotFoundException e) {
                                admobAppId = null;
                            }
                        } else {
                            admobAppId = null;
                        }
                        identity.admobAppId = admobAppId;
                    }
                    if (measurementEnabled) {
                        identity.zzj().verbose.withArgs("App measurement enabled for app package, google app id", identity.packageName,
                                TextUtils.isEmpty(identity.googleAppId) ? identity.admobAppId : identity.googleAppId);
                    }
                } catch (IllegalStateException e) {
                    MeasurementLog identityLog = identity.zzj();
                    identityLog.error.withArgs("Fetching Google App Id failed with exception. appId", MeasurementLog.safeId(packageName), e);
                }
                // The safelist comes from a string-array resource whose id is stored in the
                // manifest metadata under analytics.safelisted_events; a missing bundle, key or
                // resource leaves it null.
                identity.safelistedEvents = null;
                MeasurementConfig identityConfig = identityOwner.config;
                N_2.e("analytics.safelisted_events");
                BaseBundle metadata = identityConfig.getMetadata();
                Integer resourceId;
                if (metadata == null) {
                    identityConfig.zzj().error.message("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List safelist;
                if (resourceId != null) {
                    try {
                        String[] stringArray = ((MeasurementHub) identityConfig.owner).context.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            safelist = Arrays.asList(stringArray);
                        } else {
                            safelist = null;
                        }
                    } catch (Resources.NotFoundException e) {
                        identityConfig.zzj().error.withArg("Failed to load string array from metadata: resource not found", e);
                        safelist = null;
                    }
                } else {
                    safelist = null;
                }
                // The list is only kept when it is non-empty and every entry is a valid event name.
                safelistBlock:
                {
                    if (safelist != null) {
                        if (safelist.isEmpty()) {
                            identity.zzj().notice.message("Safelisted event list is empty. Ignoring");
                            break safelistBlock;
                        }
                        Iterator safelistIterator = safelist.iterator();
                        while (safelistIterator.hasNext()) {
                            String eventName = (String) safelistIterator.next();
                            // Example: for the list of a valid name and an invalid one, the second
                            // check fails, the block is left and safelistedEvents stays null.
                            if (!identity.utils().isValidName("safelisted event", eventName)) {
                                break safelistBlock;
                            }
                        }
                    }
                    identity.safelistedEvents = safelist;
                }
                if (packageManager != null) {
                    // The instant-app flag is 1 only when a package manager exists and the context
                    // is an instant app; otherwise it is 0.
                    identity.instantAppFlag = AppEnvironment.isInstantApp(appContext) ? 1 : 0;
                } else {
                    identity.instantAppFlag = 0;
                }
                // Identity is the last component initialized here, so the count checked below
                // includes it.
                identityOwner.initializedCount.incrementAndGet();
                identity.initialized = true;
                MeasurementLog log = hub.log;
                MeasurementHub.checkStarted(log);
                Long version = 106000L;
                LogChannel infoChannel = log.info;
                infoChannel.withArg("App measurement initialized, version", version);
                MeasurementHub.checkStarted(log);
                infoChannel.message("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = appIdentity.getAppPackage();
                // The debug-mode hints are logged only when no app id override is set; which hint
                // appears depends on whether this package is already the debug app.
                boolean isEmpty = TextUtils.isEmpty(hub.appIdOverride);
                MeasurementConfig config = hub.config;
                if (isEmpty) {
                    if (utils.isDebugApp(appPackage, config.debugApp)) {
                        MeasurementHub.checkStarted(log);
                        infoChannel.message("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementHub.checkStarted(log);
                        infoChannel.message("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appPackage);
                    }
                }
                MeasurementHub.checkStarted(log);
                log.debug.message("Debug-level message logging enabled");
                int componentCount = hub.componentCount;
                AtomicInteger initializedCount = hub.initializedCount;
                // A mismatch only logs both numbers, for example 12 expected and 11 counted;
                // startup still goes on and started is set.
                if (componentCount != initializedCount.get()) {
                    MeasurementHub.checkStarted(log);
                    log.error.withArgs("Not all components initialized", Integer.valueOf(hub.componentCount), Integer.valueOf(initializedCount.get()));
                }
                hub.started = true;
                zzdw dynamiteParams = initParams.dynamiteParams;
                Scheduler hubScheduler = hub.scheduler;
                MeasurementHub.checkStarted(hubScheduler);
                hubScheduler.checkOnWorker();
                // The trigger receiver is registered only when the external check and the trigger
                // flag are both on and utils reports ad services state 1; the same test is
                // repeated at the end to start the fetcher thread.
                if (zzpn.zza() && config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementHub.checkReady(utils);
                    utils.checkOnWorker();
                    if (utils.adServicesState() == 1) {
                        utils.checkOnWorker();
                        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementHub utilsOwner = (MeasurementHub) utils.owner;
                        TriggerReceiver triggerReceiver = new TriggerReceiver(utilsOwner);
                        ReceiverRegistrar.register(utilsOwner.context, triggerReceiver, intentFilter, 2);
                        utils.zzj().debug.message("Registered app receiver");
                    }
                }
                MeasurementHub.checkReady(viewManager);
                ConsentSettings consent = viewManager.getConsent();
                ConsentStatus adStorageDefault = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorageDefault = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                long hubStartTime = hub.startTime;
                EventManager eventManager = hub.eventManager;
                ConsentSettings overrideConsent;
                // Manifest storage defaults win at source -10 when either is set and -10 may
                // override the stored consent_source, which is 100 if none is stored.
                if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized)
                        && ConsentSettings.canOverride(-10, viewManager.getPrefs().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorageDefault);
                    enumMap.put(analyticsStorage, analyticsStorageDefault);
                    overrideConsent = new ConsentSettings(enumMap, -10);
                } else {
                    overrideConsent = null;
                    consentBlock:
                    {
                        // With a google app id present and a stored source of 0, 10, 30 or 40, an
                        // empty consent at -10 is applied without the override flag, and the code
                        // moves on to apply the stored consent.
                        if (!TextUtils.isEmpty(hub.getIdentity().getGoogleAppId())) {
                            int source = consent.source;
                            if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                                MeasurementHub.checkActive(eventManager);
                                eventManager.applyConsent(new ConsentSettings(-10), hubStartTime, false);
                                break consentBlock;
                            }
                        }
                        // Without a google app id, consent from the dynamite params bundle is used
                        // at source 30, but only if at least one of its statuses is set.
                        if (TextUtils.isEmpty(hub.getIdentity().getGoogleAppId()) && dynamiteParams != null && dynamiteParams.zzg != null
                                && ConsentSettings.canOverride(30, viewManager.getPrefs().getInt("consent_source", 100))) {
                            ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, dynamiteParams.zzg);
                            Iterator statusIterator = bundleConsent.statuses.values().iterator();
                            while (statusIterator.hasNext()) {
                                if ((ConsentStatus) statusIterator.next() != uninitialized) {
                                    overrideConsent = bundleConsent;
                                    break consentBlock;
                                }
                            }
                        }
                    }
                }
                // An override is applied with the override flag set and then replaces the stored
                // consent, so applyStoredConsent below gets it.
                if (overrideConsent != null) {
                    MeasurementHub.checkActive(eventManager);
                    eventManager.applyConsent(overrideConsent, hubStartTime, true);
                    consent = overrideConsent;
                }
                MeasurementHub.checkActive(eventManager);
                eventManager.applyStoredConsent(consent);
                viewManager.checkOnWorker();
                int dmaSource = ImageLogMessages.parse(viewManager.getPrefs().getString("dma_consent_settings", null)).source;
                ConsentStatus personalizationDefault = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                if (personalizationDefault != uninitialized) {
                    MeasurementHub.checkStarted(log);
                    log.verbose.withArg("Default ad personalization consent from Manifest", personalizationDefault);
                }
                ConsentStatus adUserDataDefault = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                MeasurementHub eventOwner = (MeasurementHub) eventManager.owner;
                // DMA consent follows the same precedence: the manifest ad-user-data default at
                // -10 first, then an empty setting when there is a google app id and a stored
                // source of 0 or 30, and otherwise the params bundle.
                if (adUserDataDefault != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    MeasurementHub.checkActive(eventManager);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                    eventManager.applyDmaConsent(new ImageLogMessages(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(hub.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementHub.checkActive(eventManager);
                    eventManager.applyDmaConsent(new ImageLogMessages((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else {
                    dmaBlock:
                    {
                        // The bundle's DMA setting is applied only if one of its statuses is set;
                        // a bundle where all are uninitialized leaves the block unchanged.
                        if (TextUtils.isEmpty(hub.getIdentity().getGoogleAppId()) && dynamiteParams != null && dynamiteParams.zzg != null && ConsentSettings.canOverride(30, dmaSource)) {
                            ImageLogMessages bundleDma = ImageLogMessages.fromBundle(30, dynamiteParams.zzg);
                            Iterator dmaIterator = bundleDma.statuses.values().iterator();
                            do {
                                if (!dmaIterator.hasNext()) {
                                    break dmaBlock;
                                }
                            } while ((ConsentStatus) dmaIterator.next() == uninitialized);
                            MeasurementHub.checkActive(eventManager);
                            eventManager.applyDmaConsent(bundleDma, true);
                        }
                    }
                    // The personalized-ads user property comes from the params bundle only when
                    // there is no google app id and no ad-personalization value has been stored
                    // yet.
                    if (TextUtils.isEmpty(hub.getIdentity().getGoogleAppId()) && dynamiteParams != null && dynamiteParams.zzg != null && viewManager.adPersonalization.get() == null) {
                        Boolean allowPersonalizedAds = ImageLogMessages.readAdPersonalization(dynamiteParams.zzg);
                        if (allowPersonalizedAds != null) {
                            MeasurementHub.checkActive(eventManager);
                            String origin = dynamiteParams.zze;
                            String value = allowPersonalizedAds.toString();
                            eventOwner.clock.getClass();
                            eventManager.setUserProperty(origin, "allow_personalized_ads", value, false, System.currentTimeMillis());
                        }
                    }
                }
                Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                // TCF handling is on unless the manifest flag is explicitly false; a missing flag
                // counts as enabled.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    MeasurementHub.checkStarted(log);
                    log.debug.message("TCF client enabled.");
                    MeasurementHub.checkActive(eventManager);
                    eventManager.checkOnWorker();
                    eventManager.zzj().debug.message("Register tcfPrefChangeListener.");
                    // The listener and watcher are made once per event manager, and the same
                    // listener is then registered with the default shared preferences.
                    if (eventManager.tcfListener == null) {
                        eventManager.tcfWatcher = new ProductViewModel(eventManager, eventOwner, 1);
                        TcfPrefsListener tcfPrefsListener = new TcfPrefsListener();
                        tcfPrefsListener.manager = eventManager;
                        eventManager.tcfListener = tcfPrefsListener;
                    }
                    eventManager.prefs().getDefaultPrefs().registerOnSharedPreferenceChangeListener(eventManager.tcfListener);
                    MeasurementHub.checkActive(eventManager);
                    eventManager.refreshTcfData();
                }
                LongPreference firstOpen = viewManager.firstOpenTime;
                // First-open time is written only when it is still 0, so later launches keep the
                // first value.
                if (firstOpen.get() == 0) {
                    MeasurementHub.checkStarted(log);
                    log.verbose.withArg("Persisting first open", Long.valueOf(hubStartTime));
                    firstOpen.set(hubStartTime);
                }
                MeasurementHub.checkActive(eventManager);
                CampaignLogMessage campaignLogMessage = eventManager.campaign;
                // A pending campaign is dropped from prefs when campaign handling is supported and
                // one is pending.
                if (campaignLogMessage.isSupported() && campaignLogMessage.hasPending()) {
                    ViewManager campaignPrefs = ((MeasurementHub) campaignLogMessage.owner).prefs;
                    MeasurementHub.checkReady(campaignPrefs);
                    campaignPrefs.pendingCampaign.set(null);
                }
                startupBlock:
                {
                    // When the hub is not enabled but collection is, missing permissions and
                    // components are logged and uploading is reported impossible; when both are
                    // off, nothing is logged here.
                    if (!hub.isEnabled()) {
                        if (hub.isCollectionEnabled()) {
                            MeasurementHub.checkReady(utils);
                            if (!utils.hasPermission("android.permission.INTERNET")) {
                                MeasurementHub.checkStarted(log);
                                log.error.message("App is missing INTERNET permission");
                            }
                            if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementHub.checkStarted(log);
                                log.error.message("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context hubContext = hub.context;
                            // Receiver and service registration are checked only when the caller
                            // check fails and the config is not package-side.
                            if (!CallerChecker.of(hubContext).isTrusted() && !config.isPackageSide()) {
                                if (!MeasurementUtils.isReceiverEnabled(hubContext)) {
                                    MeasurementHub.checkStarted(log);
                                    log.error.message("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementUtils.isServiceEnabled(hubContext)) {
                                    MeasurementHub.checkStarted(log);
                                    log.error.message("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementHub.checkStarted(log);
                            log.error.message("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noAppId = TextUtils.isEmpty(hub.getIdentity().getGoogleAppId());
                        StringPreference appInstanceId = viewManager.appInstanceId;
                        appIdBlock:
                        {
                            // Without a google app id the whole id-sync block is skipped unless an
                            // admob id is present.
                            if (noAppId) {
                                AppIdentity currentIdentity = hub.getIdentity();
                                currentIdentity.checkInitialized();
                                if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                                    break appIdBlock;
                                }
                            }
                            hub.checkIdentity();
                            String googleAppId = hub.getIdentity().getGoogleAppId();
                            viewManager.checkOnWorker();
                            String storedGmpAppId = viewManager.getPrefs().getString("gmp_app_id", null);
                            AppIdentity admobIdentity = hub.getIdentity();
                            admobIdentity.checkInitialized();
                            String admobAppId = admobIdentity.admobAppId;
                            viewManager.checkOnWorker();
                            // When the stored app ids differ from the current ones, all prefs are
                            // cleared except measurement_enabled, which is read first and written
                            // back if it existed.
                            if (MeasurementUtils.appIdChanged(googleAppId, storedGmpAppId, admobAppId, viewManager.getPrefs().getString("admob_app_id", null))) {
                                MeasurementHub.checkStarted(log);
                                infoChannel.message("Rechecking which service to use due to a GMP App Id change");
                                viewManager.checkOnWorker();
                                viewManager.checkOnWorker();
                                Boolean measurementEnabledPref;
                                if (viewManager.getPrefs().contains("measurement_enabled")) {
                                    measurementEnabledPref = viewManager.getPrefs().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabledPref = null;
                                }
                                SharedPreferences.Editor edit2 = viewManager.getPrefs().edit();
                                edit2.clear();
                                edit2.apply();
                                if (measurementEnabledPref != null) {
                                    viewManager.checkOnWorker();
                                    SharedPreferences.Editor edit3 = viewManager.getPrefs().edit();
                                    edit3.putBoolean("measurement_enabled", measurementEnabledPref.booleanValue());
                                    edit3.apply();
                                }
                                // After the clear, storage is reset, the service client
                                // reconnects, first open is set to this start time and the app
                                // instance id is dropped, so the new app id starts from a clean
                                // state.
                                hub.getStorage().reset();
                                hub.serviceClient.disconnect();
                                hub.serviceClient.connect();
                                firstOpen.set(hubStartTime);
                                appInstanceId.set(null);
                            }
                            String newGmpAppId = hub.getIdentity().getGoogleAppId();
                            viewManager.checkOnWorker();
                            SharedPreferences.Editor edit4 = viewManager.getPrefs().edit();
                            edit4.putString("gmp_app_id", newGmpAppId);
                            edit4.apply();
                            AppIdentity latestIdentity = hub.getIdentity();
                            latestIdentity.checkInitialized();
                            String newAdmobAppId = latestIdentity.admobAppId;
                            viewManager.checkOnWorker();
                            SharedPreferences.Editor edit5 = viewManager.getPrefs().edit();
                            edit5.putString("admob_app_id", newAdmobAppId);
                            edit5.apply();
                        }
                        // Without analytics-storage consent the app instance id is cleared before
                        // it is handed to the event manager.
                        if (!viewManager.getConsent().isGranted(analyticsStorage)) {
                            appInstanceId.set(null);
                        }
                        MeasurementHub.checkActive(eventManager);
                        eventManager.setAppInstanceId(appInstanceId.get());
                        MeasurementHub.checkReady(utils);
                        boolean hasRemoteConfig = false;
                        // Remote Config counts as present only when its class can be loaded;
                        // without it, an active rollout state is logged as a warning and then
                        // cleared.
                        try {
                            ((MeasurementHub) utils.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // Remote Config is not part of the app.
                        }
                        if (!hasRemoteConfig) {
                            StringPreference rolloutState = viewManager.rolloutState;
                            if (!TextUtils.isEmpty(rolloutState.get())) {
                                MeasurementHub.checkStarted(log);
                                log.warning.message("Remote config removed with active feature rollouts");
                                rolloutState.set(null);
                            }
                        }
                        // With neither a google app id nor an admob id, the rest of startup is
                        // skipped.
                        if (TextUtils.isEmpty(hub.getIdentity().getGoogleAppId())) {
                            AppIdentity checkedIdentity = hub.getIdentity();
                            checkedIdentity.checkInitialized();
                            if (TextUtils.isEmpty(checkedIdentity.admobAppId)) {
                                break startupBlock;
                            }
                        }
                        boolean collectionEnabled = hub.isCollectionEnabled();
                        SharedPreferences storedPrefs = viewManager.prefs;
                        // The deferred-collection flag is written only when it has never been
                        // stored and the manifest doesn't mark collection deactivated; it is the
                        // opposite of the current collection setting.
                        if (storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                viewManager.setDeferredCollection(!collectionEnabled);
                            }
                        }
                        if (collectionEnabled) {
                            MeasurementHub.checkActive(eventManager);
                            eventManager.startCollection();
                        }
                        ActivityTracker activityTracker = hub.activityTracker;
                        MeasurementHub.checkActive(activityTracker);
                        activityTracker.timer.restart();
                        // The app instance id is requested into a new reference that nothing else
                        // reads; then app info and default params are queued for the service as a
                        // deferred call of kind 17.
                        hub.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                        ServiceClient hubServiceClient = hub.getServiceClient();
                        Bundle defaultParams = viewManager.defaultParams.getBundle();
                        hubServiceClient.checkOnWorker();
                        hubServiceClient.checkInitialized();
                        AppInfo appInfo = hubServiceClient.buildAppInfo(false);
                        hubServiceClient.enqueue(new DeferredCall(17, hubServiceClient, appInfo, defaultParams, false));
                    }
                }
                // The trigger fetcher runs on a new thread so fetching does not block the worker
                // thread.
                if (zzpn.zza() && config.isEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementHub.checkReady(utils);
                    utils.checkOnWorker();
                    if (utils.adServicesState() == 1) {
                        MeasurementHub.checkActive(eventManager);
                        TriggerFetcher triggerFetcher = new TriggerFetcher(0);
                        triggerFetcher.manager = eventManager;
                        new Thread(triggerFetcher).start();
                    }
                }
                // startupFlag is set on every path through this branch, including when startup was
                // skipped above.
                viewManager.startupFlag.set(true);
                return;
            }
            case 21: {
                EventBridge eventBridge = (EventBridge) this.target;
                eventBridge.processor.checkReady();
                PropertyUpdate propertyUpdate = (PropertyUpdate) this.payload;
                Object zza = propertyUpdate.value.zza();
                EventProcessor eventProcessor = eventBridge.processor;
                // Kind 21: a null property value clears the stored value and any other value
                // stores it; either way nothing happens if no app info is stored for the
                // property's app id.
                if (zza == null) {
                    eventProcessor.getClass();
                    N_2.i(propertyUpdate.appId);
                    AppInfo appInfo = eventProcessor.getAppInfo(propertyUpdate.appId);
                    if (appInfo != null) {
                        eventProcessor.clearValue(propertyUpdate, appInfo);
                        return;
                    }
                    return;
                }
                eventProcessor.getClass();
                N_2.i(propertyUpdate.appId);
                AppInfo storedAppInfo = eventProcessor.getAppInfo(propertyUpdate.appId);
                if (storedAppInfo != null) {
                    eventProcessor.storeValue(propertyUpdate, storedAppInfo);
                    return;
                }
                return;
            }
            case 22: {
                MeasurementHub sessionOwner = (MeasurementHub) ((EventManager) this.payload).owner;
                AppIdentity sessionIdentity = sessionOwner.getIdentity();
                String previousKey = sessionIdentity.sessionKey;
                String newKey = (String) this.target;
                // The identity is reset only when a previous session key existed and differs;
                // going from null to a key, or to the same key, never resets.
                boolean keyChanged = previousKey != null && !previousKey.equals(newKey);
                sessionIdentity.sessionKey = newKey;
                if (keyChanged) {
                    sessionOwner.getIdentity().reset();
                    return;
                }
                return;
            }
            // Kind 23 sets collection enabled to the Boolean in payload; the second argument is
            // true.
            case 23:
                ((EventManager) this.target).setCollectionEnabled((Boolean) this.payload, true);
                return;
            case 24: {
                ComponentBase consentComponent = (EventManager) this.target;
                ViewManager storedPrefs = consentComponent.prefs();
                storedPrefs.checkOnWorker();
                storedPrefs.checkOnWorker();
                ImageLogMessages storedDma = ImageLogMessages.parse(storedPrefs.getPrefs().getString("dma_consent_settings", null));
                ImageLogMessages imageLogMessages = (ImageLogMessages) this.payload;
                int storedSource = storedDma.source;
                int proposedSource = imageLogMessages.source;
                // Kind 24 stores the proposed DMA setting only if its source may override the
                // stored one; otherwise it only logs the proposed source.
                if (ConsentSettings.canOverride(proposedSource, storedSource)) {
                    SharedPreferences.Editor edit6 = storedPrefs.getPrefs().edit();
                    edit6.putString("dma_consent_settings", imageLogMessages.serialized);
                    edit6.apply();
                    consentComponent.zzj().verbose.withArg("Setting DMA consent(FE)", imageLogMessages);
                    MeasurementHub consentOwner = (MeasurementHub) consentComponent.owner;
                    ServiceClient lookedUpClient = ServiceLookup.clientOf(consentOwner);
                    // The setting is queued as a consent task when the service is unavailable or
                    // its version is 241200 or higher; otherwise consent is resent through the
                    // service client.
                    if (!lookedUpClient.isServiceAvailable() || lookedUpClient.utils().gmsVersion() >= 241200) {
                        ServiceClient consentClient = ServiceLookup.clientOf(consentOwner);
                        ConsentTask consentTask = new ConsentTask(1);
                        consentTask.client = consentClient;
                        consentClient.enqueue(consentTask);
                    } else {
                        consentOwner.getServiceClient().resendConsent(false);
                    }
                } else {
                    MeasurementLog consentLog = consentComponent.zzj();
                    consentLog.info.withArg("Lower precedence consent source ignored, proposed source", Integer.valueOf(proposedSource));
                }
                return;
            }
            case 25: {
                ServiceClient screenClient = (ServiceClient) this.target;
                MeasurementService screenService = screenClient.service;
                if (screenService == null) {
                    screenClient.zzj().error.message("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) this.payload;
                        // A null screen info sends id 0 with null name and class, which clears the
                        // current screen; either call updates last activity only if it doesn't
                        // throw.
                        if (screenInfo == null) {
                            screenService.setCurrentScreen(0L, null, null, ((MeasurementHub) screenClient.owner).context.getPackageName());
                        } else {
                            screenService.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, ((MeasurementHub) screenClient.owner).context.getPackageName());
                        }
                        screenClient.updateLastActivity();
                    } catch (RemoteException e) {
                        screenClient.zzj().error.withArg("Failed to send current screen to the service", e);
                    }
                }
                return;
            }
            case 26: {
                MeasurementService connectedService = (MeasurementService) this.payload;
                // Kind 26 runs under the connection handler's lock and clears connecting before
                // checking the client, so a new connection attempt can begin afterwards.
                synchronized (((ServiceConnectionHandler) this.target)) {
                    ((ServiceConnectionHandler) this.target).connecting = false;
                    // The service is installed only if the client is not already connected, and
                    // queued calls are flushed only then.
                    if (!((ServiceConnectionHandler) this.target).client.isConnected()) {
                        ((ServiceConnectionHandler) this.target).client.zzj().verbose.message("Connected to service");
                        ServiceClient connectedClient = ((ServiceConnectionHandler) this.target).client;
                        connectedClient.checkOnWorker();
                        connectedClient.service = connectedService;
                        connectedClient.updateLastActivity();
                        connectedClient.flushPending();
                    }
                }
                return;
            }
            case 27: {
                ServiceClient disconnectedClient = ((ServiceConnectionHandler) this.target).client;
                disconnectedClient.checkOnWorker();
                // Kind 27 acts only if a service was bound: it drops the binding and connects
                // again at once, and a second disconnect notice finds null and does nothing.
                if (disconnectedClient.service != null) {
                    disconnectedClient.service = null;
                    disconnectedClient.zzj().verbose.withArg("Disconnected from device MeasurementService", (ComponentName) this.payload);
                    disconnectedClient.checkOnWorker();
                    disconnectedClient.connect();
                    return;
                }
                return;
            }
            case 28: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.target;
                MeasurementUtils dynamiteUtils = appMeasurementDynamiteService.a.utils;
                MeasurementHub.checkReady(dynamiteUtils);
                MeasurementHub dynamiteHub = appMeasurementDynamiteService.a;
                boolean deferred = true;
                // deferred is true only when deferredFlag is non-null and true; null counts as
                // false.
                if (dynamiteHub.deferredFlag == null || !dynamiteHub.deferredFlag.booleanValue()) {
                    deferred = false;
                }
                dynamiteUtils.sendBoolean((zzdo) this.payload, deferred);
                return;
            }
            default: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                // The default branch drains the reference queue for as long as the tracked set is
                // non-empty, blocking in remove until a reference arrives.
                while (!((Set) this.target).isEmpty()) {
                    try {
                        TrackedReference reference = (TrackedReference) referenceQueue.remove();
                        // Only a reference still held by its owners is cleared, so one removed
                        // elsewhere is ignored; an interrupt is swallowed and the loop checks the
                        // set again.
                        if (reference.owners.remove(reference)) {
                            reference.clear();
                            reference.callback.getClass();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 0 gets a custom description that includes its trigger callback; every other kind uses
     * the default object string.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName(), 10);
                // The new slot is linked after the builder's tail and becomes the tail, so the
                // trigger callback is the last value appended.
                Slot slot = new Slot(14, false);
                ((Slot) builder.tail).second = slot;
                builder.tail = slot;
                slot.first = (TriggerCallback) this.target;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
