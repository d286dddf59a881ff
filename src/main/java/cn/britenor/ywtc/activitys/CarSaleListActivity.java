/*
 * Shows two paged lists of parking-space listings, the sale list and the buy list, switched by two
 * tabs that share one search box. Each tab keeps its own page counter, query text, backing list
 * and adapter, with the adapter created on the first successful load. getSaleList and getBuyList
 * post the token, the page number and an optional query, then append the returned items and
 * advance the page. They also enable load-more while the server reports further pages.
 * Pull-to-refresh and search both reset the page to 1 and clear the list before fetching, and
 * tapping a row opens a detail screen with the row's id as an extra.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.CarBuyAdapter;
import cn.britenor.ywtc.adapter.CarSaleAdapter;
import cn.britenor.ywtc.entities.ParkBuy;
import cn.britenor.ywtc.entities.ParkSale;
import cn.britenor.ywtc.result.ParkBuyResult;
import cn.britenor.ywtc.result.ParkSaleResult;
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

@EActivity(R.layout.car_sale_list)
public class CarSaleListActivity extends BaseActivity {
    @ViewById
    LinearLayout ll_sale, ll_buy;
    @ViewById
    ImageButton ib_back, ib_search;
    @ViewById
    XListView lv_sale, lv_buy;
    @ViewById
    EditText et_search;
    /**
     * Backing list for the sale adapter; it is assigned once in initList and afterwards only
     * cleared or appended to, so the adapter keeps seeing the same instance.
     */
    private List<ParkSale> listSale = null;
    private CarSaleAdapter adapterSale = null;
    private List<ParkBuy> listBuy = null;
    private CarBuyAdapter adapterBuy = null;
    /**
     * Next page to request for each tab: starts at 1, is set back to 1 on refresh or search, and
     * goes up by one after each successful response.
     */
    private int pageSale = 1, pageBuy = 1;
    /**
     * Query text per tab, kept in step with the search box by the watcher in init; an empty value
     * leaves the filter parameter out of the request.
     */
    private String saleV = "";
    private String buyV = "";

    @AfterViews
    void init() {
        // The lists are set up and their first pages requested before the watcher is attached.
        initList();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is stored only under the active tab. When chooseTab calls setText it also
                // passes through here after type has changed, so it writes that tab's saved query
                // back to itself.
                if (type == 1) {
                    saleV = et_search.getText().toString();
                } else {
                    buyV = et_search.getText().toString();
                }
            }
        });
    }

    @Click({R.id.ib_back, R.id.ib_search, R.id.ll_sale, R.id.ll_buy})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_sale:
                // type must be set before chooseTab, which reads it to pick the highlighted tab
                // and the query to restore.
                type = 1;
                chooseTab();
                break;
            case R.id.ll_buy:
                type = 2;
                chooseTab();
                break;
            case R.id.ib_search:
                if (type == 1) {
                    saleV = et_search.getText().toString();
                    // An empty query only shows a prompt and leaves the list as it is. Clearing a
                    // filter instead works by deleting the text and pulling to refresh, because
                    // the watcher has already emptied saleV.
                    if (TextUtils.isEmpty(saleV)) {
                        showMessage("请输入搜索条件");
                    } else {
                        // Restarting at page 1 on an emptied list makes the filtered results
                        // replace the earlier rows instead of being appended to them.
                        pageSale = 1;
                        listSale.clear();
                        if (adapterSale != null) {
                            adapterSale.notifyDataSetChanged();
                        }
                        getSaleList();
                    }
                } else {
                    buyV = et_search.getText().toString();
                    if (TextUtils.isEmpty(buyV)) {
                        showMessage("请输入搜索条件");
                    } else {
                        pageBuy = 1;
                        listBuy.clear();
                        if (adapterBuy != null) {
                            adapterBuy.notifyDataSetChanged();
                        }
                        getBuyList();
                    }
                }
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Active tab: 1 selects the sale list and 2 the buy list; the watcher, search and chooseTab
     * all read it.
     */
    private int type = 1;

    /**
     * Resets both tabs to plain black with the indicator image hidden, then highlights the one
     * matching type. Each tab layout must hold a TextView at child 0 and an ImageView at child 1,
     * or the casts fail.
     */
    private void chooseTab() {
        ((TextView) ll_sale.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
        ((ImageView) ll_sale.getChildAt(1)).setVisibility(View.INVISIBLE);
        ((TextView) ll_buy.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
        ((ImageView) ll_buy.getChildAt(1)).setVisibility(View.INVISIBLE);
        // Both lists are hidden first, so a type other than 1 or 2 leaves neither visible.
        lv_sale.setVisibility(View.GONE);
        lv_buy.setVisibility(View.GONE);
        switch (type) {
            case 1:
                ((TextView) ll_sale.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_text));
                ((ImageView) ll_sale.getChildAt(1)).setVisibility(View.VISIBLE);
                lv_sale.setVisibility(View.VISIBLE);
                et_search.setText(saleV);
                break;
            case 2:
                ((TextView) ll_buy.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_text));
                ((ImageView) ll_buy.getChildAt(1)).setVisibility(View.VISIBLE);
                lv_buy.setVisibility(View.VISIBLE);
                et_search.setText(buyV);
                break;
        }
    }

    private void initList() {
        // 出售
        listSale = new ArrayList<>();
        lv_sale.setPullRefreshEnable(true);
        // Load-more stays off until a response reports more pages than the one just received.
        lv_sale.setPullLoadEnable(false);
        lv_sale.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageSale = 1;
                listSale.clear();
                if (adapterSale != null) {
                    adapterSale.notifyDataSetChanged();
                }
                getSaleList();
            }

            @Override
            public void onLoadMore() {
                // Requests pageSale as it stands, which the last successful response has already
                // moved to the next page.
                getSaleList();
            }
        });
        // Both tabs request their first page at startup, not only the one on screen.
        getSaleList();
        // 求购
        listBuy = new ArrayList<>();
        lv_buy.setPullRefreshEnable(true);
        lv_buy.setPullLoadEnable(false);
        lv_buy.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageBuy = 1;
                listBuy.clear();
                if (adapterBuy != null) {
                    adapterBuy.notifyDataSetChanged();
                }
                getBuyList();
            }

            @Override
            public void onLoadMore() {
                getBuyList();
            }
        });
        getBuyList();
    }

    @ItemClick(R.id.lv_sale)
    void saleItemClick(int position) {
        Intent intent = CarSaleListItemActivity_.intent(this).get();
        // The clicked position runs one ahead of the list index, so position 1 reads
        // listSale.get(0).
        ParkSale item = listSale.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("parkSpaceSellId", item.getParkSpaceSellId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @ItemClick(R.id.lv_buy)
    void buyDetailClick(int position) {
        Intent intent = CarBuyListDetailActivity_.intent(this).get();
        ParkBuy item = listBuy.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("parkSpaceAskId", item.getParkSpaceAskId());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Fetches page pageSale of the sale list, filtered by parkAddress when saleV is not empty.
     */
    private void getSaleList() {
        String url = Urls.SERVER + "/api/parkSpaceSell/list";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // The token comes from preferences under userinfo_token, and an empty string is sent if
        // none is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("page", pageSale);
        if (!TextUtils.isEmpty(saleV)) {
            params.put("parkAddress", saleV);
        }
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Tools.print(result);
                // The refresh timestamp is updated only when the first page was requested, not on
                // load-more.
                if (pageSale == 1) {
                    lv_sale.setRefreshTime(Tools.getRefresh());
                }
                // A parse failure is caught and printed, leaving the list and the page counter
                // unchanged.
                try {
                    ParkSaleResult parkSaleResult = Tools.getGson().fromJson(result, ParkSaleResult.class);
                    if (parkSaleResult.getCode() == Code.CODE_SUCCESS) {
                        // The page advances on any success code, even when data is null; for
                        // example, after page 1 loads, pageSale becomes 2 for the next load-more.
                        pageSale++;
                        if (parkSaleResult.getData() != null) {
                            listSale.addAll(parkSaleResult.getData());
                            // With curPage 1 and totalPage 3, load-more is switched on; once
                            // curPage reaches 3 it is switched off. When data is null this flag is
                            // left as it was.
                            if (parkSaleResult.getCurPage() < parkSaleResult.getTotalPage()) {
                                lv_sale.setPullLoadEnable(true);
                            } else {
                                lv_sale.setPullLoadEnable(false);
                            }
                        }
                        // The first success creates the adapter over listSale; later successes
                        // only notify it, because addAll has already changed the shared list.
                        if (adapterSale == null) {
                            adapterSale = new CarSaleAdapter(CarSaleListActivity.this, R.layout.car_sale_list_item, listSale);
                            lv_sale.setAdapter(adapterSale);
                        } else {
                            adapterSale.notifyDataSetChanged();
                        }
                    } else if (parkSaleResult.getCode() == Code.CODE_TOKEN) {
                        // The token status code is handed to BaseActivity's showExit, and any
                        // other code shows the server's message.
                        showExit();
                    } else {
                        showMessage(parkSaleResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the pull-down indicator always stops.
                lv_sale.stopRefresh();
            }
        });
    }

    /**
     * Works the same way as getSaleList for the buy list, but the query goes out as parkName and
     * the state used is pageBuy, listBuy and adapterBuy.
     */
    private void getBuyList() {
        String url = Urls.SERVER + "/api/parkSpaceAsk/list";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("page", pageBuy);
        if (!TextUtils.isEmpty(buyV)) {
            params.put("parkName", buyV);
        }
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Tools.print(result);
                if (pageBuy == 1) {
                    lv_buy.setRefreshTime(Tools.getRefresh());
                }
                try {
                    ParkBuyResult parkBuyResult = Tools.getGson().fromJson(result, ParkBuyResult.class);
                    if (parkBuyResult.getCode() == Code.CODE_SUCCESS) {
                        pageBuy++;
                        if (parkBuyResult.getData() != null) {
                            listBuy.addAll(parkBuyResult.getData());
                            // Same rule as the sale list: load-more stays enabled only while
                            // curPage is below totalPage.
                            if (parkBuyResult.getCurPage() < parkBuyResult.getTotalPage()) {
                                lv_buy.setPullLoadEnable(true);
                            } else {
                                lv_buy.setPullLoadEnable(false);
                            }
                        }
                        if (adapterBuy == null) {
                            adapterBuy = new CarBuyAdapter(CarSaleListActivity.this, R.layout.car_buy_list_item, listBuy);
                            lv_buy.setAdapter(adapterBuy);
                        } else {
                            adapterBuy.notifyDataSetChanged();
                        }
                    } else if (parkBuyResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(parkBuyResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                lv_buy.stopRefresh();
            }
        });
    }
}
