/*
 * Fixes BaseResult's type parameter to PayInfo, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.result.base.BaseResult;

public class PayInfoResult extends BaseResult<PayInfo> {
}
