/*
 * Lists car parks near the stored location one page at a time in a pull-to-refresh list.
 * initPullLoad sets the list listener and requests page 1. Each successful reply appends its rows
 * to list and advances page. A full page turns on load-more, and a pull-down refresh resets page
 * and list. The adapter is built on the first successful load around that same list and is
 * notified after later loads. Its navigate and book callbacks, and the row click, read parks from
 * list by position. The bottom buttons switch to other main screens.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.OrderParkingLotLVAdapter;
import cn.britenor.ywtc.entities.CarPark;
import cn.britenor.ywtc.result.CarParkResult;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.order_parking_lot)
public class OrderParkingLotActivity extends BaseActivity implements OrderParkingLotLVAdapter.Option {
    @ViewById
    ImageButton ib_back;

    @ViewById
    ImageButton ib_map;

    @ViewById
    XListView lv_parking_lot;

    @ViewById
    ImageButton ib_bottom_back;
    @ViewById
    ImageButton ib_bottom_order;
    @ViewById
    ImageButton ib_bottom_issue;

    /**
     * Next page to request; it starts at 1 and moves forward only after a success reply.
     */
    private int page = 1;
    /**
     * A reply with at least this many rows is taken to mean more pages may follow.
     */
    private int pagesize = 10;
    private int totalCount = 0;
    /**
     * Holds only the most recent page; list holds every page loaded so far.
     */
    private List<CarPark> carParkList = null;
    private OrderParkingLotLVAdapter adapter = null;

    @AfterViews
    void init() {
        initPullLoad();
    }

    @Click({R.id.ib_back, R.id.ib_map, R.id.ib_bottom_back, R.id.ib_bottom_order, R.id.ib_bottom_issue})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_map:
                finish();
                break;
            case R.id.ib_bottom_back:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ib_bottom_order:
                BookSpaceActivity_.intent(this).start();
                finish();
                break;
            case R.id.ib_bottom_issue:
                ReleaseSpaceActivity_.intent(this).start();
                finish();
                break;
        }
    }

    /**
     * The same list object is handed to the adapter, so clear and addAll show up once
     * notifyDataSetChanged runs.
     */
    private List<CarPark> list = null;

    private void initPullLoad() {
        list = new ArrayList<CarPark>();
        lv_parking_lot.setPullRefreshEnable(true);
        // Load-more stays off until a full page arrives.
        lv_parking_lot.setPullLoadEnable(false);
        lv_parking_lot.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Page 1 is requested on an emptied list so fresh rows are not appended after old
                // ones.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getOrderParkList();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests whatever page the last success left in page.
                getOrderParkList();
            }
        });
        getOrderParkList();
    }

    private void getOrderParkList() {
        String url = Urls.SERVER + "/api/park/list";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        // Coordinates are read as strings from preferences under the keys "loc_lontitude" and
        // "loc_latitude", and are empty when none are stored.
        params.put("longitude", getPre().getString("loc_lontitude", ""));
        params.put("latitude", getPre().getString("loc_latitude", ""));
        params.put("page", page);
        params.put("pagesize", pagesize);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                if (page == 1) {
                    // The refresh time label is set only for replies to page 1.
                    lv_parking_lot.setRefreshTime(Tools.getRefresh());
                }
                try {
                    CarParkResult cpr = Tools.getGson().fromJson(json, CarParkResult.class);
                    if (cpr.getCode() == Code.CODE_SUCCESS) {
                        carParkList = cpr.getData();
                        // page advances even when the data is null, so the next load-more asks for
                        // the following page.
                        page++;
                        if (cpr.getData() != null) {
                            list.addAll(cpr.getData());
                            // With pagesize 10, a 10-row reply enables load-more and a 7-row reply
                            // disables it; null data leaves the setting as it was.
                            if (cpr.getData().size() >= pagesize) {
                                lv_parking_lot.setPullLoadEnable(true);
                            } else {
                                lv_parking_lot.setPullLoadEnable(false);
                            }
                        }
                        // The adapter is created lazily on the first success reply, and later
                        // replies only notify it.
                        if (adapter == null) {
                            adapter = new OrderParkingLotLVAdapter(OrderParkingLotActivity.this, R.layout.order_parking_lot_lit_item, list, OrderParkingLotActivity.this);
                            lv_parking_lot.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (cpr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(cpr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped after every reply, success or failure, whichever
                // gesture started the request.
                lv_parking_lot.stopRefresh();
                lv_parking_lot.stopLoadMore();
            }
        });
    }

    /**
     * Positions from the adapter callbacks index list directly, without the header offset used in
     * lvClick.
     */
    @Override
    public void goHere(int position) {
        launchNavigator(list.get(position).getLatitude(), list.get(position).getLongitude());
    }

    @Override
    public void order(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", list.get(position).getName());
        bundle.putString("address", list.get(position).getAddress());
        // Park type 1 is sent as indoor, and any other value as outdoor.
        bundle.putString("parktype", list.get(position).getParkType() == 1 ? "室内" : "室外");
        bundle.putInt("parkId", list.get(position).getParkId());
        bundle.putBoolean("cooperation", list.get(position).isCooperation());//是否是合作
        Intent intent = OrderCarportActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }

    @ItemClick(R.id.lv_parking_lot)
    void lvClick(int position) {
        // 列表首项为下拉刷新头部，位置需减一
        Bundle bundle = new Bundle();
        // For example, click position 1 reads list index 0.
        bundle.putInt("parkId", list.get(position - 1).getParkId());
        bundle.putBoolean("cooperation", list.get(position - 1).isCooperation());//是否是合作
        Intent intent = OrderParkingLotDetailActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }
}
