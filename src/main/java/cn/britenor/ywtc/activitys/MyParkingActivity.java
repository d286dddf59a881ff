/*
 * Shows the user's rental parking spaces as a paged pull-to-refresh list and opens a detail screen
 * when a row is tapped. The list field is the single backing store: it is created once in
 * initPullLoad, handed to the adapter, appended to by getParking, and cleared by a pull-to-refresh
 * or by a REFRESH result from the detail screen. page holds the next page to request. It is reset
 * to 1 before a reload and incremented after each successful reply. Load-more stays enabled only
 * while the last reply filled a whole page. The add button sends logged-out users to login and
 * everyone else to the release screen.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.MyparkingAdapter;
import cn.britenor.ywtc.entities.Parking;
import cn.britenor.ywtc.result.ParkingResult;
import cn.britenor.ywtc.util.Global;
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

@EActivity(R.layout.myparking_main)
public class MyParkingActivity extends BaseActivity {

    /**
     * Used both as the request code when opening the detail screen and as the result code that
     * screen must return. The list reloads only when both match.
     */
    public final static int REFRESH = 1;
    @ViewById
    XListView lv_myParking;
    @ViewById
    ImageButton ib_back;
    @ViewById
    Button bt_addParking;

    private MyparkingAdapter myparkingAdapter = null;
    private List<Parking> list = null;
    /**
     * page is the 1-based next page to fetch. pagesize is sent to the server and also decides
     * whether another page may exist.
     */
    private int page = 1;
    private int pagesize = 10;

    @Click({R.id.ib_back, R.id.bt_addParking})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back://返回
                finish();
                break;
            case R.id.bt_addParking://添加新车位
                if (!Global.getIsLogin()) {
                    showMessage("请先登录");
                    LoginActivity_.intent(this).start();
                } else {
                    ReleaseSpaceActivity_.intent(MyParkingActivity.this)
                            .start();
                }
                break;
        }
    }

    @AfterViews
    void init() {
        initPullLoad();
    }

    /**
     * 刷新加载控件
     */
    private void initPullLoad() {
        list = new ArrayList<Parking>();
        // Load-more starts disabled. The first reply turns it on only if that reply held a full
        // page.
        lv_myParking.setPullLoadEnable(false);
        lv_myParking.setPullRefreshEnable(true);
        lv_myParking.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Resetting page and clearing the list before fetching makes the first page
                // replace the old rows instead of being appended to them. The adapter is notified
                // right away so the view drops the cleared rows.
                page = 1;
                list.clear();
                if (myparkingAdapter != null) {
                    myparkingAdapter.notifyDataSetChanged();
                }
                getParking();
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches the current value of page without a reset, so its rows are
                // appended after the existing ones.
                getParking();
            }
        });
        getParking();
    }

    /**
     * 获取停车场
     */
    private void getParking() {
        String url = Urls.SERVER + "/api/parkSpaceRent/list";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("token", getPre().getString("userinfo_token", ""));
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Tools.print(result);
                // page is incremented only later in this method, so it still equals 1 here for a
                // reply to the first page. The refresh time is therefore stamped only on a reload.
                if (page == 1) {
                    lv_myParking.setRefreshTime(Tools.getRefresh());
                }
                try {
                    ParkingResult prkingResult = Tools.getGson().fromJson(result, ParkingResult.class);
                    if (prkingResult.getCode() == Code.CODE_SUCCESS) {
                        // page advances on any success reply, even one whose data is null.
                        page++;
                        if (prkingResult.getData() != null) {
                            list.addAll(prkingResult.getData());
                            // With pagesize 10, a reply of 10 rows enables load-more and a reply
                            // of 7 rows disables it. A null data field leaves the setting
                            // unchanged.
                            if (prkingResult.getData().size() >= pagesize) {
                                lv_myParking.setPullLoadEnable(true);
                            } else {
                                lv_myParking.setPullLoadEnable(false);
                            }
                        }
                        // The adapter is created on the first successful reply and wraps the same
                        // list object. Later replies only need notifyDataSetChanged, because they
                        // mutate that list in place.
                        if (myparkingAdapter == null) {
                            myparkingAdapter = new MyparkingAdapter(
                                    MyParkingActivity.this,
                                    R.layout.myparking_list_item, list);
                            lv_myParking.setAdapter(myparkingAdapter);
                        } else {
                            myparkingAdapter.notifyDataSetChanged();
                        }
                    } else if (prkingResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(prkingResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes,
                                  Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Both the refresh and load-more indicators are stopped after every request,
                // whichever gesture started it, including after failures.
                lv_myParking.stopRefresh();
                lv_myParking.stopLoadMore();
            }
        });
    }

    /**
     * 执行点击item
     *
     * @param position
     */
    @ItemClick(R.id.lv_myParking)
    void itemClick(int position) {

        // The tapped position is one higher than the list index, so position 1 reads list item 0.
        // The detail screen receives the rental id and check status and is opened for a result, so
        // it can trigger a reload.
        Intent intent = new Intent(MyParkingActivity.this,
                OnLineShareParkingActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parkSpaceRentId", list.get(position - 1)
                .getParkSpaceRentId());
        bundle.putInt("checkStatus", list.get(position - 1).getCheckStatus());
        intent.putExtras(bundle);
        startActivityForResult(intent, REFRESH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching result repeats the pull-to-refresh steps: back to page 1, clear the list,
        // notify the adapter, then fetch.
        if (requestCode == REFRESH && resultCode == REFRESH) {
            page = 1;
            list.clear();
            if (myparkingAdapter != null) {
                myparkingAdapter.notifyDataSetChanged();
            }
            getParking();
        }
    }
}
