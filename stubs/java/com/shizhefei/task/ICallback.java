/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: ICallback under its real names, bridged onto com.shizhefei.c.e. */
package com.shizhefei.task;

import com.shizhefei.c.a_2;
import com.shizhefei.c.e;

/** The e callback under the names onPreExecute, onProgress and onPostExecute. */
public interface ICallback<T> extends e<T> {

    void onPreExecute(Object task);

    void onProgress(Object task, int percent, long current, long total, Object extra);

    void onPostExecute(Object task, Code code, Exception exception, T result);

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
        onPostExecute(task, Code.valueOf(code.name()), exception, result);
    }
}
