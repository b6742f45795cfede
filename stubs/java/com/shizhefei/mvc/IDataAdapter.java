/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: IDataAdapter, the receiver of loaded data. */
package com.shizhefei.mvc;

/**
 * IDataAdapter: notifyDataChanged(data, isRefresh) takes a loaded page (isRefresh true for a
 * refresh, false for a further page), getData() returns the current data, isEmpty() tells whether
 * nothing is shown.
 */
public interface IDataAdapter<T> {

    void notifyDataChanged(T data, boolean isRefresh);

    T getData();

    boolean isEmpty();
}
