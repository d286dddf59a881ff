/*
 * Fixes BaseResult's type parameter to List<UploadPic>, a named list result type.
 */
package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.UploadPic;
import cn.britenor.ywtc.result.base.BaseResult;

import java.util.List;

public class UploadPicResult extends BaseResult<List<UploadPic>> {
}
