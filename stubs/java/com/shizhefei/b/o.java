/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: ResponseSender, through which a request reports its outcome (may be called from any thread). */
package com.shizhefei.b;

/** ResponseSender: a(data) sends the result, a(exception) the failure, a(current, total, extra) progress. */
public interface o<T> {

    void a(T data);

    void a(Exception exception);

    void a(long current, long total, Object extra);
}
