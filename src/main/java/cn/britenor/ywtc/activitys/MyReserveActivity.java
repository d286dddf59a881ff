/*
 * Shows the signed-in user's reservation orders in a pull-to-refresh list that is fetched page by
 * page from the order-list endpoint. Both onResume and the pull-to-refresh callback reset page to
 * 1, clear the shared list and call getParking, while load-more calls getParking with the page
 * already stored. Each successful response appends its items to list, advances page, and either
 * creates the adapter over that same list or notifies it. Tapping a row opens the order detail
 * screen with that order's number and coordinates.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.MyReserveAdapter;
import cn.britenor.ywtc.entities.Reserve;
import cn.britenor.ywtc.result.ReserveResult;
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

@EActivity(R.layout.my_reserve_list)
public class MyReserveActivity extends BaseActivity{
    @ViewById
    XListView lv_myReserve;
    /**
     * Created on the first successful response and wrapping list itself, so later appends only
     * need notifyDataSetChanged; it stays null until then, which is why the reset paths check it.
     */
    private MyReserveAdapter adapter = null;
    private List<Reserve> list = null;
    /**
     * Next page to request, starting at 1. Only a successful response advances it, so a failed
     * load-more asks for the same page again.
     */
    private int page =1;
    private int pagesize = 10;
    @Click({R.id.ib_back, R.id.bt_addParking})
    void click(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_addParking:
                showMessage("添加按钮");
                break;
        }
    }
    @AfterViews
    void init(){
        initPullLoad();
        list = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen returns to the foreground. Clearing
        // and notifying first keeps the adapter from showing stale rows while the new request is
        // running.
        page = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getParking();
    }

    private void initPullLoad(){
        list = new ArrayList<>();
        // Load-more stays off until a response comes back with a full page.
        lv_myReserve.setPullLoadEnable(false);
        lv_myReserve.setPullRefreshEnable(true);
        lv_myReserve.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page =1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getParking();
            }

            @Override
            public void onLoadMore() {
                // Asks for whatever page is stored, which the last successful response has already
                // advanced.
                getParking();
            }
        });
    }

    private void getParking(){
        String url = Urls.SERVER + "/api/order/getMyOrderList";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("page", page);
        params.put("pagesize", pagesize);
        // The token is read under userinfo_token with an empty default and is sent with every page
        // request.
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
                // Decodes the body with the platform default charset.
                String msg = new String(bytes);
                Tools.print(msg);
                // page has not been incremented yet at this point, so this branch runs only for
                // responses to a first-page request.
                if (page ==1){
                    lv_myReserve.setRefreshTime(Tools.getRefresh());
                }
                try {
                    ReserveResult result = Tools.getGson().fromJson(msg, ReserveResult.class);
                    if (result.getCode() == Code.CODE_SUCCESS) {
                        page++;

                        if(result.getData()!=null) {
                            list.addAll(result.getData());
                            // A full page means more may follow. With pagesize 10, a response of
                            // 10 items turns load-more on and page becomes 2; a response of 7
                            // turns it off.
                            if (result.getData().size() >= pagesize) {
                                lv_myReserve.setPullLoadEnable(true);
                            } else {
                                lv_myReserve.setPullLoadEnable(false);
                            }
                        }
                        if (adapter == null) {
                            adapter = new MyReserveAdapter(MyReserveActivity.this, R.layout.my_reserve_list_item, list);
                            lv_myReserve.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }else if(result.getCode() == Code.CODE_TOKEN){
                        showExit();
                    }
                    else {
                        showMessage(result.getMsg());
                    }
                }catch (Exception e){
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
                lv_myReserve.stopRefresh();
                lv_myReserve.stopLoadMore();
            }
        });

    }
    @ItemClick(R.id.lv_myReserve)
    void itemClick(int position){

        // position minus one is used as the list index, so position 1 maps to list.get(0). The
        // code expects the list view to count one row ahead of the data.
        Reserve reserve = list.get(position-1);
        Bundle bundle = new Bundle();
        bundle.putString("orderNum",reserve.getOrderid());
        bundle.putDouble("latitude",reserve.getLatitude());
        bundle.putDouble("longitude",reserve.getLongitude());
        Intent intent = OrderDetailActivity_.intent(this).get().putExtras(bundle);

        startActivity(intent);
    }

}
