/* Stand-in for the Baidu Map SDK POI search (a network service that cannot be had): every search answers, posted to the main looper, RESULT_NOT_FOUND with an empty list; nothing is delivered after destroy(). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInSearch;

public class PoiSearch extends StandInSearch<OnGetPoiSearchResultListener> {
    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answerNotFound(option != null);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answerNotFound(option != null);
    }

    private boolean answerNotFound(boolean valid) {
        if (destroyed || !valid) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
            }
        });
        return true;
    }
}
