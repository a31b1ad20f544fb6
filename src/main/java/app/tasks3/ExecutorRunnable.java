/*
 * Pairs a runnable with an executor as two final fields and has no behaviour of its own.
 */
package app.tasks3;

import java.util.concurrent.Executor;

public final class ExecutorRunnable {
    public final Executor executor;
    public final Runnable task;

    public ExecutorRunnable(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.task = runnable;
    }
}
