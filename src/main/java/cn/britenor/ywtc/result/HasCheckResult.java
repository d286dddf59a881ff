/*
 * Fixes BaseResult's type parameter to HasCheck, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.HasCheck;
import cn.britenor.ywtc.result.base.BaseResult;

public class HasCheckResult extends BaseResult<HasCheck> {
}
