/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: IDataAdapter, the receiver of loaded data. */
package com.shizhefei.b;

/**
 * IDataAdapter: a(data, isRefresh) takes a loaded page (isRefresh true for a refresh, false for a
 * further page), b() returns the current data, isEmpty() tells whether nothing is shown.
 */
public interface b_2<T> {

    void a(T data, boolean isRefresh);

    T b();

    boolean isEmpty();
}
