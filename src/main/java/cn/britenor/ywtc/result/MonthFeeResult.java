/*
 * Binds BaseResult's type parameter to a List of MonthFee; declares nothing else.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.MonthFee;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class MonthFeeResult extends BaseResult <List<MonthFee>> {
}
