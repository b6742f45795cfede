/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: TaskHelper, which runs tasks and delivers their results to callbacks on the main thread. */
package com.shizhefei.c;

import com.shizhefei.b.UiThread;
import com.shizhefei.b.n;
import com.shizhefei.b.o;

import java.util.ArrayList;
import java.util.List;

/**
 * TaskHelper: a/execute/add/submit(task, callback) run a task; c() destroys the helper, cancelling
 * the running tasks, after which no callback is delivered and new tasks are not started.
 * The callback's pre-execute runs on the caller's thread before the task starts; progress and the
 * result are delivered on the main thread, whatever thread the task reports from. Only the first
 * result of a task is delivered.
 */
public class i<T> {

    private final List<Running<?>> running = new ArrayList<>();
    private volatile boolean destroyed;

    public i() {
    }

    public <D> n a(b_2<D> task, e<D> callback) {
        return start(task, callback);
    }

    public <D> n execute(b_2<D> task, e<D> callback) {
        return start(task, callback);
    }

    public <D> n add(b_2<D> task, e<D> callback) {
        return start(task, callback);
    }

    public <D> n submit(b_2<D> task, e<D> callback) {
        return start(task, callback);
    }

    /** destroy */
    public void c() {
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

    private <D> n start(b_2<D> task, e<D> callback) {
        Running<D> run = new Running<>(task, callback);
        if (destroyed) {
            run.finished = true;
            return run;
        }
        synchronized (running) {
            running.add(run);
        }
        if (callback != null) {
            callback.a(task);
        }
        try {
            n handle = task.a(run);
            run.handle = handle;
            if (run.cancelled && handle != null) {
                // Cancelled while the task was starting.
                handle.a();
            }
        } catch (Exception ex) {
            run.a(ex);
        }
        return run;
    }

    /** A started task: the sender handed to it and the handle returned to the caller. */
    private final class Running<D> implements o<D>, n {
        private final b_2<D> task;
        private final e<D> callback;
        volatile n handle;
        volatile boolean cancelled;
        boolean finished;

        Running(b_2<D> task, e<D> callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void a(final D data) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(a_2.SUCCESS, null, data);
                }
            });
        }

        @Override
        public void a(final Exception exception) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(a_2.EXCEPTION, exception, null);
                }
            });
        }

        @Override
        public void a(final long current, final long total, final Object extra) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    if (finished || cancelled || destroyed || callback == null) {
                        return;
                    }
                    int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    callback.a(task, percent, current, total, extra);
                }
            });
        }

        /** Cancels the task; its callback then gets CANCEL. */
        @Override
        public void a() {
            stop();
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    if (finished || destroyed) {
                        return;
                    }
                    finished = true;
                    if (callback != null) {
                        callback.a(task, a_2.CANCEL, null, null);
                    }
                }
            });
        }

        /** Whether the task is still waiting for its result. */
        @Override
        public boolean b() {
            return !finished && !cancelled;
        }

        void stop() {
            cancelled = true;
            synchronized (running) {
                running.remove(this);
            }
            n current = handle;
            if (current != null) {
                current.a();
            }
        }

        private void finish(a_2 code, Exception exception, D data) {
            if (finished || cancelled || destroyed) {
                return;
            }
            finished = true;
            synchronized (running) {
                running.remove(this);
            }
            if (callback != null) {
                callback.a(task, code, exception, data);
            }
        }
    }
}
