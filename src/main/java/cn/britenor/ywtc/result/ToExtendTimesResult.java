/*
 * Fixes BaseResult's type parameter to ToExtendTimes, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.ToExtendTimes;
import cn.britenor.ywtc.result.base.BaseResult;

public class ToExtendTimesResult extends BaseResult<ToExtendTimes> {
}
