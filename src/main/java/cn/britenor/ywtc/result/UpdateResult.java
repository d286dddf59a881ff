/*
 * Fixes BaseResult's type parameter to Update, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.Update;
import cn.britenor.ywtc.result.base.BaseResult;

public class UpdateResult extends BaseResult<Update> {
}
