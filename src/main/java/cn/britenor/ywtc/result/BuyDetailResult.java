package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.BuyDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class BuyDetailResult extends BaseResult<BuyDetail> {
}
