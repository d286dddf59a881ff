/*
 * Shows one parking lot's details, fetched from the server by the parkId extra, and can pass that
 * lot on to the booking screen. After the views are bound, init sets whether the order button
 * shows from the cooperation extra, then getDetail posts the token and parkId. A success response
 * reaches setContent, which stores the ParkingDetail and fills the picture carousel, the text
 * fields and the structure thumbnails. The order button reads that stored detail, so it does
 * nothing until a success response has arrived. The x1/x2 fields are shared state for the
 * carousel's touch listener, which tells a tap from a swipe.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.AD;
import cn.britenor.ywtc.entities.ParkingDetail;
import cn.britenor.ywtc.result.ParkingDetailResult;
import cn.britenor.ywtc.util.DisplayUtil;
import cn.britenor.ywtc.util.ImageUtils;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.widget.ADView;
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

@EActivity(R.layout.order_parking_lot_detail)
public class OrderParkingLotDetailActivity extends BaseActivity {
    @ViewById
    TextView tv_parklot_name, tv_parking_lot_add, tv_parking_lot_type;
    @ViewById
    LinearLayout ll_structure;
    @ViewById
    ADView ad_pic;
    @ViewById
    ImageButton ib_back, ib_order;
    @Extra
    int parkId;
    @Extra
    boolean cooperation;
    /**
     * Stays null until a response with the success code; click checks it before building the order
     * bundle.
     */
    private ParkingDetail parkingDetail = null;
    /**
     * X positions of the last down and up touch on the carousel; -1 means that position has not
     * been recorded yet.
     */
    private float x1 = -1, x2 = -1;

    @AfterViews
    void init() {
        if (cooperation) {
            ib_order.setVisibility(View.VISIBLE);
        } else {
            ib_order.setVisibility(View.GONE);
        }
        getDetail();
    }

    @Click({R.id.ib_back, R.id.ib_order})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_order:
                // Before the detail has loaded, or after a failed or non-success response, tapping
                // order does nothing.
                if (parkingDetail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", parkingDetail.getName());
                bundle.putString("address", parkingDetail.getAddress());
                // A parkType of 1 gives the indoor label "室内"; any other value, including 0, gives
                // "室外".
                bundle.putString("parktype", parkingDetail.getParkType() == 1 ? "室内" : "室外");
                bundle.putInt("parkId", parkId);
                bundle.putBoolean("cooperation", cooperation);
                // The name, address, type label, parkId and cooperation flag reach the booking
                // screen as intent extras under these bundle keys.
                Intent intent = OrderCarportActivity_.intent(this).get().putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    private void getDetail() {
        String url = Urls.SERVER + "/api/park/detail";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        // The token comes from preferences under userinfo_token, or an empty string if none is
        // stored.
        requestParams.put("token", getPre().getString("userinfo_token", ""));
        requestParams.put("parkId", parkId);
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress shown here is dismissed in onFinish, which the handler runs after
                // either success or failure.
                showProgress("正在获取详细");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset.
                String result = new String(bytes);
                Tools.print(result);
                try {
                    ParkingDetailResult detailResult = Tools.getGson().fromJson(result, ParkingDetailResult.class);
                    // A token code calls showExit, and any other code shows the server's message;
                    // a parse exception is only printed, so the user sees nothing then.
                    if (detailResult.getCode() == Code.CODE_SUCCESS) {
                        setContent(detailResult);
                    } else if (detailResult.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(detailResult.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
            }
        });
    }

    private void setContent(ParkingDetailResult ParkingDetailResult) {
        parkingDetail = ParkingDetailResult.getData();
        ad_pic.setADPic(parkingDetail.getParkPics());
        ad_pic.start();
        ad_pic.getVp().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down stores x1 and up stores x2; once both are set, a move under 50 pixels
                // counts as a tap, e.g. down at 200 and up at 230 gives 30 and opens the photo,
                // while up at 400 gives 200 and does not. Both are then reset to -1. Returning
                // false leaves the event to the pager, so swipes still page.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                }
                if (x1 != -1 && x2 != -1) {
                    if (Math.abs(x1 - x2) < 50) {
                        ad_pic.openPhoto();
                    }
                    x1 = -1;
                    x2 = -1;
                }
                return false;
            }
        });
        tv_parklot_name.setText(parkingDetail.getName());
        tv_parking_lot_add.setText(parkingDetail.getAddress());
        tv_parking_lot_type.setText(parkingDetail.getParkType() == 1 ? "室内" : "室外");

        // Each structure picture becomes a square thumbnail with 10 px padding, appended after
        // whatever ll_structure already holds.
        for (AD ad : parkingDetail.getStructurePics()) {
            ImageView imageView = new ImageView(this);
            // The pixel size comes from DisplayUtil.dip2px for 100 and is used for both sides, so
            // the thumbnail is square.
            int width=DisplayUtil.dip2px(this,100);
            int height=width;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            imageView.setLayoutParams(lp);
            imageView.setPadding(10, 10, 10, 10);
            ImageUtils.setImage(ad.getPicUrl(),imageView);
            ll_structure.addView(imageView);
        }
    }
}
