package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.AlipayOrder;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a single AlipayOrder as its payload.
 */
public class AlipayResult extends BaseResult<AlipayOrder> {
}
