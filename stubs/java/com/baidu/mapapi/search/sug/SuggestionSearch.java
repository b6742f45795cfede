/* Stand-in for the Baidu Map SDK suggestion search (a network service that cannot be had): every request answers, posted to the main looper, RESULT_NOT_FOUND with an empty list; nothing is delivered after destroy(). */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInSearch;

public class SuggestionSearch extends StandInSearch<OnGetSuggestionResultListener> {
    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        // The option's keyword and city are never read, where the SDK searches with them; only a
        // null option is refused.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSuggestionResult(new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
            }
        });
        return true;
    }
}
