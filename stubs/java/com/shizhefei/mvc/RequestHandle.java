/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: RequestHandle, the handle of a running request. */
package com.shizhefei.mvc;

/** RequestHandle: cancel() cancels the request, isRunning() tells whether it is still running. */
public interface RequestHandle {

    void cancel();

    boolean isRunning();
}
