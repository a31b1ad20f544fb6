/*
 * Exposes a ThreadPoolExecutor as a plain ExecutorService by forwarding every call, toString
 * included, straight to it. The pool is fixed at construction and owns all threads, queues and
 * lifecycle. So shutdown or shutdownNow here stops that same pool for every other holder of it.
 * Two static values sit alongside it.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService {
    /**
     * 10 seconds converted to milliseconds, which is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * Static, so it is shared by all instances; volatile makes each write visible to other
     * threads.
     */
    public static volatile int count;
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task finishes; the returned futures follow the collection's iteration
        // order.
        return this.executor.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing and cancels the rest.
        // Throws ExecutionException if none succeeds.
        return this.executor.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        // Already submitted tasks still run, but new submissions are rejected.
        this.executor.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        // Returns the tasks that were queued but never started.
        return this.executor.shutdownNow();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.executor.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Returns false if the pool has not terminated when the timeout elapses.
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Tasks not finished when the timeout runs out are cancelled.
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException if no task succeeds in time.
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        // The future yields the given result once the runnable completes.
        return this.executor.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }
}
