/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: TaskHelper, which runs tasks and delivers their results to callbacks on the main thread. */
package com.shizhefei.task;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.mvc.UiThread;

import java.util.ArrayList;
import java.util.List;

/**
 * TaskHelper: execute/add/submit(task, callback) run a task; destory() (the library's spelling)
 * destroys the helper, cancelling the running tasks, after which no callback is delivered and new
 * tasks are not started. The callback's onPreExecute runs on the caller's thread before the task
 * starts; progress and the result are delivered on the main thread, whatever thread the task
 * reports from. Only the first result of a task is delivered.
 */
public class TaskHelper<T> {

    private final List<Running<?>> running = new ArrayList<>();
    private volatile boolean destroyed;

    public TaskHelper() {
    }

    public <D> RequestHandle execute(IAsyncTask<D> task, ICallback<D> callback) {
        return start(task, callback);
    }

    public <D> RequestHandle add(IAsyncTask<D> task, ICallback<D> callback) {
        return start(task, callback);
    }

    public <D> RequestHandle submit(IAsyncTask<D> task, ICallback<D> callback) {
        return start(task, callback);
    }

    public void destory() {
        destroyed = true;
        List<Running<?>> tasks;
        synchronized (running) {
            tasks = new ArrayList<>(running);
            running.clear();
        }
        for (Running<?> task : tasks) {
            task.stop();
        }
    }

    private <D> RequestHandle start(IAsyncTask<D> task, ICallback<D> callback) {
        Running<D> run = new Running<>(task, callback);
        if (destroyed) {
            run.finished = true;
            return run;
        }
        synchronized (running) {
            running.add(run);
        }
        if (callback != null) {
            callback.onPreExecute(task);
        }
        try {
            RequestHandle handle = task.execute(run);
            run.handle = handle;
            if (run.cancelled && handle != null) {
                // Cancelled while the task was starting.
                handle.cancel();
            }
        } catch (Exception ex) {
            run.sendError(ex);
        }
        return run;
    }

    /** A started task: the sender handed to it and the handle returned to the caller. */
    private final class Running<D> implements ResponseSender<D>, RequestHandle {
        private final IAsyncTask<D> task;
        private final ICallback<D> callback;
        volatile RequestHandle handle;
        volatile boolean cancelled;
        boolean finished;

        Running(IAsyncTask<D> task, ICallback<D> callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void sendData(final D data) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(Code.SUCCESS, null, data);
                }
            });
        }

        @Override
        public void sendError(final Exception exception) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(Code.EXCEPTION, exception, null);
                }
            });
        }

        @Override
        public void sendProgress(final long current, final long total, final Object extra) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    if (finished || cancelled || destroyed || callback == null) {
                        return;
                    }
                    int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    callback.onProgress(task, percent, current, total, extra);
                }
            });
        }

        /** Cancels the task; its callback then gets CANCEL. */
        @Override
        public void cancel() {
            stop();
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    if (finished || destroyed) {
                        return;
                    }
                    finished = true;
                    if (callback != null) {
                        callback.onPostExecute(task, Code.CANCEL, null, null);
                    }
                }
            });
        }

        /** Whether the task is still waiting for its result. */
        @Override
        public boolean isRunning() {
            return !finished && !cancelled;
        }

        void stop() {
            cancelled = true;
            synchronized (running) {
                running.remove(this);
            }
            RequestHandle current = handle;
            if (current != null) {
                current.cancel();
            }
        }

        private void finish(Code code, Exception exception, D data) {
            if (finished || cancelled || destroyed) {
                return;
            }
            finished = true;
            synchronized (running) {
                running.remove(this);
            }
            if (callback != null) {
                callback.onPostExecute(task, code, exception, data);
            }
        }
    }
}
