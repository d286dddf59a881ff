/*
 * Fixes BaseResult's type parameter to Out, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Out;
import cn.britenor.ywtc.result.base.BaseResult;

public class OutResult extends BaseResult<Out> {
}
