package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.Reserve;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of Reserve as its payload.
 */
public class ReserveResult extends BaseResult<List<Reserve>> {
}
