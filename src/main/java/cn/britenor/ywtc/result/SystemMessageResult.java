package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.SystemMessage;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of SystemMessage as its payload.
 */
public class SystemMessageResult extends BaseResult<List<SystemMessage>> {
}
