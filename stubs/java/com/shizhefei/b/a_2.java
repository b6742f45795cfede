/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: IAsyncDataSource, a paged asynchronous data source. */
package com.shizhefei.b;

/**
 * IAsyncDataSource: a(sender) starts a refresh, b(sender) loads the next page (null when there is
 * nothing to load), a() tells whether more pages exist.
 */
public interface a_2<T> {

    n a(o<T> sender) throws Exception;

    n b(o<T> sender) throws Exception;

    boolean a();
}
