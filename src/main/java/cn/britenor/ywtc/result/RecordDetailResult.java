/*
 * Fixes BaseResult's type parameter to RecordDetail, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.RecordDetail;
import cn.britenor.ywtc.result.base.BaseResult;

public class RecordDetailResult extends BaseResult<RecordDetail>{
}
