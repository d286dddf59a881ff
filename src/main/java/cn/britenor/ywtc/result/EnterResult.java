/*
 * Fixes BaseResult's type parameter to Enter, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.Enter;
import cn.britenor.ywtc.result.base.BaseResult;

public class EnterResult extends BaseResult<Enter> {
}
