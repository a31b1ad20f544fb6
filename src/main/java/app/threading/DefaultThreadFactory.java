/*
 * Creates a bare WorkerThread for each runnable, with no naming, priority or daemon setup of its
 * own.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

import threads.WorkerThread;

public final class DefaultThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable);
    }
}
