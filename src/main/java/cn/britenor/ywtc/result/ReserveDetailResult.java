package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Reserve;
import cn.britenor.ywtc.result.base.BaseResult;

public class ReserveDetailResult extends BaseResult<Reserve> {
}
