/*
 * Fixes BaseResult's type parameter to Recharge, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Recharge;
import cn.britenor.ywtc.result.base.BaseResult;

public class RechargeResult extends BaseResult<Recharge> {
}
