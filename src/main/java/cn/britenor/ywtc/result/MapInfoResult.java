/*
 * Fixes BaseResult's type parameter to List<MapInfo>, a named list result type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.MapInfo;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class MapInfoResult  extends BaseResult<List<MapInfo>>{
}
