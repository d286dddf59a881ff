/*
 * Loads one parking-space purchase request by the id passed in as an extra, shows its fields, and
 * lets the user withdraw it. Once views are bound, init posts the saved token and id to the detail
 * endpoint; on success the result is stored in buyDetail, the delete button is hidden for status
 * 2, and the text views are filled. Tapping delete asks for confirmation, then posts to the remove
 * endpoint and closes the screen on success. Both requests handle a token-code reply with showExit
 * and show the server message for other codes.
 */
package cn.britenor.ywtc.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.BuyDetail;
import cn.britenor.ywtc.result.BuyDetailResult;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 车位求购详情
 */

@EActivity(R.layout.car_buy_detail_item)
public class CarBuyListDetailActivity extends BaseActivity {

    /**
     * Bound by matching field names to view ids in the layout before init runs.
     */
    @ViewById
    TextView tv_parking_lot_name, tv_parking_contents, tv_parking_price, tv_parking_linkman, tv_parking_link;

    @ViewById
    Button btn_delete;

    /**
     * Read from the launching Intent; it is 0 if the caller did not pass it, and that value is
     * still sent to both endpoints.
     */
    @Extra
    int parkSpaceAskId;

    /**
     * Null until the detail request succeeds; showList reads it, so showList must only run after
     * it is set.
     */
    private BuyDetail buyDetail;

    @Click({R.id.ib_back, R.id.btn_delete})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_delete:
                // The dialog cannot be cancelled, so the user must choose; confirming starts the
                // asynchronous delete and dismisses at once, before any server reply.
                new AlertDialog.Builder(this).setMessage("确定撤消？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;

        }
    }

    /**
     * Runs after the view fields are bound, so the response handler can safely touch btn_delete
     * and the text views.
     */
    @AfterViews
    void init() {
        getSaleListItem();
    }

    private void getSaleListItem() {
        String url = Urls.SERVER + "/api/parkSpaceAsk/detail";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // Token saved at login; an empty string is sent when none is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceAskId", parkSpaceAskId);
        Tools.print(params);

        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset.
                String json = new String(responseBody);
                Tools.print(json);
                BuyDetailResult result = Tools.getGson().fromJson(json, BuyDetailResult.class);
                if (result.getCode() == Code.CODE_SUCCESS) {
                    buyDetail = result.getData();
                    // Only status 2 hides the delete button; every other status leaves it visible.
                    if (buyDetail.getStatus() == 2) {
                        btn_delete.setVisibility(View.GONE);
                    }
                    showList();
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure only reports the error; the text views stay empty.
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the progress dialog opened in
                // onStart is closed either way.
                dismissProgress();
            }
        });
    }

    private void showList() {
        tv_parking_lot_name.setText(buyDetail.getParkName());
        tv_parking_contents.setText(buyDetail.getContents());
        tv_parking_link.setText(buyDetail.getLinkphone());
        // The two prices are joined as returned, e.g. start 100 and end 200 show as "100-200元".
        tv_parking_price.setText(buyDetail.getStartPrice() + "-" + buyDetail.getEndPrice() + "元");
        tv_parking_linkman.setText(buyDetail.getLinkman());

    }

    private void delete() {
        String url = Urls.SERVER + "/api/parkSpaceAsk/remove";
        Tools.print(url);

        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceAskId", parkSpaceAskId);
        Tools.print(params);

        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在撤消");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                BaseResult result = Tools.getGson().fromJson(json, BaseResult.class);
                // On success the screen closes straight away after the toast; no result is handed
                // back to the caller.
                if (result.getCode() == Code.CODE_SUCCESS) {
                    showMessage("删除成功");
                    finish();
                } else if (result.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(result.getMsg());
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
            }
        });
    }
}
