/*
 * Bundles many unrelated small jobs into one Runnable class, chosen by an integer kind. Each job
 * reads its inputs from two untyped slots, context and payload. Their types depend on the kind,
 * and run casts them in each branch. The four-argument constructor takes payload before context,
 * and its flag only tells the overloads apart. Kind 25 drains a SequentialExecutor queue through
 * runOrReset and drainQueue, and toString describes kinds 0 and 25.
 */
package util.futures;

import analytics.SessionAnalytics;
import auth.AuthCallback;
import billing.BillingConstants;
import billing.BillingResponder;
import billing.BillingResult;
import binding.ConnectRunnable;
import binding.ServiceBinding;
import callbacks.CallbackRegistry;
import callbacks.PendingIntentData;
import channel.ChannelGroup;
import channel.ChannelState;
import checks.ThreadChecks;
import client.ClientHolder;
import completion.ResultFutures;
import connection.ConnectionException;
import connection.ConnectionManager;
import connection.Subscription;
import dispatch.CallbackExecutor;
import errors.ErrorClassifier;
import events.EventArgs;
import events.EventListener;
import executor.SequentialExecutor;
import font.FontCallback;
import app.background.StringFormatter;
import holder.HolderState;
import hosts.HostResolver;
import keys.KeyConstants;
import listenable.TaskFuture;
import loader.StateHolderRef;
import logging.AppCenterLog;
import logs.LogEntry;
import measurement.BatchTimer;
import measurement.ConditionalProperty;
import measurement.ConsentType;
import measurement.DiagnosticLogger;
import measurement.EventData;
import measurement.EventDispatcher;
import measurement.EventManager;
import measurement.InterceptorBase;
import measurement.MeasurementBase;
import measurement.MeasurementContext;
import measurement.MeasurementHost;
import measurement.MeasurementImpl;
import measurement.MeasurementSession;
import measurement.PendingEntry;
import measurement.PropertyValue;
import measurement.ServiceConnectionState;
import measurement.ServiceListener;
import measurement.SessionStorage;
import media.EventInterceptor;
import media.MediaHolder;
import media.MediaManager;
import media.MediaRequest;
import media.WorkSpec;
import mltasks.TaskException;
import runnables.MeasurementTask;
import scheduling.Scheduler;
import session.SessionTracker;
import settings.Settings2;
import state.StateStore;
import tasks.DeferredTask;
import app.threading.NamedThreadFactory;
import timing.WorkTimer;
import app.task.ViewModelHolder;
import work.Logger2;
import work.ResultValue;
import work.WorkerTask;
import androidx.lifecycle.F_2;
import androidx.work.Worker;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import com.google.android.gms.common.internal.N_2;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.microsoft.appcenter.analytics.Analytics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/** Runs one of several small tasks, selected by {@link #taskType}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run and of toString. The no-argument constructor sets 19, the
     * SequentialExecutor one sets 25, and any value above 28 reaches the default branch.
     */
    public final int taskType;
    /**
     * For kind 25 this holds the task currently running, so toString can report it.
     */
    public Object context;
    public Object payload;

    public TaskRunnable() {
        this.taskType = 19;
    }

    public TaskRunnable(int taskType, Object context, Object payload) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
    }

    public TaskRunnable(int taskType, Object payload, Object context, boolean reversed) {
        this.taskType = taskType;
        this.payload = payload;
        this.context = context;
    }

    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        this.taskType = 25;
        this.payload = sequentialExecutor;
    }

    /**
     * Locks the client first and the manager second. If the manager still has a default-key
     * subscription equal to one for this client, the client is failed with the manager's error and
     * code 5. Any failure from that call is rethrown as ConnectionException. onCallbackComplete
     * runs only when the client is not failed or the call returns normally.
     */
    private final void releaseAndNotify() {
        ClientHolder clientHolder = (ClientHolder) this.context;
        // The verifier is released before either lock is taken.
        clientHolder.verifier.release();
        synchronized (clientHolder.lock) {
            synchronized (((ConnectionManager) this.payload)) {
                ConnectionManager connectionManager = (ConnectionManager) this.payload;
                StateStore stateStore = connectionManager.subscriptions;
                ClientHolder clientHolder2 = (ClientHolder) this.context;
                stateStore.getClass();
                Subscription subscription = new Subscription(clientHolder2, KeyConstants.DEFAULT);
                if (((ArrayList) stateStore.entries).contains(subscription)) {
                    ConnectionManager connectionManager2 = (ConnectionManager) this.payload;
                    ClientHolder clientHolder3 = (ClientHolder) this.context;
                    connectionManager2.getClass();
                    try {
                        clientHolder3.fail(connectionManager2.error, 5);
                    } catch (Throwable throwable) {
                        throw new ConnectionException(throwable);
                    }
                }
                ((ConnectionManager) this.payload).onCallbackComplete();
            }
        }
    }

    /**
     * Only an Error can escape drainQueue, because task RuntimeExceptions are logged inside it.
     * The state is reset under the queue lock so the executor is not left marked running with no
     * worker.
     */
    private final void runOrReset() {
        try {
            drainQueue();
        } catch (Error error) {
            synchronized (((SequentialExecutor) this.payload).queue) {
                ((SequentialExecutor) this.payload).state = 1;
            }
            throw error;
        }
    }

    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                // Polling and state changes share the queue lock, so a submitter never sees a
                // running state with an empty queue that nobody will drain.
                synchronized (((SequentialExecutor) this.payload).queue) {
                    // state 4 is RUNNING and state 1 is IDLE (see toString)
                    if (!started) {
                        // A second worker that finds the executor already running leaves at once,
                        // so at most one worker drains the queue.
                        SequentialExecutor sequentialExecutor = (SequentialExecutor) this.payload;
                        if (sequentialExecutor.state == 4) {
                            return;
                        }
                        // Counted once per worker that actually starts draining, not once per
                        // task.
                        sequentialExecutor.workerRunCount += 1L;
                        sequentialExecutor.state = 4;
                        started = true;
                    }
                    this.context = (Runnable) ((SequentialExecutor) this.payload).queue.poll();
                    // An empty queue ends the worker and returns the executor to idle in the same
                    // locked step.
                    if (this.context == null) {
                        ((SequentialExecutor) this.payload).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not leak
                // into the next. The flags are OR-ed and restored in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.context).run();
                } catch (RuntimeException e) {
                    // A failing task is logged and the loop goes on to the next task.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.context), e);
                } finally {
                    // Cleared so toString does not report a finished task as running.
                    this.context = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Reports a finished input future, held in context, to the payload. An
                // ExecutionException is unwrapped to its cause when there is one.
                SettableFuture settableFuture = (SettableFuture) this.payload;
                Object value;
                try {
                    value = Futures.getDone((TaskFuture) this.context);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        settableFuture.onFailure(e);
                        return;
                    } else {
                        settableFuture.onFailure(cause);
                        return;
                    }
                } catch (RuntimeException | Error failure) {
                    settableFuture.onFailure(failure);
                    return;
                }
                settableFuture.onSuccess(value);
                return;
            case 1:
                Logger2 logger = Logger2.get();
                String tag = Scheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.context;
                logger.debug(tag, "Scheduling work " + workSpec.id);
                ((Scheduler) this.payload).delegate.schedule(workSpec);
                return;
            case 2:
                ((Analytics) this.payload).d = new WeakReference((Activity) this.context);
                return;
            case 3:
                ((DeferredTask) this.context).run();
                SessionTracker sessionTracker = ((Analytics) this.payload).w;
                if (sessionTracker != null) {
                    if (sessionTracker.manual) {
                        AppCenterLog.info("AppCenterAnalytics", "Manual session tracker is enabled. Skip tracking a session status request after paused activity.");
                        return;
                    }
                    AppCenterLog.debug("AppCenterAnalytics", "onActivityPaused");
                    // Elapsed realtime is monotonic, so later comparisons are not affected by
                    // wall-clock changes.
                    sessionTracker.lastPausedTime = SystemClock.elapsedRealtime();
                    return;
                }
                return;
            case 4:
                MediaRequest mediaRequest = (MediaRequest) this.payload;
                ChannelGroup channelGroup = (ChannelGroup) mediaRequest.group;
                String batchId = (String) mediaRequest.batchId;
                channelGroup.getClass();
                ChannelState channelState = (ChannelState) mediaRequest.state;
                String groupName = channelState.name;
                // Removing the batch makes this handling happen at most once per batch id. A null
                // result means the batch was already handled, and nothing is done.
                List list = (List) channelState.pendingBatches.remove(batchId);
                if (list != null) {
                    Exception exception = (Exception) this.context;
                    AppCenterLog.error("AppCenter", StringFormatter.concat("Sending logs groupName=", groupName, " id=", batchId, " failed"), exception);
                    boolean recoverable = ErrorClassifier.isRecoverable(exception);
                    if (recoverable) {
                        // A recoverable failure puts the batch's logs back in the pending count.
                        // For example, a failed batch of 3 raises it by 3.
                        channelState.pendingLogCount += list.size();
                    } else {
                        ViewModelHolder viewModelHolder = channelState.listener;
                        if (viewModelHolder != null) {
                            Iterator logIterator = list.iterator();
                            while (logIterator.hasNext()) {
                                // An unrecoverable failure reports each log to the listener
                                // instead of retrying it.
                                viewModelHolder.onLogFailure((LogEntry) logIterator.next(), exception);
                            }
                        }
                    }
                    // Both outcomes mark the group inactive and report the failure, flagging
                    // whether it was fatal.
                    channelGroup.active = false;
                    channelGroup.handleFailure(!recoverable, exception);
                    break;
                }
                break;
            case 5:
                try {
                    ((Runnable) this.payload).run();
                    break;
                } finally {
                    // In finally, so the next run is scheduled even when the task throws.
                    WorkTimer workTimer = (WorkTimer) this.context;
                    synchronized (workTimer.lock) {
                        workTimer.scheduleNext();
                    }
                }
            case 6:
                HolderState holderState = (HolderState) this.payload;
                Object data = this.context;
                // A cancelled task delivers nothing. If it was the owner's cancelling task, that
                // slot is cleared and the next pending task starts.
                if (holderState.cancelled.get()) {
                    StateHolderRef stateHolderRef = holderState.owner;
                    if (stateHolderRef.cancellingTask == holderState) {
                        SystemClock.uptimeMillis();
                        stateHolderRef.cancellingTask = null;
                        stateHolderRef.executePendingTask();
                    }
                } else {
                    StateHolderRef stateHolderRef2 = holderState.owner;
                    // A task that is no longer current is treated like a cancelling task.
                    if (stateHolderRef2.currentTask != holderState) {
                        if (stateHolderRef2.cancellingTask == holderState) {
                            SystemClock.uptimeMillis();
                            stateHolderRef2.cancellingTask = null;
                            stateHolderRef2.executePendingTask();
                        }
                    } else if (!stateHolderRef2.abandoned) {
                        SystemClock.uptimeMillis();
                        stateHolderRef2.currentTask = null;
                        F_2 liveData = stateHolderRef2.liveData;
                        if (liveData != null) {
                            // On the main thread the data goes to j, and from any other thread to
                            // k.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.j(data);
                            } else {
                                liveData.k(data);
                            }
                        }
                    }
                }
                // Every branch above reaches this line, so the task ends with status 3 whatever
                // the outcome.
                holderState.status = 3;
                return;
            case 7:
                ServiceBinding serviceBinding = (ServiceBinding) this.context;
                IBinder iBinder = (IBinder) this.payload;
                // The binding's monitor covers the whole state change.
                synchronized (serviceBinding) {
                    // A null binder and a failure to build the messenger both disconnect with code
                    // 0.
                    if (iBinder == null) {
                        serviceBinding.disconnect(0, "Null service connection");
                    } else {
                        try {
                            serviceBinding.messenger = new MediaManager(iBinder);
                        } catch (RemoteException remoteException) {
                            serviceBinding.disconnect(0, remoteException.getMessage());
                            return;
                        }
                        // State 2 is set only after the messenger is built, and only then is the
                        // connect step scheduled on the owner's executor.
                        serviceBinding.state = 2;
                        ((ScheduledExecutorService) serviceBinding.owner.executor).execute(new ConnectRunnable(serviceBinding, 0));
                    }
                }
                return;
            case 8:
                ((CallbackRegistry) this.payload).handle((PendingIntentData) this.context);
                return;
            case 9:
                // The callback may be absent, and then the typeface is dropped.
                FontCallback fontCallback = (FontCallback) ((MediaHolder) this.context).callback;
                if (fontCallback != null) {
                    fontCallback.onTypefaceRetrieved((Typeface) this.payload);
                    return;
                }
                return;
            case 10:
                io.sentry.android.navigation.a_2 navigationListener = (io.sentry.android.navigation.a_2) this.payload;
                BillingResponder billingResponder = (BillingResponder) this.context;
                billingResponder.getClass();
                // Kinds 10, 11 and 12 all log the fixed error result with code 24 and sub-codes 9,
                // 7 and 3, then report that error to their listener.
                BillingResult billingResult = BillingConstants.ERROR_RESULT;
                billingResponder.logResponse(24, 9, billingResult);
                navigationListener.l(billingResult, zzco.zzl());
                return;
            case 11:
                BillingResult billingResult2 = BillingConstants.ERROR_RESULT;
                ((BillingResponder) this.context).logResponse(24, 7, billingResult2);
                ((ViewModelHolder) this.payload).onResult(billingResult2, new ArrayList());
                return;
            case 12:
                io.sentry.instrumentation.file.c_2 fileListener = (io.sentry.instrumentation.file.c_2) this.payload;
                BillingResponder billingResponder2 = (BillingResponder) this.context;
                billingResponder2.getClass();
                BillingResult billingResult3 = BillingConstants.ERROR_RESULT;
                billingResponder2.logResponse(24, 3, billingResult3);
                fileListener.b(billingResult3);
                return;
            case 13:
                Settings2 settings2 = Settings2.INSTANCE;
                ((EventListener) this.context).dispatch((EventArgs) this.payload, settings2);
                return;
            case 14:
                releaseAndNotify();
                return;
            case 15:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.payload;
                // When network use is prevented, any network access on this thread kills the
                // process, through StrictMode's detectNetwork and penaltyDeath.
                if (namedThreadFactory.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.context).run();
                    return;
                } catch (Throwable requestFailure) {
                    namedThreadFactory.errorHandler.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        io.sentry.android.core.q_2.d("GlideExecutor", "Request threw uncaught throwable", requestFailure);
                        return;
                    }
                    return;
                }
            case 16:
                ((AuthCallback) this.context).listener.invoke((FirebaseAuth) this.payload);
                return;
            case 17:
                MeasurementContext measurementContext = (MeasurementContext) this.context;
                measurementContext.zzd();
                // On the main thread the task reposts itself and returns, so the work below never
                // runs on the main thread.
                if (ThreadChecks.isMainThread()) {
                    measurementContext.zzl().post(this);
                    return;
                }
                // The scheduled time is read and zeroed before firing, so each schedule fires at
                // most once. A zero time means nothing is pending.
                boolean scheduled = ((BatchTimer) this.payload).scheduledAt != 0;
                ((BatchTimer) this.payload).scheduledAt = 0L;
                if (scheduled) {
                    ((BatchTimer) this.payload).fire();
                    return;
                }
                return;
            case 18:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.payload;
                MeasurementHost measurementHost = HostResolver.resolve(appMeasurementDynamiteService.a);
                MeasurementSession measurementSession = measurementHost.createSession(false);
                measurementHost.execute(new MeasurementTask(16, measurementHost, measurementSession, (zzdo) this.context, false));
                return;
            case 19:
                MeasurementBase measurementBase = (MeasurementBase) this.context;
                measurementBase.checkOnWorkerThread();
                // Does nothing below API 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = measurementBase.getStorage().getTimestamps();
                    Iterator entryIterator = ((List) this.payload).iterator();
                    while (entryIterator.hasNext()) {
                        PendingEntry pendingEntry = (PendingEntry) entryIterator.next();
                        // Skips an entry whose key already has a stored timestamp at or after the
                        // entry's own. For example, with 100 stored, an entry at 90 is skipped and
                        // one at 120 is queued.
                        if (timestamps.contains(pendingEntry.key) && ((Long) timestamps.get(pendingEntry.key)).longValue() >= pendingEntry.timestamp) {
                            continue;
                        }
                        measurementBase.getPendingEntries().add(pendingEntry);
                    }
                    measurementBase.processPendingEntries();
                    break;
                }
                break;
            case 20:
                MeasurementBase measurementBase2 = (MeasurementBase) this.payload;
                measurementBase2.checkOnWorkerThread();
                measurementBase2.checkInitialized();
                Bundle bundle = (Bundle) this.context;
                String name = bundle.getString("name");
                N_2.e(name);
                MeasurementImpl measurementImpl = (MeasurementImpl) measurementBase2.measurement;
                // When measurement is disabled, a warning is logged and nothing is cleared.
                if (!measurementImpl.isEnabled()) {
                    measurementBase2.zzj().warningLog.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                PropertyValue propertyValue = new PropertyValue(0L, null, name, "");
                EventData expiredEvent;
                try {
                    EventManager eventManager = measurementBase2.getEventManager();
                    bundle.getString("app_id");
                    expiredEvent = eventManager.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException invalidEvent) {
                    return;
                }
                // The property value carries only the name, and the trigger event parameters are
                // null. The other fields come from the bundle.
                measurementImpl.getHost().clearConditionalProperty(new ConditionalProperty(bundle.getString("app_id"), "", propertyValue, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), (String) null, bundle.getLong("trigger_timeout"), (EventData) null, bundle.getLong("time_to_live"), expiredEvent));
                return;
            case 21:
                MeasurementBase measurementBase4 = (MeasurementBase) this.payload;
                SessionAnalytics sessionAnalytics = measurementBase4.getSessionAnalytics();
                Long sessionId;
                // No session id is returned when analytics-storage consent is denied, when the
                // session has expired, or when the stored id is 0.
                if (!sessionAnalytics.getStorage().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionAnalytics.zzj().debugLog.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    SessionStorage sessionStorage = sessionAnalytics.getStorage();
                    ((MeasurementImpl) sessionAnalytics.measurement).clock.getClass();
                    if (!sessionStorage.isSessionExpired(System.currentTimeMillis()) && sessionAnalytics.getStorage().sessionId.get() != 0L) {
                        sessionId = sessionAnalytics.getStorage().sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementImpl measurementImpl2 = (MeasurementImpl) measurementBase4.measurement;
                zzdo sessionCallback = (zzdo) this.context;
                if (sessionId != null) {
                    EventManager sessionEventManager = measurementImpl2.eventManager;
                    MeasurementImpl.checkEventManager(sessionEventManager);
                    sessionEventManager.deliverLong(sessionCallback, sessionId);
                    return;
                }
                // With no id the callback still gets null, so the caller is answered either way. A
                // RemoteException is only logged.
                try {
                    sessionCallback.zza(null);
                    return;
                } catch (RemoteException sessionFailure) {
                    DiagnosticLogger diagnosticLogger = measurementImpl2.logger;
                    MeasurementImpl.checkLogger(diagnosticLogger);
                    diagnosticLogger.errorLog.logWithArg("getSessionId failed with exception", sessionFailure);
                    return;
                }
            case 22:
                MeasurementBase measurementBase3 = ((AppMeasurementDynamiteService) this.payload).a.measurementBase;
                MeasurementImpl.checkBase(measurementBase3);
                EventInterceptor eventInterceptor = (EventInterceptor) this.context;
                measurementBase3.checkOnWorkerThread();
                measurementBase3.checkInitialized();
                InterceptorBase interceptorBase = measurementBase3.interceptor;
                // The check runs only when a different interceptor is being installed, and it
                // passes only if none was set before.
                if (eventInterceptor != interceptorBase) {
                    N_2.k("EventInterceptor already set.", interceptorBase == null);
                }
                measurementBase3.interceptor = eventInterceptor;
                return;
            case 23:
                ServiceConnectionState serviceConnectionState = (ServiceConnectionState) this.payload;
                synchronized (serviceConnectionState) {
                    // The connecting flag is cleared even when the host turns out to be already
                    // connected.
                    serviceConnectionState.connecting = false;
                    // Only a host that is not yet connected takes the listener as its service and
                    // then runs the tasks queued meanwhile.
                    if (!serviceConnectionState.host.isConnected()) {
                        serviceConnectionState.host.zzj().verboseLog.log("Connected to remote service");
                        MeasurementHost connectedHost = serviceConnectionState.host;
                        ServiceListener serviceListener = (ServiceListener) this.context;
                        connectedHost.checkOnWorkerThread();
                        N_2.i(serviceListener);
                        connectedHost.service = serviceListener;
                        connectedHost.onServiceAttached();
                        connectedHost.runQueuedTasks();
                        return;
                    }
                    return;
                }
            case 24:
                EventDispatcher eventDispatcher = (EventDispatcher) this.context;
                eventDispatcher.ensureInitialized();
                eventDispatcher.zzl().checkOnWorkerThread();
                // The list is created lazily on first use, and the new task joins any earlier ones
                // before all of them run.
                if (eventDispatcher.pendingTasks == null) {
                    eventDispatcher.pendingTasks = new ArrayList();
                }
                eventDispatcher.pendingTasks.add((Runnable) this.payload);
                eventDispatcher.runPendingTasks();
                return;
            case 25:
                runOrReset();
                return;
            case 26:
                Callable callable = (Callable) this.context;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                Object callResult;
                try {
                    callResult = callable.call();
                } catch (TaskException taskException) {
                    taskCompletionSource.setException(taskException);
                    return;
                } catch (Exception callException) {
                    taskCompletionSource.setException(new TaskException("Internal error has occurred when executing ML Kit tasks", callException));
                    return;
                }
                taskCompletionSource.setResult(callResult);
                return;
            case 27:
                CallbackExecutor callbackExecutor = (CallbackExecutor) this.context;
                boolean threadFree = true;
                // Claims the running-thread slot. threadFree is false if another thread already
                // held it, and that result goes to the check on the next line.
                if (((AtomicReference) callbackExecutor.runningThread).getAndSet(Thread.currentThread()) != null) {
                    threadFree = false;
                }
                N_2.l(threadFree);
                Runnable runnable = (Runnable) this.payload;
                try {
                    runnable.run();
                } catch (Throwable runFailure) {
                    // On failure the slot is released and the next callback started before the
                    // original throwable is rethrown. A cleanup failure is attached as suppressed.
                    try {
                        ((AtomicReference) callbackExecutor.runningThread).set(null);
                        callbackExecutor.executeNext();
                    } catch (Throwable cleanupFailure) {
                        runFailure.addSuppressed(cleanupFailure);
                    }
                    throw runFailure;
                }
                ((AtomicReference) callbackExecutor.runningThread).set(null);
                callbackExecutor.executeNext();
                return;
            case 28:
                try {
                    ((Worker) this.payload).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable workerFailure) {
                    ((ResultFutures) this.context).setException(workerFailure);
                    return;
                }
            default:
                String workDescription = (String) this.context;
                WorkerTask workerTask = (WorkerTask) this.payload;
                try {
                    ResultValue resultValue = (ResultValue) workerTask.resultFuture.get();
                    // A null result is logged and the previously stored result is kept.
                    if (resultValue == null) {
                        Logger2.get().warning(WorkerTask.TAG, workerTask.spec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        Logger2.get().debug(WorkerTask.TAG, workerTask.spec.workerClassName + " returned a " + resultValue + ".");
                        workerTask.result = resultValue;
                    }
                } catch (CancellationException cancellationException) {
                    Logger2 workLogger = Logger2.get();
                    String message = workDescription + " was cancelled";
                    // The cancellation is logged only when the logging level is 4, which is
                    // Android's INFO, or lower.
                    if (workLogger.loggingLevel <= 4) {
                        Log.i(WorkerTask.TAG, message, cancellationException);
                    }
                } catch (InterruptedException | ExecutionException futureFailure) {
                    Logger2.get().error(WorkerTask.TAG, workDescription + " failed because it threw an exception/error", futureFailure);
                } finally {
                    // finish runs after every outcome, including cancellation and failure.
                    workerTask.finish();
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.taskType) {
            case 0:
                return TaskRunnable.class.getSimpleName() + "," + ((SettableFuture) this.payload);
            default:
                return super.toString();
            case 25:
                Runnable running = (Runnable) this.context;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                int state = ((SequentialExecutor) this.payload).state;
                // Maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING. Any other state
                // prints "null".
                String stateName = state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                return "SequentialExecutorWorker{state=" + stateName + "}";
        }
    }
}
