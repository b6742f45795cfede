/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: a callback with readable method names, bridged onto e. */
package com.shizhefei.c;

/** The e callback under the names onPreExecute, onProgress and onPostExecute. */
public interface LoadCallback<T> extends e<T> {

    void onPreExecute(Object task);

    void onProgress(Object task, int percent, long current, long total, Object extra);

    void onPostExecute(Object task, LoadResultType type, Exception exception, T result);

    @Override
    default void a(Object task) {
        onPreExecute(task);
    }

    @Override
    default void a(Object task, int percent, long current, long total, Object extra) {
        onProgress(task, percent, current, total, extra);
    }

    @Override
    default void a(Object task, a_2 code, Exception exception, T result) {
        onPostExecute(task, LoadResultType.valueOf(code.name()), exception, result);
    }
}
