/*
 * Static helpers over TaskFuture. They read completed futures without interruption, make
 * already-completed futures, wrap pending ones, attach callbacks and chain transforms. getDone
 * checks completion and then delegates to getUninterruptibly. addCallbackAndCancel wires a kind-0
 * TaskRunnable as the input's listener. It can also tie the result holder's future back to the
 * input.
 */
package util.futures;

import app.ui2.AppBarUtils;
import completer.ResultFuture;
import completer.ResultHolder;
import executors.TaskExecutor;
import listenable.TaskFuture;
import tasks.DeferredTask;
import utils.Assertions;
import utils.PayloadUtils;
import app.task.ViewModelHolder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures  {
    /**
     * Requires the future to be complete already. The assertion is made before reading, so get
     * cannot block here.
     */
    public static Object getDone(TaskFuture future) throws ExecutionException {
        boolean done = future.isDone();
        Assertions.check("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    /**
     * Retries get after each interrupt instead of giving up, and remembers the interrupt. The
     * thread's interrupt flag is restored before returning or throwing, so callers still see it.
     */
    public static  Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
            while(true) {
                Object res;
                try {
                    res = future.get();
                } catch (InterruptedException interruptedException) {
                    interrupted = true;
                    continue;
                } catch (Throwable throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw throwable;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return res;
            }
    }

    public static ImmediateValue immediateFuture(Object value) {
        // A null value always maps to the shared EMPTY instance rather than a new object.
        return value == null ? ImmediateValue.EMPTY : new ImmediateValue(value, 0);
    }

    public static TaskFuture wrapIfPending(TaskFuture pendingTaskFuture) {
        // getClass serves as a null check and throws NullPointerException on null.
        pendingTaskFuture.getClass();
        // A finished future is returned as is. Only a pending one is wrapped.
        if (pendingTaskFuture.isDone()) {
            return pendingTaskFuture;
        } else {
            TaskFuture future =  pendingTaskFuture;
            PendingWrapper pendingWrapper = new PendingWrapper((TaskFuture)future, 0);
            return AppBarUtils.create(pendingWrapper);
        }
    }

    public static void addCallbackAndCancel(boolean propagateCancellation, TaskFuture future, ResultHolder resultHolder, TaskExecutor executor) {
        future.getClass();
        resultHolder.getClass();
        executor.getClass();
        ViewModelHolder callback = new ViewModelHolder(resultHolder, 9);

        // The listener is a kind-0 TaskRunnable that reads the finished input and reports success
        // or failure to the callback.
        future.addListener(new TaskRunnable(0, future, callback), executor);

        // A deferred task over the input is attached only when propagation is requested and the
        // holder has a future to listen on.
        if (propagateCancellation) {
            DeferredTask cancelTask = new DeferredTask(future, 8);
            TaskExecutor defaultExecutor = PayloadUtils.defaultExecutor();
            ResultFuture resultFuture = resultHolder.future;
            if (resultFuture != null) {
                resultFuture.addListener(cancelTask, defaultExecutor);
            }
        }

    }

    public static TransformFuture transform(TaskFuture input, TaskAction action, Executor executor) {
        // The transform object is itself the input's listener, so it runs once the input
        // completes, on the given executor.
        TransformFuture transformFuture = new TransformFuture(action, input);
        input.addListener(transformFuture, executor);
        return transformFuture;
    }
}
