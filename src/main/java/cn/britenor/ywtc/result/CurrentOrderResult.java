package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entities.CurrentOrder;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

/**
 * 当前订单结果
 */
public class CurrentOrderResult extends BaseResult <List<CurrentOrder>> {
}
