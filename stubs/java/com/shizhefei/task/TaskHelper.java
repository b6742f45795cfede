/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: TaskHelper under its real name. */
package com.shizhefei.task;

import com.shizhefei.c.i;

/** TaskHelper: execute(task, callback) as in com.shizhefei.c.i. */
public class TaskHelper<T> extends i<T> {

    public TaskHelper() {
    }
}
