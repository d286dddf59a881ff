/*
 * Lists the user's vouchers page by page, requesting status "0", in a pull-to-refresh list that
 * shows tv_not_voucher when it is empty. The first load runs once from initPullLoad when the views
 * are ready. Pull-to-refresh resets page and clears the shared list before loading, and load-more
 * fetches the next stored page. Tapping an entry with status 0 returns its amount and serial code
 * to the calling screen through setResult and then closes this screen.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.VoucherLVAdapter;
import cn.britenor.ywtc.entities.Voucher;
import cn.britenor.ywtc.result.VoucherResult;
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

@EActivity(R.layout.my_voucher)
public class My_VoucherActivity extends BaseActivity{
    @ViewById
    XListView lv_voucher;
    @ViewById
    TextView tv_not_voucher;
    @ViewById
    Button btn_share;
    @ViewById
    ImageButton ib_back;
    /**
     * Built on the first successful response over the same list instance, so later pages only need
     * a notify call.
     */
    private VoucherLVAdapter adapter=null;
    private List<Voucher> list = null;
    /**
     * Page to ask for next. It goes up by one only after a successful response.
     */
    private int page =1;
    private int pagesize = 10;
    @Click({R.id.ib_back})
    void click(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
        }
    }
    @AfterViews
    void init(){
        initPullLoad();
    }
    private void initPullLoad(){
        // list must exist before any request runs, because the success handler and the refresh
        // callback both use it directly.
        list = new ArrayList<>();
        lv_voucher.setPullLoadEnable(false);
        lv_voucher.setPullRefreshEnable(true);
        lv_voucher.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page =1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getVoucherLV();
            }

            @Override
            public void onLoadMore() {
                getVoucherLV();
            }
        });
        // With an empty list, the view shows tv_not_voucher in place of the rows.
        lv_voucher.setEmptyView(tv_not_voucher);
        // Unlike a screen that reloads in onResume, this screen loads data only here and through
        // the pull gestures.
        getVoucherLV();
    }

    private void getVoucherLV(){
        String url = Urls.SERVER + "/api/coupon/getMyCouponSncodes";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("page",page);
        params.put("pagesize",pagesize);
        // The request always asks for status "0", so the list is expected to hold that status. The
        // tap handler still checks each item's status itself.
        params.put("status","0");
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {


            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载数据");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String msg = new String(bytes);
                Tools.print(msg);
                // The check comes before page++, so it matches only responses to a first-page
                // request and sets the refresh-time label.
                if (page ==1){
                    lv_voucher.setRefreshTime(Tools.getRefresh());
                }
                try {
                    VoucherResult result = Tools.getGson().fromJson(msg,VoucherResult.class);
                    if (result.getCode()==Code.CODE_SUCCESS){
                        page++;
                        if(result.getData()!=null){
                            list.addAll(result.getData());
                            // A result the size of pagesize or larger enables load-more. For
                            // example, 10 items with pagesize 10 turns it on, and 3 items turns it
                            // off.
                            if (result.getData().size()>=pagesize){
                                lv_voucher.setPullLoadEnable(true);
                            }else {
                                lv_voucher.setPullLoadEnable(false);
                            }
                        }

                        if (adapter ==null){
                            adapter = new VoucherLVAdapter(My_VoucherActivity.this,R.layout.voucher_list_item,list);
                            lv_voucher.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }else if(result.getCode() == Code.CODE_TOKEN){
                        // The token result code is routed to showExit, not to the general message
                        // branch below.
                        showExit();
                    }
                    else {
                        showMessage(result.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A body that cannot be parsed, or a null result from an empty body, lands
                    // here, and the user sees a load-failure message.
                    showMessage("数据加载失败");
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
                lv_voucher.stopRefresh();
                lv_voucher.stopLoadMore();
            }
        });

    }
    @ItemClick(R.id.lv_voucher)
    void itemclick(int position){
        // position minus one is used as the list index, so the first tappable position, 1, picks
        // list.get(0).
        Voucher voucher = list.get(position-1);
        if (voucher.getStatus()==0){
            Intent intent = PayActivity_.intent(this).get();
            Bundle bundle = new Bundle();
            bundle.putFloat("money",voucher.getMoney());
            bundle.putString("sncode",voucher.getSncode());
            intent.putExtras(bundle);
            // Result code 6 together with the money and sncode extras is what the caller receives.
            // The intent serves only to carry these extras; this screen does not start
            // PayActivity_ itself.
            setResult(6,intent);
            finish();
        }else {
            showMessage("代金劵已使用");
        }



    }


}
