// Stand-in for the Baidu map SDK's PoiDetailResult: details of one place (the stand-in looks none up).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
