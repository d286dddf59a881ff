package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.ParkSale;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of ParkSale as its payload.
 */
public class ParkSaleResult extends BaseResult<List<ParkSale>> {
}
