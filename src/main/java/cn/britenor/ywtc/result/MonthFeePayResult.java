/*
 * Binds BaseResult's type parameter to MonthFeePayEntity; declares nothing else.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.MonthFeePayEntity;
import cn.britenor.ywtc.result.base.BaseResult;

public class MonthFeePayResult extends BaseResult <MonthFeePayEntity> {
}
