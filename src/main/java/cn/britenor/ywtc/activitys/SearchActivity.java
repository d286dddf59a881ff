/*
 * Lets the user search parking locations by keyword and hands the chosen location's coordinates
 * back to the caller. A tap on the search button clears old results and validates the keyword. It
 * then posts the keyword with the stored token and last known position. The response fills the
 * shared list that backs the list adapter. Picking a row returns latitude and longitude with
 * result code 1 and closes the screen, and a search that ends with an empty list also closes it.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.SearchLVAdapter;
import cn.britenor.ywtc.entity.Search;
import cn.britenor.ywtc.result.SearchResult;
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

@EActivity(R.layout.search)
public class SearchActivity extends BaseActivity {

    @ViewById
    EditText et_search;

    @ViewById
    ImageButton ib_back;

    @ViewById
    ImageButton ib_search;

    @ViewById
    ListView lv_search;

    @Extra
    boolean isReleaase;

    /**
     * Results shown in lv_search; the adapter is built on this same object, so clearing or filling
     * it and then calling notifyDataSetChanged updates the screen.
     */
    private List<Search> list = null;
    private SearchLVAdapter adapter = null;
    /**
     * Trimmed keyword stored by check(); postSearch reads the EditText again rather than this
     * field.
     */
    private String search = "";

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Copied into a final local so the delayed Runnable can read it; the 500 ms delay lets the
        // window settle before the keyboard is toggled on focus gain or hidden on focus loss.
        final boolean isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                }
            }
        }, 500);
    }

    @AfterViews
    void init() {
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        // Created once views are bound, so click() and the response handler work on a non-null
        // list.
        list = new ArrayList<Search>();
    }

    @Click({R.id.ib_search, R.id.ib_back})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.ib_search:
                // Old results are cleared before validation, so they disappear even when the
                // keyword turns out empty.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (check()) {
                    postSearch();
                }
                break;

            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void postSearch() {
        String urlStr = Urls.SERVER + "/api/park/search";
        Tools.print(urlStr);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // Token and coordinates come from shared preferences, sent as empty strings when absent;
        // the longitude is read from the key loc_lontitude.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("keyword", et_search.getText().toString().trim());
        params.put("longitude", getPre().getString("loc_lontitude", ""));
        params.put("latitude", getPre().getString("loc_latitude", ""));
        Tools.print(params);
        HttpUtil.post(urlStr, params, new AsyncHttpResponseHandler() {

            public void onStart() {
                super.onStart();
                showProgress("正在获取数据");
            }

            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                Tools.print(content);
                try {
                    // A parse failure or a null result lands in the catch and is only printed; the
                    // list then stays empty and onFinish closes the screen.
                    SearchResult result = Tools.getGson().fromJson(content, SearchResult.class);
                    switch (result.getCode()) {
                        case Code.CODE_SUCCESS:
                            //获取停车场的数据到list
                            if (result.getData() != null) {
                                list.addAll(result.getData());
                            }
                            // The first success creates the adapter on the list; later ones only
                            // notify it, since it already holds that list.
                            if (adapter == null) {
                                adapter = new SearchLVAdapter(SearchActivity.this, R.layout.search_list_item, list);
                                lv_search.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            break;

                        case Code.CODE_TOKEN:
                            showExit();
                            break;

                        default:
                            showMessage(result.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                printError(throwable);
            }

            // Runs after success or failure alike, so a network error or token expiry with no
            // results also ends with the not-found message and finish().
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                hintKb();
                if (list.size() == 0) {
                    showMessage("没有找到搜索的地点");
                    finish();
                }
            }
        });
    }

    private boolean check() {
        // Whitespace-only input counts as empty because the text is trimmed first.
        search = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            showMessage("请输入关键字");
            return false;
        }
        return true;
    }

    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * position indexes list directly, which matches the rows because the adapter shows that same
     * list.
     */
    @ItemClick(R.id.lv_search)
    void LVclick(int position) {
        // both branches return the selected location's coordinates to the caller
        if (isReleaase) {
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", list.get(position).getLatitude());
            bundle.putDouble("lontitude", list.get(position).getLongitude());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // Result code 1 with extras latitude and lontitude; the caller must read these exact
            // keys.
            setResult(1, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", list.get(position).getLatitude());
            bundle.putDouble("lontitude", list.get(position).getLongitude());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(1, intent);
            finish();
        }
    }
}
