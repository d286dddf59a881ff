/*
 * Fixes BaseResult's type parameter to WXOrder, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.WXOrder;
import cn.britenor.ywtc.result.base.BaseResult;

public class WXOrderResult extends BaseResult<WXOrder> {
}
