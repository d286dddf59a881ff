/*
 * Fixes BaseResult's type parameter to SystemMessageDetail, a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.SystemMessageDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class SystemMessageDetailResult extends BaseResult<SystemMessageDetail> {
}
