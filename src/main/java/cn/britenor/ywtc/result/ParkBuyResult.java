package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.ParkBuy;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of ParkBuy as its payload.
 */
public class ParkBuyResult extends BaseResult<List<ParkBuy>> {
}
