/*
 * Shows one order fetched from the server by orderNum and offers the actions that fit its state.
 * On view init, getOrderDetail loads the order into reserve and setContent fills the views and
 * reveals the pay, cancel or early-end buttons. The pay and early-end buttons each post a check to
 * the server; onSuccess only stores the parsed result in a field, and onFinish reads that field to
 * open the payment or renewal screen and close this one. Those onFinish branches read reserve, so
 * they depend on the detail load having succeeded first. Every request sends the stored login
 * token and orderNum as "orderid".
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.IsExpire;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.entities.Reserve;
import cn.britenor.ywtc.entities.ToExtendTimes;
import cn.britenor.ywtc.result.IsExpireResult;
import cn.britenor.ywtc.result.ReserveDetailResult;
import cn.britenor.ywtc.result.ToExtendTimesResult;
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

@EActivity(R.layout.order_detail)
public class OrderDetailActivity extends BaseActivity {
    /**
     * Sent as "orderid" in all four requests and shown as the order number.
     */
    @Extra
    String orderNum;
    /**
     * Only changes the title text in setContent.
     */
    @Extra
    boolean isExtendOrder;
    /**
     * Used only by the navigation button.
     */
    @Extra
    double latitude;
    @Extra
    double longitude;
    @ViewById
    ImageButton ib_back;
    @ViewById
    TextView titles;

    @ViewById
    TextView tv_parking;
    @ViewById
    TextView tv_order_number;

    @ViewById
    TextView tv_car_park;
    @ViewById
    TextView tv_starttime;
    @ViewById
    TextView tv_endtime;
    @ViewById
    TextView tv_price;
    @ViewById
    LinearLayout ll_deposit;
    @ViewById
    TextView tv_deposit;
    @ViewById
    TextView tv_total_price;
    @ViewById
    TextView tv_status;
    @ViewById
    Button btn_detail_pay;
    @ViewById
    Button btn_detail_cancel;
    @ViewById
    Button btn_detail_break;

    /**
     * Set by a successful detail load and read by setContent and by the onFinish handlers of the
     * pay and early-end flows to build PayInfo.
     */
    private Reserve reserve = null;
    /**
     * Reset to null before each early-end request; onFinish treats null as no result, which covers
     * network failure, an error code, null data and a parse exception.
     */
    private ToExtendTimes toExtendTimes;
    /**
     * Reset and read the same way as toExtendTimes, but for the pay flow's expiry check.
     */
    private IsExpire isExp;

    @AfterViews
    void init() {
        // The order detail is loaded once, right after the views are injected.
        getOrderDetail();
    }

    @Click({R.id.ib_back, R.id.ll_notice, R.id.btn_detail_navigation, R.id.btn_detail_pay, R.id.btn_detail_cancel, R.id.btn_detail_break})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_notice:
                Bundle bundl = new Bundle();
                // Type 1 is passed on to the prompt screen as a bundle extra.
                bundl.putInt("type", 1);
                Intent i = WarmPromptActivity_.intent(this).get().putExtras(bundl);
                startActivity(i);
                break;
            case R.id.btn_detail_navigation://导航
                launchNavigator(latitude, longitude);
                break;
            case R.id.btn_detail_pay://付款
                // Payment never starts directly: the server is asked first whether the order has
                // expired, and PayActivity opens only from that reply.
                getisExpire();//是否过期
                break;
            case R.id.btn_detail_break://提前结束/续约
                getToExtendTimes();
                break;
            case R.id.btn_detail_cancel://取消订单
                getOrderCancel();
                break;

        }
    }

    private void getToExtendTimes() {
        String url = Urls.SERVER + "/api/order/toExtendTimes";
        // Clearing the previous result stops an old reply from a former tap from starting
        // navigation when this request fails.
        toExtendTimes = null;
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        // Falls back to an empty token when none is stored; the server then replies with
        // CODE_TOKEN and showExit runs.
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", orderNum);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                try {
                    ToExtendTimesResult atr = Tools.getGson().fromJson(json, ToExtendTimesResult.class);
                    // A success code with null data leaves toExtendTimes null, so onFinish quietly
                    // does nothing.
                    if (atr.getCode() == Code.CODE_SUCCESS) {
                        if (atr.getData() != null) {
                            toExtendTimes = atr.getData();
                        }
                    } else if (atr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(atr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printError(error);
            }

            // The decision waits for onFinish, which the async handler calls after onSuccess or
            // onFailure, so the progress dialog is always dismissed before any screen change.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                if (toExtendTimes == null) {
                    return;
                }
                // Type 1 opens the extend screen with the latest allowed end time and the current
                // end time, type 2 opens the renewal payment screen with the penalty fee, type 3
                // shows a message, and any other value does nothing.
                switch (toExtendTimes.getType()) {
                    case 1:
                        // PayInfo is built from the loaded reserve plus orderNum; type 2 builds
                        // the same object.
                        PayInfo payInfo = new PayInfo(reserve.isPaymentstate(), reserve.getParkName(), reserve.getSpaceNo(), reserve.getFullAddress(), orderNum, reserve.getPayablefee(), reserve.getFrozenMoney());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payInfo", payInfo);
                        bundle.putInt("type", toExtendTimes.getType());
                        bundle.putString("maxEndTime", toExtendTimes.getMaxEndTime());
                        bundle.putString("endtime1", reserve.getEndTime());
                        Intent intent = ModernizeActivity_.intent(OrderDetailActivity.this).get().putExtras(bundle);
                        startActivity(intent);
                        // This screen closes after starting the next one, so going back skips this
                        // detail view.
                        finish();
                        break;
                    case 2:
                        PayInfo payInfo1 = new PayInfo(reserve.isPaymentstate(), reserve.getParkName(), reserve.getSpaceNo(), reserve.getFullAddress(), orderNum, reserve.getPayablefee(), reserve.getFrozenMoney());
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("payInfo", payInfo1);
                        bundle1.putInt("type", toExtendTimes.getType());
                        bundle1.putFloat("penaltyFee", toExtendTimes.getPenaltyFee());//罚金
                        Intent intent1 = RenewPayActivity_.intent(OrderDetailActivity.this).get().putExtras(bundle1);
                        startActivity(intent1);
                        finish();
                        break;
                    case 3://3:提示没有可以续约的时间段
                        showMessage("没有可以续约的时间段");
                        break;
                }
            }
        });
    }

    private void getisExpire() {
        String url = Urls.SERVER + "/api/order/isExpire";
        // Cleared for the same reason as toExtendTimes above.
        isExp = null;
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", orderNum);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                try {
                    IsExpireResult atr = Tools.getGson().fromJson(json, IsExpireResult.class);
                    if (atr.getCode() == Code.CODE_SUCCESS) {
                        if (atr.getData() != null) {
                            isExp = atr.getData();
                        }
                    } else if (atr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(atr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                if (isExp == null) {
                    return;
                }
                // Only a non-expired order goes on to PayActivity; an expired one just shows a
                // message and stays here.
                if (!isExp.isExpire()) {//未过期
                    PayInfo payInfo = new PayInfo(reserve.isPaymentstate(), reserve.getParkName(), reserve.getSpaceNo(), reserve.getFullAddress(), orderNum, reserve.getPayablefee(), reserve.getFrozenMoney());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payInfo", payInfo);
                    // isUseSN is true when the reservation's sncode is not the empty string.
                    bundle.putBoolean("isUseSN", !reserve.getSncode().equals(""));
                    Intent intent = PayActivity_.intent(OrderDetailActivity.this).get().putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {//已过期
                    showMessage("订单已过期");
                }
            }
        });
    }

    /**
     * Unlike the other two actions, the cancel call keeps no shared field and acts inside
     * onSuccess: a success code with non-null data shows a message and closes the screen, while a
     * success code with null data leaves the screen open with no message.
     */
    private void getOrderCancel() {
        String url = Urls.SERVER + "/api/order/cancel";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", orderNum);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                try {
                    BaseResult atr = Tools.getGson().fromJson(json, BaseResult.class);
                    if (atr.getCode() == Code.CODE_SUCCESS) {
                        if (atr.getData() != null) {
                            showMessage("数据提交成功");
                            finish();
                        }
                    } else if (atr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(atr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Fills reserve and renders it only on a success code; other codes either call showExit or
     * show the server message.
     */
    private void getOrderDetail() {
        String url = Urls.SERVER + "/api/order/getOrderDetail";
        Tools.print(url);
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        params.put("token", getPre().getString("userinfo_token", ""));
        params.put("orderid", orderNum);
        Tools.print(params);
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在获取数据");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Tools.print(json);
                try {
                    ReserveDetailResult atr = Tools.getGson().fromJson(json, ReserveDetailResult.class);
                    if (atr.getCode() == Code.CODE_SUCCESS) {
                        // If the data is null, setContent throws at its first reserve access and
                        // the catch below shows the load-failure message.
                        reserve = atr.getData();
                        setContent();
                    } else if (atr.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(atr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only this handler tells the user about a parse failure; the action handlers
                    // above only print it.
                    showMessage("数据获取失败");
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

    private void setContent() {
        if (isExtendOrder) {
            titles.setText("续约详情");
        }
        // The order number comes from the extra, not from the server response.
        tv_order_number.setText(orderNum);
        tv_parking.setText(reserve.getParkName());
        tv_car_park.setText(reserve.getSpaceNo());
        tv_starttime.setText(reserve.getStartTime());
        tv_endtime.setText(reserve.getEndTime());
        tv_price.setText(reserve.getPayablefee() + "元");
        // The deposit row appears only for a positive frozen amount; with 0 it is hidden and no
        // deposit text is set.
        if (reserve.getFrozenMoney() > 0) {
            tv_deposit.setText(reserve.getFrozenMoney() + "元");
            ll_deposit.setVisibility(View.VISIBLE);
        } else {
            ll_deposit.setVisibility(View.GONE);
        }
        tv_total_price.setText(reserve.getTotalPrice() + "元");
        // WAITUSE and paid shows cancel only, WAITUSE and unpaid shows pay and cancel, ENTER_PARK
        // shows the early-end button only when rentType is 1, CANCEL shows no button, and any
        // other state is labelled as a completed deal.
        if (reserve.getState().equals("WAITUSE")) {//待使用
            if (reserve.isPaymentstate()) {
                tv_status.setText("已支付");
                btn_detail_cancel.setVisibility(View.VISIBLE);
            } else {
                tv_status.setText("未支付");
                btn_detail_pay.setVisibility(View.VISIBLE);
                btn_detail_cancel.setVisibility(View.VISIBLE);
            }
        } else if (reserve.getState().equals("ENTER_PARK")) {//已进场
            tv_status.setText("已进场");
            if (reserve.getRentType() == 1) {
                btn_detail_break.setVisibility(View.VISIBLE);
            }
        } else if (reserve.getState().equals("CANCEL")) {//已取消
            tv_status.setText("已取消");
        } else {
            tv_status.setText("交易完成");
            // 0xFFFF0000 is opaque red in ARGB form.
            tv_status.setTextColor(0xFFFF0000);
        }
    }
}
