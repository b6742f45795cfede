/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: ICallback, what a task reports to. */
package com.shizhefei.task;

/**
 * ICallback: onPreExecute before the task starts (on the caller's thread); onProgress for progress
 * and onPostExecute at the end, both on the main thread.
 */
public interface ICallback<T> {

    void onPreExecute(Object task);

    void onProgress(Object task, int percent, long current, long total, Object extra);

    void onPostExecute(Object task, Code code, Exception exception, T result);
}
