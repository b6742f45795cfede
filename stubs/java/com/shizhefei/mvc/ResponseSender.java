/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: ResponseSender, through which a request reports its outcome (may be called from any thread). */
package com.shizhefei.mvc;

/** ResponseSender: sendData sends the result, sendError the failure, sendProgress the progress. */
public interface ResponseSender<T> {

    void sendData(T data);

    void sendError(Exception exception);

    void sendProgress(long current, long total, Object extra);
}
