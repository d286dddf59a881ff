/*
 * Fixes BaseResult's type parameter to SaleDetail, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.SaleDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class SaleDetailResult extends BaseResult<SaleDetail> {
}
