/*
 * Fixes BaseResult's type parameter to List<Search>, a named list result type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Search;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class SearchResult extends BaseResult<List<Search>> {
}
