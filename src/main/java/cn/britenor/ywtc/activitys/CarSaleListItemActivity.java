/*
 * Loads one sale listing by its parkSpaceSellId extra and fills the text views with its fields.
 * The user can also withdraw the listing after a confirmation dialog. The detail fetch and the
 * removal both post the stored token and that id, show a progress indicator from start to finish,
 * and pass the token status code to showExit. A successful removal shows a message and closes the
 * screen.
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
import cn.britenor.ywtc.entities.SaleDetail;
import cn.britenor.ywtc.result.SaleDetailResult;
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

@EActivity(R.layout.car_sale_detail_item)
public class CarSaleListItemActivity extends BaseActivity {
    @ViewById
    TextView tv_parking_lot_name, tv_parking_contents, tv_parking_link, tv_parking_lot_add, tv_parking_price, tv_parking_SpaceNo, tv_parking_linkman;
    @ViewById
    Button btn_delete;
    /**
     * Supplied by the list screen under the Bundle key parkSpaceSellId; the same value is sent to
     * both the detail and the remove endpoints.
     */
    @Extra
    int parkSpaceSellId;
    /**
     * Stays null until the detail response succeeds, and showList reads every field from it.
     */
    private SaleDetail saleDetail;

    @AfterViews
    void init() {
        getSaleListItem();
    }

    @Click({R.id.ib_back, R.id.btn_delete})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_delete:
                // The dialog cannot be dismissed by the back key, and only the positive button
                // starts the removal.
                new AlertDialog.Builder(this).setMessage("确定撤消？").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // delete only starts an asynchronous request, so the dialog closes
                                // at once without waiting for the result.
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

    private void getSaleListItem() {
        String url = Urls.SERVER + "/api/parkSpaceSell/detail";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceSellId", parkSpaceSellId);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在加载");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Tools.print(result);
                SaleDetailResult detailResult = Tools
                        .getGson()
                        .fromJson(result, SaleDetailResult.class);
                if (detailResult.getCode() == Code.CODE_SUCCESS) {
                    saleDetail = detailResult.getData();
                    // A status of 2 hides the withdraw button; any other status leaves it as the
                    // layout set it.
                    if (saleDetail.getStatus() == 2) {
                        btn_delete.setVisibility(View.GONE);
                    }
                    showList();
                } else if (detailResult.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(detailResult.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the loading indicator is always removed.
                dismissProgress();
            }
        });
    }

    private void showList() {
        tv_parking_lot_name.setText(saleDetail.getParkName());
        tv_parking_contents.setText(saleDetail.getContents());
        tv_parking_link.setText(saleDetail.getLinkphone());
        tv_parking_lot_add.setText(saleDetail.getParkAddress());
        // Appending an empty string turns the price into a String before it is passed to setText.
        tv_parking_price.setText(saleDetail.getPrice() + "");
        tv_parking_SpaceNo.setText(saleDetail.getSpaceNo());
        tv_parking_linkman.setText(saleDetail.getLinkman());
    }

    private void delete() {
        String url = Urls.SERVER + "/api/parkSpaceSell/remove";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("parkSpaceSellId", parkSpaceSellId);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在撤消");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Tools.print(result);
                BaseResult baseResult = Tools
                        .getGson()
                        .fromJson(result, BaseResult.class);
                // On success the message is shown and this screen closes, returning to whatever
                // launched it.
                if (baseResult.getCode() == Code.CODE_SUCCESS) {
                    showMessage("删除成功");
                    finish();
                } else if (baseResult.getCode() == Code.CODE_TOKEN) {
                    showExit();
                } else {
                    showMessage(baseResult.getMsg());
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
