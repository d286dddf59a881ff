/*
 * Binds BaseResult's type parameter to a List of VoucherEntity; declares nothing else.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.VoucherEntity;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class VoucherEntitiesResult extends BaseResult <List<VoucherEntity>> {
}
