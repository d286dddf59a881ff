/*
 * Shows a paged list of function introductions fetched from the server in an XListView with
 * pull-to-refresh and load-more. initPullLoad() creates the backing list, wires the listener and
 * fetches page 1. Each successful getFuction() call appends its items, advances page and uses the
 * page size to decide whether load-more stays enabled. Refresh resets page to 1 and empties the
 * list before fetching again. The adapter is built once on the first success and shares the same
 * list object.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.FunctionLVAdapter;
import cn.britenor.ywtc.entities.Function;
import cn.britenor.ywtc.result.FunctionResult;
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

@EActivity(R.layout.function_intro)
public class FunctionActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;
    @ViewById
    XListView lv_function;

    /**
     * Created on the first successful response and bound to list; later pages only notify it, so
     * list must never be replaced by a new object.
     */
    private FunctionLVAdapter adapter = null;
    private List<Function> list = null;
    /**
     * Next page to request, starting at 1; it advances only after a CODE_SUCCESS reply.
     */
    private int page = 1;
    private int pagesize = 10;

    @AfterViews
    void init() {
        initPullLoad();
    }

    @Click({R.id.ib_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initPullLoad() {
        list = new ArrayList<Function>();
        lv_function.setPullRefreshEnable(true);
        // Load-more starts off and is turned on only after a full page arrives.
        lv_function.setPullLoadEnable(false);
        lv_function.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing and notifying before the request empties the visible list at once, so
                // old rows do not stay on screen while page 1 reloads.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getFuction();
            }

            @Override
            public void onLoadMore() {
                getFuction();
            }
        });
        getFuction();
    }

    private void getFuction() {
        final String url = Urls.SERVER + "/api/introduce/list";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Tools.print(result);
                // page still holds the requested page here, so the refresh time is updated only
                // for a first-page load.
                if (page == 1) {
                    lv_function.setRefreshTime(Tools.getRefresh());
                }
                try {
                    FunctionResult functionResult = Tools.getGson().fromJson(result, FunctionResult.class);
                    if (functionResult.getCode() == Code.CODE_SUCCESS) {
                        page++;
                        if (functionResult.getData() != null) {
                            list.addAll(functionResult.getData());
                            // A page with at least pagesize items means more may follow. With
                            // pagesize 10, a first reply of 10 items moves page to 2 and enables
                            // load-more, and a second reply of 4 moves page to 3 and disables it.
                            if (functionResult.getData().size() >= pagesize) {
                                lv_function.setPullLoadEnable(true);
                            } else {
                                lv_function.setPullLoadEnable(false);
                            }
                        }
                        if (adapter == null) {
                            adapter = new FunctionLVAdapter(FunctionActivity.this, R.layout.function_intro_list_item, list);
                            lv_function.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (functionResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(functionResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("数据解析失败");
                }
            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Both indicators are stopped after every request, whatever its outcome, since
                // either gesture may have started it.
                lv_function.stopRefresh();
                lv_function.stopLoadMore();
            }
        });
    }

}
