/*
 * Shows the server's paged list of rent orders for one parkSpaceRentId in a pull-to-refresh
 * XListView, and opens BookingDetailActivity_ for a tapped row. init starts the first fetch, a
 * refresh resets page to 1 and clears the shared list, and load-more fetches the next page.
 * getParking posts the current page, and its success handler appends rows, advances page and
 * decides whether load-more stays enabled. The adapter is built once over list and afterwards only
 * notified, so list has to remain the same object.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.MyBookingListAdapter;
import cn.britenor.ywtc.entities.BookingList;
import cn.britenor.ywtc.result.BookingListResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.XListView;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.my_booking_list)
public class MyBookingListActivity extends BaseActivity {
    @ViewById
    XListView lv_mybookingList;
    /**
     * Sent unchanged with each request to choose which rent's orders the server lists.
     */
    @Extra
    int parkSpaceRentId;
    /**
     * Created on the first successful response and reused for every later page.
     */
    private MyBookingListAdapter adapter = null;
    private List<BookingList> list = null;

    /**
     * Next page to request. It is advanced only after a successful response.
     */
    private int page = 1;
    private int pagesize = 10;

    @Click({R.id.ib_back, R.id.bt_addParking})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_addParking:
                showMessage("添加按钮");
                break;
        }
    }

    @AfterViews
    void init() {
        initPullLoad();
    }

    private void initPullLoad() {
        list = new ArrayList<>();
        // Load-more starts off and is turned on only after a page comes back full.
        lv_mybookingList.setPullLoadEnable(false);
        lv_mybookingList.setPullRefreshEnable(true);

        lv_mybookingList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and notifying before the request removes the old rows at once.
                // The new page 1 is appended when it succeeds.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getParking();
            }

            @Override
            public void onLoadMore() {
                getParking();
            }
        });
        getParking();
    }

    private void getParking() {
        String url = Urls.SERVER + "/api/order/getMyParkSpaceRentOrderList";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        // The token comes from preferences, and an empty string is sent when none is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceRentId", parkSpaceRentId);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                Tools.print(json);
                // page still holds the number just requested, because the increment comes later.
                if (page == 1) {
                    lv_mybookingList.setRefreshTime(Tools.getRefresh());
                }
                try {
                    // A parse error, or a null result from an empty body, lands in the catch below
                    // and shows the parse-failure message.
                    BookingListResult result = Tools.getGson().fromJson(json, BookingListResult.class);
                    if (result.getCode() == Code.CODE_SUCCESS) {
                        page++;
                        if (result.getData() != null) {
                            list.addAll(result.getData());
                            // A full page means more may follow. With pagesize 10, a 10-row page
                            // enables load-more and a 7-row page disables it. A null data field
                            // leaves both list and the load-more state unchanged, though page
                            // still advances.
                            if (result.getData().size() >= pagesize) {
                                lv_mybookingList.setPullLoadEnable(true);
                            } else {
                                lv_mybookingList.setPullLoadEnable(false);
                            }
                        }
                        if (adapter == null) {
                            adapter = new MyBookingListAdapter(MyBookingListActivity.this, R.layout.my_booking_list_item, list);
                            lv_mybookingList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (result.getCode() == Code.CODE_TOKEN) {
                        // A token error code hands off to showExit instead of showing the server
                        // message.
                        showExit();
                    } else {
                        showMessage(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();

                lv_mybookingList.stopRefresh();
                lv_mybookingList.stopLoadMore();
            }
        });
    }

    @ItemClick(R.id.lv_mybookingList)
    void itemClick(int i) {
        // The click position is offset by one from list, so position 1 reads the first booking.
        BookingList book = list.get(i - 1);
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", book.getOrderid());
        bundle.putString("parking", book.getParkName());
        bundle.putString("carPark", book.getSpaceNo());
        bundle.putString("starttime", book.getStartTime());
        bundle.putString("endtime", book.getEndTime());
        bundle.putDouble("orderPrice", book.getOwnerPrice());
        bundle.putString("status", book.getState());
        bundle.putString("address", book.getFullAddress());
        bundle.putBoolean("isPaymentstate", book.isPaymentstate());

        // The detail screen receives these values as plain Bundle extras under the keys above,
        // added to the builder's intent.
        Intent intent = BookingDetailActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }
}
