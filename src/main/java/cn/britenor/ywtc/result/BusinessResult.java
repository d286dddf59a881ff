package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entity.Business;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of Business as its payload.
 */
public class BusinessResult extends BaseResult<List<Business>> {
}
