/*
 * Fixes BaseResult's type parameter to NewMessage, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.NewMessage;
import cn.britenor.ywtc.result.base.BaseResult;

public class NewMessageResult extends BaseResult<NewMessage> {
}
