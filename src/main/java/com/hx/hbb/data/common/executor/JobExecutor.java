/*
 * Lazily built, process-wide thread pool that runs the background jobs handed to execute. Three
 * core threads take jobs, and jobs beyond those wait in an unbounded queue.
 */
package com.hx.hbb.data.common.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池(单例)
 */
public class JobExecutor implements ThreadExecutor {

    private static final int POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private static JobExecutor instance;

    private final ThreadPoolExecutor threadPoolExecutor;

    private JobExecutor() {
        threadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private int counter = 0;

            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are named android_0, android_1 and so on, and are daemon threads, so
                // they never keep the process alive.
                Thread thread = new Thread(runnable, "android_" + counter++);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    public static synchronized JobExecutor getInstance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
