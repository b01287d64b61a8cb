/*
 * Runs submitted Runnables on background threads from one shared cached pool, which starts threads
 * as needed and reuses idle ones; getInstance lazily creates the single instance under a class
 * lock.
 */
package com.cyberia.game.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private final ExecutorService executor;

    private ThreadPoolManager() {
        executor = Executors.newCachedThreadPool();
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable runnable) {
        // Returns at once; the task runs later on a pool thread and no result comes back to the
        // caller.
        executor.execute(runnable);
    }
}
