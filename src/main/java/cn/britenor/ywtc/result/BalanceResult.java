/*
 * Fixes BaseResult's type parameter to Balance, a named concrete result type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Balance;
import cn.britenor.ywtc.result.base.BaseResult;

public class BalanceResult extends BaseResult<Balance> {
}
