package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.AD;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class ADResult extends BaseResult<List<AD>> {
}
