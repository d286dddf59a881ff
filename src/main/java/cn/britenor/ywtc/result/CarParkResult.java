package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.CarPark;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of CarPark as its payload.
 */
public class CarParkResult extends BaseResult<List<CarPark>> {
}
