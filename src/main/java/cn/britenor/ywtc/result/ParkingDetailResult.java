/*
 * Fixes BaseResult's type parameter to ParkingDetail, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.ParkingDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class ParkingDetailResult extends BaseResult<ParkingDetail> {
}
