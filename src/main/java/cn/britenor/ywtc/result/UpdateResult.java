package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.Update;
import cn.britenor.ywtc.result.base.BaseResult;

public class UpdateResult extends BaseResult<Update> {
}
