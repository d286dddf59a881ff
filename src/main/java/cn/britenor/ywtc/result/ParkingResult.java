package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.Parking;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of Parking as its payload.
 */
public class ParkingResult extends BaseResult<List<Parking>> {
}
