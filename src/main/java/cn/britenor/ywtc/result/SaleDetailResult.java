package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.SaleDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class SaleDetailResult extends BaseResult<SaleDetail> {
}
