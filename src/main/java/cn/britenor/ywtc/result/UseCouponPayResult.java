/*
 * Binds BaseResult's type parameter to UseCouponPayEntity; declares nothing else.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.UseCouponPayEntity;
import cn.britenor.ywtc.result.base.BaseResult;

public class UseCouponPayResult extends BaseResult <UseCouponPayEntity> {
}
