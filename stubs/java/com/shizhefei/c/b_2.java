/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: IAsyncTask, a task that reports through a sender. */
package com.shizhefei.c;

import com.shizhefei.b.n;
import com.shizhefei.b.o;

/** IAsyncTask: a(sender) starts the work and returns a handle to cancel it. */
public interface b_2<T> {

    n a(o<T> sender) throws Exception;
}
