/* Stand-in for the Baidu Map SDK search service: request of a POI search by keyword within a city. */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    private String city;
    private String keyword;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    public String getCity() { return city; }
    public String getKeyword() { return keyword; }
}
