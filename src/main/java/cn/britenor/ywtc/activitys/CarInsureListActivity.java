/*
 * Shows a paged, pull-to-refresh list of items fetched from the ad image list endpoint with ad
 * position 2. page holds the next page to request and is advanced only after a successful reply,
 * while pull-to-refresh resets it to 1 and clears the shared list first. Each reply is appended to
 * list, which the lazily created adapter displays, and load-more is switched on only when a full
 * page of pagesize items arrives.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.CarInsureAdapter;
import cn.britenor.ywtc.entity.CarInsure;
import cn.britenor.ywtc.result.CarInsureResult;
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
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 车险投保
 */

@EActivity(R.layout.car_insure_list)
public class CarInsureListActivity extends BaseActivity {

    /**
     * Custom list view providing both pull-to-refresh and load-more callbacks, wired up in
     * initPullLoad.
     */
    @ViewById
    XListView lv_carinsure;

    @Click(R.id.ib_back)
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

        }
    }

    @AfterViews
    void init() {
        initPullLoad();
    }

    /**
     * list is shared with the adapter, so addAll followed by notifyDataSetChanged is enough to
     * show new rows.
     */
    private CarInsureAdapter adapter = null;
    private List<CarInsure> list = null;
    private int page = 1, pagesize = 10;

    private void initPullLoad() {
        list = new ArrayList<CarInsure>();
        // Load-more stays off until a reply returns a full page.
        lv_carinsure.setPullLoadEnable(false);
        lv_carinsure.setPullRefreshEnable(true);
        lv_carinsure.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear even if the reload fails.
                page = 1;
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                getCarInsure();
            }

            @Override
            public void onLoadMore() {
                // Uses the page already advanced by the previous success, so no increment is
                // needed here.
                getCarInsure();
            }
        });
        getCarInsure();
    }

    private void getCarInsure() {
        String url = Urls.SERVER + "/api/adImage/list";
        Tools.print(url);

        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("adPosition", 2);
        Tools.print(params);

        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                // page is still its requested value here; the refresh time is stamped only for a
                // first-page load.
                if (page == 1) {
                    lv_carinsure.setRefreshTime(Tools.getRefresh());
                }
                try {
                    CarInsureResult result = Tools.getGson().fromJson(json, CarInsureResult.class);
                    if (result.getCode() == Code.CODE_SUCCESS) {
                        // Advanced only on a success code, so a failed or rejected load retries
                        // the same page; e.g. a successful page 1 sets page to 2 for the next
                        // load-more.
                        page++;
                        if (result.getData() != null) {
                            list.addAll(result.getData());
                            // With pagesize 10, a reply of 10 items enables load-more and 7
                            // disables it; a null data list leaves the setting unchanged.
                            if (result.getData().size() >= pagesize) {
                                lv_carinsure.setPullLoadEnable(true);
                            } else {
                                lv_carinsure.setPullLoadEnable(false);
                            }
                        }

                        if (adapter == null) {
                            adapter = new CarInsureAdapter(CarInsureListActivity.this,
                                    R.layout.car_insure_list, list);
                            lv_carinsure.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (result.getCode() == Code.CODE_TOKEN) {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Both indicators are stopped whichever gesture started the request.
                lv_carinsure.stopRefresh();
                lv_carinsure.stopLoadMore();
            }
        });

    }
}
