/*
 * Wallet screen. It shows the user's profile and balance, a paged pull-to-refresh list of purse
 * records, and buttons for recharging and for the bt_suitcase screen. A tapped record opens its
 * detail. onResume repaints the header from stored preferences each time the screen becomes
 * visible. getBalance fetches the balance from the server, saves it back to preferences and shows
 * it. When either button's screen returns REQUEST_CODE, the balance is refetched and the record
 * list is reloaded from page 1. getParking pages the records the same way: page advances after
 * each successful reply, and load-more stays on only while a reply fills a whole page.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.MyPurseAdapter;
import cn.britenor.ywtc.entities.MyPurse;
import cn.britenor.ywtc.result.BalanceResult;
import cn.britenor.ywtc.result.MyPurseResult;
import cn.britenor.ywtc.util.ImageUtils;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.XListView;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 我的钱包
 */
@EActivity(R.layout.my_purse)
public class MyPurseActivity extends BaseActivity {

    @ViewById
    TextView tv_money, tv_name, tv_name_id;
    @ViewById
    ImageButton ib_back;
    @ViewById
    ImageView iv_head;
    @ViewById
    XListView lv_MyPurse;
    /**
     * Used both as the request code for the recharge and bt_suitcase screens and as the result
     * code they must return before anything is reloaded.
     */
    public static final int REQUEST_CODE = 6;
    /**
     * Holds the last balance received from the server. onResume also falls back to it, starting at
     * 0 and shown as "0.00", when the stored balance string cannot be parsed.
     */
    private float balance;
    private MyPurseAdapter myPurseAdapter = null;
    private List<MyPurse> list = null;

    private int page = 1;
    private int pagesize = 10;

    @AfterViews
    void init() {
        initPullLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is loaded only when a head-picture value is stored. Otherwise the image view
        // keeps whatever it already shows.
        if (!TextUtils.isEmpty(getPre().getString("userinfo_headPic", ""))) {

            ImageUtils.setImageRound(getPre().getString("userinfo_headPic", ""),
                    iv_head);
        }
        tv_name.setText(getPre().getString("userinfo_nickname", ""));
        // The uid is stored as an int and shows 0 when absent.
        tv_name_id.setText(getPre().getInt("userinfo_uid", 0) + "");

        // The stored string is parsed and reformatted to two decimals, so "12.5" is shown as
        // "12.50". An empty or non-numeric value makes parse throw ParseException, and the catch
        // shows the balance field instead.
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            tv_money.setText(df.format(df.parse(getPre().getString("userinfo_balance", ""))));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_money.setText(df.format(balance));
        }
    }

    @Click({R.id.ib_back, R.id.bt_enough, R.id.bt_suitcase})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back: // 返回
                finish();
                break;
            case R.id.bt_enough: // 充值
                // Both buttons start their screens with the same request code, so a REQUEST_CODE
                // result from either triggers the same reload.
                RechargeActivity_.intent(this).startForResult(REQUEST_CODE);
                break;
            case R.id.bt_suitcase:
                SuitcaseActivity_.intent(this).startForResult(REQUEST_CODE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The balance request and the first-page record request are both sent at once, without
        // waiting for each other.
        if (resultCode == REQUEST_CODE && requestCode == REQUEST_CODE) {
            getBalance();

            page = 1;
            list.clear();
            if (myPurseAdapter != null) {
                myPurseAdapter.notifyDataSetChanged();
            }
            getParking();
        }
    }

    /**
     * 查询余额
     */
    public void getBalance() {

        // No progress dialog is shown for this request.
        String url = Urls.SERVER + "/api/purse/getBalance";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                Tools.print(result);
                try {
                    BalanceResult balanceResult = Tools.getGson().fromJson(result, BalanceResult.class);
                    if (balanceResult.getCode() == Code.CODE_SUCCESS) {
                        // If data is null, getBalance throws and the exception is caught below,
                        // leaving the old balance on screen.
                        balance = balanceResult.getData().getBalance();
                        // The balance is saved as a string, for example 12.5f becomes "12.5",
                        // which onResume later parses and shows as "12.50".
                        BaseActivity.put("userinfo_balance", balance + "");
                        tv_money.setText(new DecimalFormat("0.00").format(balance));
                    } else if (balanceResult.getCode() != Code.CODE_TOKEN) {
                        showMessage(balanceResult.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes,
                                  Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    /**
     * 刷新加载控件
     */
    private void initPullLoad() {
        list = new ArrayList<MyPurse>();
        // Load-more stays off until a reply shows a full page.
        lv_MyPurse.setPullLoadEnable(false);
        lv_MyPurse.setPullRefreshEnable(true);
        lv_MyPurse.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // page is reset and the list cleared before fetching so the first page replaces
                // the old records, and the adapter is notified so cleared rows disappear at once.
                page = 1;
                list.clear();
                if (myPurseAdapter != null) {
                    myPurseAdapter.notifyDataSetChanged();
                }
                getParking();
            }

            @Override
            public void onLoadMore() {
                // Requests the current page without a reset, so the records are appended.
                getParking();
            }
        });
        getParking();
    }

    /**
     * 获取钱包记录
     */
    private void getParking() {
        String url = Urls.SERVER + "/api/purse/getPurseRecordList";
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
                // page is still 1 here for a reply to the first page, because it is only
                // incremented further down.
                if (page == 1) {
                    lv_MyPurse.setRefreshTime(Tools.getRefresh());
                }
                try {
                    MyPurseResult myPurseResult = Tools.getGson().fromJson(result, MyPurseResult.class);
                    if (myPurseResult.getCode() == Code.CODE_SUCCESS) {
                        // page advances on every success reply, even when data is null.
                        page++;
                        if (myPurseResult.getData() != null) {
                            list.addAll(myPurseResult.getData());
                            // With pagesize 10, ten records enable load-more and fewer disable it.
                            if (myPurseResult.getData().size() >= pagesize) {
                                lv_MyPurse.setPullLoadEnable(true);
                            } else {
                                lv_MyPurse.setPullLoadEnable(false);
                            }
                        }
                        // The adapter is built once around the same list instance, and later
                        // replies just notify it.
                        if (myPurseAdapter == null) {
                            myPurseAdapter = new MyPurseAdapter(
                                    MyPurseActivity.this,
                                    R.layout.my_purse_list_item, list);
                            lv_MyPurse.setAdapter(myPurseAdapter);
                        } else {
                            myPurseAdapter.notifyDataSetChanged();
                        }
                    } else if (myPurseResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(myPurseResult.getMsg());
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
                // Both indicators are stopped after every request, success or failure.
                lv_MyPurse.stopRefresh();
                lv_MyPurse.stopLoadMore();
            }
        });
    }

    @ItemClick(R.id.lv_MyPurse)
    void lvClick(int position) {
        Bundle bundle = new Bundle();
        // The list index is the tapped position minus one, so position 1 opens record 0. Only the
        // record id is passed on.
        bundle.putInt("purseRecordId", list.get(position - 1).getPurseRecordId());
        // The generated builder's get() returns a plain Intent, so the extras can be attached
        // before starting it without expecting a result.
        Intent intent = IncomeDetailActivity_.intent(this).get().putExtras(bundle);
        startActivity(intent);
    }
}
