/* Stand-in for the Baidu Map SDK search service: request of keyword suggestions within a city. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    private String keyword;
    private String city;

    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public SuggestionSearchOption city(String city) { this.city = city; return this; }

    public String getKeyword() { return keyword; }
    public String getCity() { return city; }
}
