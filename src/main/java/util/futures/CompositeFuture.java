/*
 * Combines a list of input futures into one future whose value is a List, backed by the delegate
 * future built in the constructor. The constructor sizes the results list and a countdown from the
 * inputs, creates the delegate, then attaches one indexed listener to each input on the caller's
 * executor. Listener registration, done-state and timed get are passed straight to the delegate.
 * cancel and the untimed get first act on the inputs and then on the delegate.
 */
package util.futures;

import app.ui2.AppBarUtils;
import completer.ResultHolder;
import executors.TaskExecutor;
import listenable.TaskFuture;
import media.MediaHolder;
import runnables.ListenerRunnable;
import tasks.DeferredTask;
import utils.PayloadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompositeFuture implements TaskFuture {
    /**
     * Holder given the final list. The constructor calls set on it directly when there are no
     * inputs.
     */
    public ResultHolder listener;

    /**
     * Input futures in order. The position of each input is the index passed to its listener.
     */
    public ArrayList futures;

    /**
     * One slot per input, pre-filled with null so that position i can hold the outcome of input i
     * before any input completes.
     */
    public ArrayList results;

    public final TaskFuture delegate;

    public final boolean allMustSucceed;
    /**
     * Starts at the number of inputs.
     */
    public final AtomicInteger remaining;

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels every input before the delegate, so no input keeps running after the combined
        // future is cancelled.
        ArrayList futures = this.futures;
        if (futures != null) {
            Iterator it = futures.iterator();
            while (it.hasNext()) {
                TaskFuture future = (TaskFuture) it.next();

                future.cancel(mayInterruptIfRunning);
            }
        }
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (List) this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        ArrayList futures = this.futures;
        Future future = this.delegate;

        // While the delegate is still pending, blocks on each input in turn so the caller waits on
        // the inputs themselves. Errors and interrupts propagate. Other failures are swallowed
        // here and surface through the delegate.
        if (futures != null && !future.isDone()) {
            Iterator it = futures.iterator();
            outer:
            while (it.hasNext()) {
                TaskFuture pending = (TaskFuture) it.next();


                while (!pending.isDone()) {
                    try {
                        pending.get();
                    } catch (Error error) {
                        throw error;
                    } catch (InterruptedException interruptedException) {
                        throw interruptedException;
                    } catch (Throwable throwable) {
                        // In all-must-succeed mode, one failed input is enough to settle the
                        // outcome, so waiting on the remaining inputs stops.
                        if (this.allMustSucceed) {
                            break outer;
                        }
                    }
                }
            }

        }
            return (List) future.get();
        }

    public CompositeFuture(ArrayList futures, boolean allMustSucceed, TaskExecutor taskExecutor) {
        this.futures = futures;
        this.results = new ArrayList(this.futures.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(this.futures.size());
        // The delegate and its listener exist before any input listener is attached below.
        this.delegate = AppBarUtils.create(new MediaHolder(this, 12));
        DeferredTask updateResultsRunnable = new DeferredTask(this, 9);
        TaskExecutor executor = PayloadUtils.defaultExecutor();
        this.addListener(updateResultsRunnable, executor);
        // With no inputs, no per-input listener would ever fire, so an empty list is delivered at
        // once.
        if (this.futures.isEmpty()) {
            this.listener.set(new ArrayList(this.results));
        } else {
            int i = 0;

            for (int futuresSize = this.futures.size(); i < futuresSize; ++i) {
                this.results.add(null);
            }

            Iterator futureIterator = this.futures.iterator();

            int index = 0;

            while (futureIterator.hasNext()) {

                TaskFuture future = (TaskFuture) futureIterator.next();
                // Each listener carries its input's index so that completions arriving in any
                // order map to the right slot.
                ListenerRunnable listenerRunnable = new ListenerRunnable(this, index, future, 3);
                future.addListener(listenerRunnable, taskExecutor);
                ++index;

            }
        }
    }
}
