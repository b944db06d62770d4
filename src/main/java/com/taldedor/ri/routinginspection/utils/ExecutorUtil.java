/*
 * Builds scheduled executors whose worker threads are daemons named scheduled-1, scheduled-2 and
 * so on.
 */
package com.taldedor.ri.routinginspection.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class ExecutorUtil {

    /**
     * 定时任务线程池，线程为守护线程，不会拖住进程退出
     */
    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
        return Executors.newScheduledThreadPool(corePoolSize, new ThreadFactory() {
            // Each call creates its own factory, so numbering restarts at 1 for every pool.
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "scheduled-" + count.getAndIncrement());
                // Daemon threads let the JVM exit while tasks are still scheduled; tasks still
                // pending at that point do not run.
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
