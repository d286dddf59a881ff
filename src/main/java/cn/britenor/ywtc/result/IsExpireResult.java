/*
 * Fixes BaseResult's type parameter to IsExpire, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.IsExpire;
import cn.britenor.ywtc.result.base.BaseResult;

public class IsExpireResult extends BaseResult<IsExpire> {
}
