package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.AliaPayEntity;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a single AliaPayEntity (an Alipay order) as its payload.
 */
public class AlipayResult extends BaseResult<AliaPayEntity> {
}
