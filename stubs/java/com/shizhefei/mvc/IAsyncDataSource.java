/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: IAsyncDataSource, a paged asynchronous data source. */
package com.shizhefei.mvc;

/**
 * IAsyncDataSource: refresh(sender) starts a refresh, loadMore(sender) loads the next page (null
 * when there is nothing to load), hasMore() tells whether more pages exist.
 */
public interface IAsyncDataSource<T> {

    RequestHandle refresh(ResponseSender<T> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<T> sender) throws Exception;

    boolean hasMore();
}
