package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.MyPurse;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of MyPurse as its payload.
 */
public class MyPurseResult extends BaseResult<List<MyPurse>> {
}
