/*
 * Fixes BaseResult's type parameter to MatchCar, giving a named concrete type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.MatchCar;
import cn.britenor.ywtc.result.base.BaseResult;

public class MatchCarResult extends BaseResult<MatchCar> {
}
