/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: a callback that takes the outcome as a LoadResultType. */
package com.shizhefei.task;

/** An ICallback whose onPostExecute gets the outcome as a LoadResultType. */
public interface LoadCallback<T> extends ICallback<T> {

    void onPostExecute(Object task, LoadResultType type, Exception exception, T result);

    @Override
    default void onPostExecute(Object task, Code code, Exception exception, T result) {
        onPostExecute(task, LoadResultType.valueOf(code.name()), exception, result);
    }
}
