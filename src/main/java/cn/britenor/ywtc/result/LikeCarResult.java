package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entity.LikeCar;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of LikeCar as its payload.
 */
public class LikeCarResult extends BaseResult<List<LikeCar>> {
}
