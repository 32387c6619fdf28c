/*
 * Two list events: a refresh and a request to load more.
 */
package com.ralvefen.houserent.client.appinterface;

public interface PullLoadRvListener {
    void onLoadMoreRequested();

    void onRefresh();
}
