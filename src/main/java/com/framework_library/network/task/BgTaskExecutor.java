package com.framework_library.network.task;

import android.os.Handler;
import android.os.Looper;

import com.utils.TaskEngine;

/**
 * Runs a task off the main thread and hands its result, or its failure, to the callback on the
 * main thread.
 */
public class BgTaskExecutor {

    public interface BgTask<T> {
        T run() throws Exception;
    }

    public static abstract class BgTaskCallback<T> {
        protected abstract void onData(T data);

        /**
         * The task threw: code -1 and the exception's message.
         */
        protected abstract void onFail(int code, String message);
    }

    public static <T> void execute(BgTask<T> task, BgTaskCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        TaskEngine.getInstance().execute(() -> {
            try {
                T data = task.run();
                main.post(() -> callback.onData(data));
            } catch (Exception e) {
                main.post(() -> callback.onFail(-1, e.getMessage()));
            }
        });
    }
}
