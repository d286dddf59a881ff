/*
 * Shows the details of one wallet record, picked by the purseRecordId extra in the starting
 * intent. On creation it posts that id and the stored token to the record-detail endpoint. On a
 * CODE_SUCCESS reply it fills the text views from the returned RecordDetail. The trade type
 * decides whether the parking row is shown and which fixed label describes the record, and the
 * status code picks the status label. CODE_TOKEN replies go to showExit(); other codes, parse
 * errors and network failures show a message and leave the views as the layout set them.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.RecordDetail;
import cn.britenor.ywtc.result.RecordDetailResult;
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

@EActivity(R.layout.income_detail)
public class IncomeDetailActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView tv_order_number, tv_parking, tv_car_park, tv_order_time, tv_order_type, tv_order_price, tv_order_status;
    @ViewById
    LinearLayout ll_car_park;

    /**
     * Read from the intent extra of the same name before init() runs, and sent as the record id in
     * the request.
     */
    @Extra
    int purseRecordId; //用户钱包记录id

    @AfterViews
    void init() {
        getData();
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

    private void getData() {
        String url = Urls.SERVER + "/api/purse/recordDetail";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // The token is read from shared preferences under userinfo_token, with an empty default
        // when nothing is stored.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("purseRecordId", purseRecordId);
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

                try {
                    RecordDetailResult recordDetailResult = Tools.getGson().fromJson(result, RecordDetailResult.class);
                    if (recordDetailResult.getCode() == Code.CODE_SUCCESS) {
                        // The data object is used without a null check, so a reply without it
                        // throws inside the try and ends in the load-failure message.
                        RecordDetail recordDetail = recordDetailResult.getData();
                        tv_order_number.setText(recordDetail.getTradeNo());
                        // Types 2 and 6 hide the whole parking row, so their park name and space
                        // number are never set; every other type fills both.
                        if (recordDetail.getTradeType() == 2 || recordDetail.getTradeType() == 6) {
                            ll_car_park.setVisibility(View.GONE);
                        } else {
                            tv_parking.setText(recordDetail.getParkName());
                            tv_car_park.setText(recordDetail.getSpaceNo());
                        }
                        tv_order_time.setText(recordDetail.getCreateTime());
                        // Type codes 1 to 9, 13 and 14 each map to a fixed label, with 5 and 8
                        // sharing the same text; any other code leaves the label as the layout set
                        // it.
                        switch (recordDetail.getTradeType()) {
                            case 1:
                                tv_order_type.setText("放租收入");
                                break;
                            case 2:
                                tv_order_type.setText("充值收入");
                                break;
                            case 3:
                                tv_order_type.setText("违约收入");
                                break;
                            case 4:
                                tv_order_type.setText("预约支出");
                                break;
                            case 5:
                                tv_order_type.setText("违约支出");
                                break;
                            case 6:
                                tv_order_type.setText("提现支出");
                                break;
                            case 7:
                                tv_order_type.setText("撤单退款");
                                break;
                            case 8:
                                tv_order_type.setText("违约支出");
                                break;
                            case 9:
                                tv_order_type.setText("续约支出");
                                break;
                            case 13:
                                tv_order_type.setText("退还押金");
                                break;
                            case 14:
                                tv_order_type.setText("押金支出");
                                break;
                            default:
                                break;
                        }
                        // The amount is shown as getMoney() returns it, after a currency sign and
                        // a space, with no further formatting.
                        tv_order_price.setText("￥ " + recordDetail.getMoney());
                        // Only status codes 0, 1 and 4 have labels; any other status leaves the
                        // view unchanged.
                        switch (recordDetail.getStatus()) {
                            case 0:
                                tv_order_status.setText("待审核");
                                break;
                            case 1:
                                tv_order_status.setText("已完成");
                                break;
                            case 4:
                                tv_order_status.setText("未支付");
                                break;
                            default:
                                break;
                        }
                    } else if (recordDetailResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(recordDetailResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("数据加载失败");
                }
            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
                // The generic network error is shown on any HTTP failure; the throwable is passed
                // to printError() from the base class.
                showMessage(R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

}
