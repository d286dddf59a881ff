/*
 * Fixes BaseResult's type parameter to BuyDetail, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.BuyDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class BuyDetailResult extends BaseResult<BuyDetail> {
}
