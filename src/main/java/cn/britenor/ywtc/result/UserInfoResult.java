/*
 * Fixes BaseResult's type parameter to UserInfo, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.UserInfo;
import cn.britenor.ywtc.result.base.BaseResult;

public class UserInfoResult extends BaseResult<UserInfo> {
}
