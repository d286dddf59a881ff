package cn.britenor.ywtc.result;

import java.util.List;

import cn.britenor.ywtc.entities.BookingList;
import cn.britenor.ywtc.result.base.BaseResult;

/**
 * BaseResult typed with a page of BookingList as its payload.
 */
public class BookingListResult extends BaseResult<List<BookingList>> {
}
