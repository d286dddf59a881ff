/*
 * Fixes BaseResult's type parameter to Suitcase, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Suitcase;
import cn.britenor.ywtc.result.base.BaseResult;

public class SuitcaseResult extends BaseResult<Suitcase> {
}
