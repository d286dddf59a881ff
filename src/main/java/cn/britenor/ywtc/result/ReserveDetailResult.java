/*
 * Fixes BaseResult's type parameter to Reserve, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.Reserve;
import cn.britenor.ywtc.result.base.BaseResult;

public class ReserveDetailResult extends BaseResult<Reserve> {
}
