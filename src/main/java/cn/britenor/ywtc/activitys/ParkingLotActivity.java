/*
 * Lists parking lots page by page in a pull-to-refresh list, sending the user's stored location
 * with each request. initPullLoad creates the list, wires refresh and load-more to getParkList,
 * and loads the first page. Each success appends rows to list, advances page, and allows load-more
 * only after a full page. That same list backs the adapter and is indexed by release and lvClick,
 * so rows stay in load order. The bottom buttons open other screens and finish this one.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.ParkingLotLVAdapter;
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

@EActivity(R.layout.parking_lot)
public class ParkingLotActivity extends BaseActivity implements ParkingLotLVAdapter.Option {
    @ViewById
    ImageButton ib_back, ib_map, ib_bottom_back, ib_bottom_order, ib_bottom_issue;
    @ViewById
    XListView lv_parking_lot;
    /**
     * page is the next page to request, starting at 1; pagesize is the row count asked for per
     * request.
     */
    private int page = 1, pagesize = 10, totalCount = 0;
    private ParkingLotLVAdapter adapter = null;
    /**
     * list collects every loaded page and is the adapter's backing list; carParkList holds only
     * the most recent page.
     */
    private List<CarPark> list = null;
    private List<CarPark> carParkList = null;

    @AfterViews
    void init() {
        initPullLoad();
    }

    @Click({R.id.ib_back, R.id.ib_map, R.id.ib_bottom_back, R.id.ib_bottom_order, R.id.ib_bottom_issue})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The map button also just finishes this screen.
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

    private void initPullLoad() {
        list = new ArrayList<CarPark>();
        lv_parking_lot.setPullRefreshEnable(true); // 设置可以刷新
        lv_parking_lot.setPullLoadEnable(false); // 设置不能加载,等请求回来后，如果返回满一页数据
        // 时，才可以加载
        lv_parking_lot.setXListViewListener(new XListView.IXListViewListener() {
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the rows, notifying the adapter so the
                // old rows disappear before the new request returns.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getParkList();
            }

            public void onLoadMore() {

                // page already points one past the last loaded page, so this fetches the next
                // page.
                getParkList();
            }
        });
        getParkList();
    }


    private void getParkList() {
        String url = Urls.SERVER + "/api/park/list";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("token", getPre().getString("userinfo_token", ""));
        // Location comes from preferences under loc_lontitude and loc_latitude, and is sent as
        // empty strings if never stored.
        requestParams.put("longitude", getPre().getString("loc_lontitude", ""));
        requestParams.put("latitude", getPre().getString("loc_latitude", ""));
        requestParams.put("page", page);
        requestParams.put("pagesize", pagesize);
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Tools.print(result);
                // The refresh time is stamped only when the first page returns.
                if (page == 1) {
                    lv_parking_lot.setRefreshTime(Tools.getRefresh());
                }
                try {
                    CarParkResult cpr = Tools.getGson().fromJson(result, CarParkResult.class);
                    if (cpr.getCode() == Code.CODE_SUCCESS) {
                        // page advances on every success code, even when data is null. E.g. page 1
                        // returns 10 rows, so page becomes 2 and load-more is enabled; page 2
                        // returns 4, so page becomes 3 and load-more is disabled.
                        page++;
                        if (cpr.getData() != null) {
                            carParkList = cpr.getData();
                            list.addAll(cpr.getData());
                            if (cpr.getData().size() >= pagesize) {
                                lv_parking_lot.setPullLoadEnable(true);
                            } else {
                                lv_parking_lot.setPullLoadEnable(false);
                            }
                        }
                        // The adapter is built on the first success, with list and this activity
                        // as its Option callback; later responses only notify it.
                        if (adapter == null) {
                            adapter = new ParkingLotLVAdapter(ParkingLotActivity.this,
                                    R.layout.parking_lot_list_item, list, ParkingLotActivity.this);
                            lv_parking_lot.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (cpr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(cpr.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any parse failure shows "数据解析失败" as well as printing the trace.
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
                // Both indicators are stopped here, so they end after success or failure alike.
                lv_parking_lot.stopRefresh();
                lv_parking_lot.stopLoadMore();
            }
        });
    }

    @Override
    public void release(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", list.get(position).getName());
        bundle.putString("address", list.get(position).getAddress());
        bundle.putString("parktype", list.get(position).getParkType() == 1 ? "室内" : "室外");
        bundle.putInt("parkId", list.get(position).getParkId());
        bundle.putBoolean("cooperation", list.get(position).isCooperation());
        Intent intent = ReleaseCarportActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }

    @ItemClick(R.id.lv_parking_lot)
    void lvClick(int position) {
        Bundle bundle = new Bundle();
        // The clicked position is reduced by one before indexing list, so position 1 maps to index
        // 0.
        bundle.putInt("parkId", list.get(position - 1).getParkId());
        bundle.putBoolean("cooperation", list.get(position - 1).isCooperation());
        Intent intent = ReleaseParkingLotDetailActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }
}
