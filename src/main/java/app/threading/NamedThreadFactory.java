/*
 * Makes worker threads named "glide-<threadName>-thread-<n>", where n counts up from 0 separately
 * for each factory instance. Each runnable is wrapped in a TaskRunnable that also receives this
 * factory, and the wrapper runs on a new WorkerThread.
 */
package app.threading;

import threads.WorkerThread;
import util.futures.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final DefaultThreadFactory parentFactory;
    public final ThreadPriority priority;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final String threadName;

    public NamedThreadFactory(DefaultThreadFactory parentFactory, String threadName, boolean daemon) {
        // Priority is always DEFAULT; only the name and daemon flag come from the caller.
        ThreadPriority defaultPriority = ThreadPriority.DEFAULT;
        this.parentFactory = parentFactory;
        this.threadName = threadName;
        this.priority = defaultPriority;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        TaskRunnable taskRunnable = new TaskRunnable(15, this, runnable, false);
        WorkerThread thread = new WorkerThread(taskRunnable);
        StringBuilder nameBuilder = new StringBuilder("glide-");
        nameBuilder.append(this.threadName);
        nameBuilder.append("-thread-");
        // getAndIncrement is atomic, so concurrent calls never share a number. With threadName
        // "source", the first two threads are glide-source-thread-0 and glide-source-thread-1.
        nameBuilder.append(this.threadCount.getAndIncrement());
        thread.setName(nameBuilder.toString());
        return thread;
    }
}
