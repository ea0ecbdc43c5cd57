package com.utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: a thread pool for one-off jobs and a timer for delayed ones. Jobs that touch
 * views must hand over to the main thread themselves.
 */
public class TaskEngine {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private final Timer mTimer = new Timer("TaskEngine", true);

    private static class Holder {
        private static final TaskEngine INSTANCE = new TaskEngine();
    }

    public static TaskEngine getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public void schedule(TimerTask task, long delay) {
        mTimer.schedule(task, delay);
    }
}
