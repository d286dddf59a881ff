/*
 * Shows the user's paged list of parking-space sell and buy entries in a pull-to-refresh
 * XListView, reloading from page 1 each time the screen resumes. init only sets up the list and
 * its listeners, and onResume makes the first fetch and every later one on return. Coming back
 * from the add or detail screens therefore shows fresh data. getParking appends each successful
 * page to the shared list, advances page and turns load-more on or off. A tapped row opens the
 * sell or the buy detail screen, depending on its type.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.MyBusinessAdapter;
import cn.britenor.ywtc.entity.Business;
import cn.britenor.ywtc.result.BusinessResult;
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

@EActivity(R.layout.mybusiness_main)
public class MyBusinessActivity extends BaseActivity {

    @ViewById
    XListView lv_myBusiness;
    /**
     * Created on the first successful response over list and afterwards only notified.
     */
    private MyBusinessAdapter adapter = null;
    private List<Business> list = null;

    /**
     * Next page to request. Resume and refresh reset it to 1, and only a success advances it.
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
                // Opens the add screen. onResume reloads the list when the user returns.
                MyBusinessDetailActivity_.intent(this).start();
                break;
        }
    }

    @AfterViews
    void init() {
        initPullLoad();
    }

    /**
     * Sets up the list without fetching anything. The first request is made in onResume.
     */
    private void initPullLoad() {
        list = new ArrayList<>();
        lv_myBusiness.setPullLoadEnable(false);
        lv_myBusiness.setPullRefreshEnable(true);

        lv_myBusiness.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clears the list and notifies the adapter before the request, so stale rows
                // vanish before page 1 arrives.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts over: page 1 and an emptied list, with the adapter notified so the
        // old rows disappear before the new page arrives.
        page = 1;
        // list is created here if initPullLoad has not made it yet.
        if (list == null) {
            list = new ArrayList<>();
        }else {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        getParking();
    }

    private void getParking() {
        String url = Urls.SERVER + "/api/parkSpaceSell/getMySellAskList";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        // The token comes from preferences, and an empty string is sent when none is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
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
                // page is checked before the increment below, so this matches a page-1 response.
                if (page == 1) {
                    lv_myBusiness.setRefreshTime(Tools.getRefresh());
                }
                try {
                    // A parse error, or a null result from an empty body, is only printed by the
                    // catch below, and the user sees no message.
                    BusinessResult result = Tools.getGson().fromJson(json, BusinessResult.class);
                    if (result.getCode() == Code.CODE_SUCCESS) {
                        page++;
                        if (result.getData() != null) {
                            list.addAll(result.getData());
                            // With pagesize 10, a 10-row page enables load-more and a 9-row page
                            // disables it. A null data field leaves the list and the load-more
                            // state as they were, while page still advances.
                            if (result.getData().size() >= pagesize) {
                                lv_myBusiness.setPullLoadEnable(true);
                            } else {
                                lv_myBusiness.setPullLoadEnable(false);
                            }
                        }
                        // The adapter wraps list itself, so later pages only need a notify.
                        if (adapter == null) {
                            adapter = new MyBusinessAdapter(MyBusinessActivity.this, R.layout.my_business_list_item, list);
                            lv_myBusiness.setAdapter(adapter);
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
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, hiding the progress and stopping both pull
                // indicators so the list can be pulled again.
                super.onFinish();
                dismissProgress();

                lv_myBusiness.stopRefresh();
                lv_myBusiness.stopLoadMore();
            }
        });
    }

    @ItemClick(R.id.lv_myBusiness)
    void itemClick(int i) {
        // Position i maps to list entry i-1, so position 1 is the first business.
        Business business = list.get(i - 1);
        Intent intent;
        Bundle bundle;
        // Type 2 opens the sell detail with the id under parkSpaceSellId. Any other type opens the
        // buy detail with the same id under parkSpaceAskId.
        if (business.getType() == 2) {
            //卖车位
            intent = CarSaleListItemActivity_.intent(this).get();
            bundle = new Bundle();
            bundle.putInt("parkSpaceSellId", business.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //买车位
            intent = CarBuyListDetailActivity_.intent(this).get();
            bundle = new Bundle();
            bundle.putInt("parkSpaceAskId", business.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }
}
