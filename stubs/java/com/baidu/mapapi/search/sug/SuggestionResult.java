/* Stand-in for the Baidu Map SDK search service: answer of a suggestion search; the stand-in answers RESULT_NOT_FOUND with an empty list. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;
    }

    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestions) {
        super(error);
        this.suggestions = suggestions == null ? new ArrayList<SuggestionInfo>() : suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() { return suggestions; }
}
