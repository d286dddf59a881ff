package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.MyParkingDetail;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with one of my published spaces as its payload.
 */
public class MyParkingDetailResult extends BaseResult<MyParkingDetail> {
}
