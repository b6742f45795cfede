/* Stand-in for the Baidu Map SDK search service: receiver of suggestion answers. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
