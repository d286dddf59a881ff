package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.Voucher;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of Voucher as its payload.
 */
public class VoucherResult extends BaseResult<List<Voucher>> {
}
