package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entity.CarInsure;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of CarInsure as its payload.
 */
public class CarInsureResult extends BaseResult<List<CarInsure>> {
}
