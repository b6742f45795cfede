/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: ICallback, what a task reports to. */
package com.shizhefei.c;

/**
 * ICallback: a(task) before the task starts (on the caller's thread); a(task, percent, current,
 * total, extra) for progress and a(task, code, exception, result) at the end, both on the main
 * thread.
 */
public interface e<T> {

    void a(Object task);

    void a(Object task, int percent, long current, long total, Object extra);

    void a(Object task, a_2 code, Exception exception, T result);
}
