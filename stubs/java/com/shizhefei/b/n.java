/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: RequestHandle, the handle of a running request. */
package com.shizhefei.b;

/** RequestHandle: a() cancels the request, b() tells whether it is still running. */
public interface n {

    void a();

    boolean b();
}
