package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.IsExpire;
import cn.britenor.ywtc.result.base.BaseResult;

public class IsExpireResult extends BaseResult<IsExpire> {
}
