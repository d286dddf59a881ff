/*
 * Shows a paged list of system messages in an XListView, fetching pages from the system message
 * list endpoint. The page field holds the next page to request. A pull-to-refresh resets it to 1
 * and clears the list, while a load-more requests the current value. Each successful reply appends
 * rows and advances page, and enables load-more only while the server reports more pages. The
 * adapter is built on the first success around the same list, so later changes only need
 * notifyDataSetChanged. Tapping a row opens the detail screen for a result, and a RESULTCODE reply
 * reloads the list from page 1.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.SystemMessageAdapter;
import cn.britenor.ywtc.entities.SystemMessage;
import cn.britenor.ywtc.result.SystemMessageResult;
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

@EActivity(R.layout.system_message)
public class SystemMessageActivity extends BaseActivity {
    @ViewById
    XListView lv_system_message;

    /**
     * Used both as the request code and as the expected result code. The detail screen always sets
     * it as its result.
     */
    public static final int RESULTCODE = 6;

    private SystemMessageAdapter adapter = null;
    private List<SystemMessage> list = null;

    /**
     * 1-based number of the next page to fetch. It advances only after a successful reply.
     */
    private int page = 1;


    @Click({R.id.ib_back})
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
     * 初始化下拉刷新
     */
    private void initPullLoad() {
        list = new ArrayList<>();
        // Load-more stays off until a reply shows that more pages exist.
        lv_system_message.setPullLoadEnable(false);
        lv_system_message.setPullRefreshEnable(true);
        lv_system_message.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // Cleared before the request so old rows are not mixed with the first page, and
                // the adapter is told at once so the list empties.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getSystemMessage();
            }

            @Override
            public void onLoadMore() {
                getSystemMessage();
            }
        });
        getSystemMessage();
    }

    private void getSystemMessage() {
        String url = Urls.SERVER + "/api/sysmsg/list";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("page", page);

        // The token comes from preferences, with an empty string when none is stored.
        requestParams.put("token", getPre().getString("userinfo_token", ""));
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("获取系统消息");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                Tools.print(json);
                // The "last refreshed" time is updated only for first-page loads, not for
                // load-more.
                if (page == 1) {
                    lv_system_message.setRefreshTime(Tools.getRefresh());
                }
                try {
                    SystemMessageResult systemMessageResult = Tools.getGson().fromJson(json, SystemMessageResult.class);
                    if (systemMessageResult.getCode() == Code.CODE_SUCCESS) {
                        // Advanced even when data is null. After a successful page 1, the next
                        // load-more requests page 2.
                        page++;
                        if (systemMessageResult.getData() != null) {
                            list.addAll(systemMessageResult.getData());
                            // 判断是否还有下一页
                            if (systemMessageResult.getCurPage() < systemMessageResult
                                    .getTotalPage()) {
                                lv_system_message.setPullLoadEnable(true);

                            } else {
                                lv_system_message.setPullLoadEnable(false);
                            }
                        }
                        if (adapter == null) {
                            // The adapter keeps this same list, so the clears and addAll calls
                            // elsewhere show up after notifyDataSetChanged.
                            adapter = new SystemMessageAdapter(
                                    SystemMessageActivity.this,
                                    R.layout.system_message_list_item, list);
                            lv_system_message.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (systemMessageResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(systemMessageResult.getMsg());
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
                super.onFinish();
                dismissProgress();
                // Both indicators are stopped, because either a refresh or a load-more may have
                // started this request.
                lv_system_message.stopRefresh();
                lv_system_message.stopLoadMore();
            }
        });
    }


    @ItemClick(R.id.lv_system_message)
    void itemClick(int position) {
        Intent intent = SystemMessageDetailActivity_.intent(this).get();
        Bundle bundle = new Bundle();
        // The list view's header takes position 0, so clicked position 1 maps to list index 0.
        bundle.putInt("sysMessageId", list.get(position-1).getSysMessageId());
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses a non-short-circuit & on two booleans, so both codes must match for a reload.
        boolean isRefresh = requestCode == RESULTCODE & resultCode == RESULTCODE;
        if (isRefresh)
        {
            // Reloads from the first page so that any change made while viewing the detail is
            // picked up.
            page = 1;
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getSystemMessage();
        }
    }
}
