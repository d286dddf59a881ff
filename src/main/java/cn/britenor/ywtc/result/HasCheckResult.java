package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.HasCheck;
import cn.britenor.ywtc.result.base.BaseResult;

public class HasCheckResult extends BaseResult<HasCheck> {
}
