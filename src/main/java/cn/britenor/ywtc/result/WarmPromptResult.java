package cn.britenor.ywtc.result;

import cn.britenor.ywtc.entity.WarmPrompt;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * 温馨提示
 */
public class WarmPromptResult extends BaseResult<WarmPrompt>{

}
