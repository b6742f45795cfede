/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: IAsyncTask, a task that reports through a sender. */
package com.shizhefei.task;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

/** IAsyncTask: execute(sender) starts the work and returns a handle to cancel it. */
public interface IAsyncTask<T> {

    RequestHandle execute(ResponseSender<T> sender) throws Exception;
}
