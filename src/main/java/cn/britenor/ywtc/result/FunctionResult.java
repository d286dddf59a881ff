package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.Function;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of Function as its payload.
 */
public class FunctionResult extends BaseResult<List<Function>> {
}
