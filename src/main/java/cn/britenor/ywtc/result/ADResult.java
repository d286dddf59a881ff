/*
 * Fixes BaseResult's type parameter to List<AD>, giving a named concrete result type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.AD;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class ADResult extends BaseResult<List<AD>> {
}
