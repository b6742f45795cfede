/* Stand-in for the Baidu Map SDK search service: answer of an indoor POI search (never produced by the stand-in). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
