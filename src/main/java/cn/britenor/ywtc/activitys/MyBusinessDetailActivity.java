/*
 * Collects a parking-space listing from a form and posts it to the server, either as an offer to
 * sell or as a request to buy. Two checkboxes act as tabs: checking one unchecks the other, swaps
 * which input section is visible and sets type. On submit, verify copies the shared fields and
 * those of the active section into member fields, stopping at the first empty or unparsable value
 * with a message. Only if verify passes does releaseBusinessLot build parameters from those same
 * members and post them to the endpoint chosen by type. The reply code then decides whether the
 * screen closes, showExit runs, or the server message is shown.
 */
package cn.britenor.ywtc.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.result.base.BaseResult;
import cn.britenor.ywtc.util.CheckFormat;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.my_business_detail)
public class MyBusinessDetailActivity extends BaseActivity {
    @ViewById
    CheckBox cb_sale, cb_buy;
    @ViewById
    EditText et_business_parkName, et_business_parkAddress, et_business_SpaceNo,
            et_business_price, et_business_contens, et_business_linkman, et_business_linkphone,
            et_business_buy_contens, et_business_buy_linkman, et_business_buy_linkphone, et_business_buy_startPrice, et_business_buy_endPrice;
    @ViewById
    LinearLayout ll_business_buy, ll_business_sale;

    /**
     * Filled by verify and read by releaseBusinessLot, so they hold valid data only right after
     * verify returned true. Each submit overwrites the ones for the active type. In buy mode
     * spaceNo is left as it was.
     */
    private String parkName, parkAddress, spaceNo, contents, linkman, linkphone;
    /**
     * price is parsed and sent only when type is 1, and startPrice and endPrice only when type is
     * 2.
     */
    private float price, startPrice, endPrice;
    //1位出售，2位收购
    private int type = 1;

    @AfterViews
    void init() {
        setListener();
    }

    private void setListener() {
        cb_sale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition acts. The setChecked(false) on the other box fires
                // that box's listener with false, which does nothing, so the two listeners do not
                // loop. If the user unchecks the current box directly, type and the visible
                // section stay as they were.
                if (isChecked) {
                    cb_buy.setChecked(false);
                    ll_business_sale.setVisibility(View.VISIBLE);
                    ll_business_buy.setVisibility(View.GONE);
                    type = 1;
                }
            }
        });
        cb_buy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_sale.setChecked(false);
                    ll_business_sale.setVisibility(View.GONE);
                    ll_business_buy.setVisibility(View.VISIBLE);
                    type = 2;
                }
            }
        });
    }

    @Click({R.id.ib_back, R.id.bt_submit})
    void cliclk(View view) {
        // Back closes the screen. Submit sends the request only when verify returns true, so a
        // failed check leaves the form as the user typed it.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_submit:
                if (verify()) {
                    releaseBusinessLot();
                }
                break;
        }
    }

    /**
     * 非空验证
     */
    private boolean verify() {
        // Park name and address are required for both types, so they are read and checked before
        // the branch on type.
        parkName = et_business_parkName.getText().toString();
        parkAddress = et_business_parkAddress.getText().toString();
        if (TextUtils.isEmpty(parkName)) {
            showMessage("请输入停车场名称");
            return false;
        }
        if (TextUtils.isEmpty(parkAddress)) {
            showMessage("请输入停车场地址");
            return false;
        }
        // Sale mode requires a space number and a price. Contents is read here but never checked,
        // so it may be empty.
        if (type == 1) {
            spaceNo = et_business_SpaceNo.getText().toString();
            contents = et_business_contens.getText().toString();
            linkman = et_business_linkman.getText().toString();
            linkphone = et_business_linkphone.getText().toString();
            if (TextUtils.isEmpty(spaceNo)) {
                showMessage("请输入车位地址");
                return false;
            }
            if (TextUtils.isEmpty(et_business_price.getText().toString())) {
                showMessage("请输入价格");
                return false;
            } else {
                // The exact text "0" is rejected before parsing. Any other text goes to
                // Float.valueOf, and non-numeric input such as "abc" throws and is reported with
                // the same prompt as an empty price.
                if (et_business_price.getText().toString().equals("0")) {
                    showMessage("价格价格不能为0");
                    return false;
                }
                try {
                    price = Float.valueOf(et_business_price.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入价格");
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(et_business_buy_startPrice.getText().toString())) {
                showMessage("请输入最低价格");
                return false;
            } else {
                if (et_business_buy_startPrice.getText().toString().equals("0")) {
                    showMessage("最低价格不能为0");
                    return false;
                }
                try {
                    // A parse failure gives the same prompt as an empty field, so the user sees
                    // "enter a minimum price" for both cases.
                    startPrice = Float.valueOf(et_business_buy_startPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入最低价格");
                    return false;
                }
            }
            if (TextUtils.isEmpty(et_business_buy_endPrice.getText().toString())) {
                showMessage("请输入最高价格");
                return false;
            } else {
                try {
                    // The maximum price is parsed without the zero check applied to the minimum.
                    endPrice = Float.valueOf(et_business_buy_endPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入最高价格");
                    return false;
                }
            }
            // The parsed values are compared, not the text. For example, a minimum of 50 and a
            // maximum of 30 is rejected, while equal values such as 40 and 40 pass.
            if (startPrice > endPrice) {
                showMessage("最低价格不能高于最高价格");
                return false;
            }

            // In buy mode the contact fields are read only after both prices pass, so the shared
            // phone and name checks below see the buy section's values.
            contents = et_business_buy_contens.getText().toString();
            linkman = et_business_buy_linkman.getText().toString();
            linkphone = et_business_buy_linkphone.getText().toString();
        }
        // The contact checks are common to both types. The phone is checked first for emptiness
        // and then with CheckFormat.isMobileNO, and the contact name is checked only after that.
        if (TextUtils.isEmpty(linkphone)) {
            showMessage("请输入联系方式");
            return false;
        } else {
            if (!CheckFormat.isMobileNO(linkphone)) {
                showMessage(R.string.mobile_error);
                return false;
            }
        }
        if (TextUtils.isEmpty(linkman)) {
            showMessage("请输入联系姓名");
            return false;
        }
        return true;
    }

    /**
     * 发布商圈车位
     */
    private void releaseBusinessLot() {

        // Both branches send the stored token (an empty string if none is saved), parkName,
        // contents, linkman and linkphone. Sale also sends parkAddress, spaceNo and price. Buy
        // sends startPrice and endPrice but not parkAddress.
        String url = null;
        RequestParams params = null;
        if (type == 1) {
            //发布出售
            url = Urls.SERVER + "/api/parkSpaceSell/add";
            Tools.print(url);
            params = new RequestParams();
            params.setContentEncoding("UTF-8");
            params.put("token", getPre().getString("userinfo_token", ""));
            params.put("parkName", parkName);
            params.put("parkAddress", parkAddress);
            params.put("spaceNo", spaceNo);
            params.put("price", price);
            params.put("contents", contents);
            params.put("linkman", linkman);
            params.put("linkphone", linkphone);
            Tools.print(params);
        } else {
            //发布收购
            url = Urls.SERVER + "/api/parkSpaceAsk/add";
            Tools.print(url);
            params = new RequestParams();
            params.setContentEncoding("UTF-8");
            params.put("token", getPre().getString("userinfo_token", ""));
            params.put("parkName", parkName);
            params.put("startPrice", startPrice);
            params.put("endPrice", endPrice);
            params.put("contents", contents);
            params.put("linkman", linkman);
            params.put("linkphone", linkphone);
            Tools.print(params);
        }
        // The progress dialog is shown in onStart and dismissed in onFinish, which the handler
        // calls after either success or failure.
        HttpUtil.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("正在提交");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset before Gson parses it into
                // BaseResult.
                String result = new String(bytes);
                Tools.print(result);
                try {
                    // A malformed body or a null result throws inside the try block. The exception
                    // is only printed, so the screen stays open with no message.
                    BaseResult br = Tools.getGson().fromJson(result, BaseResult.class);
                    if (br.getCode() == Code.CODE_SUCCESS) {
                        showMessage("信息提交成功");
                        // The activity is closed only on the success code, so any other reply
                        // leaves the form filled in for another try.
                        finish();
                    } else if (br.getCode() == Code.CODE_TOKEN) {
                        showExit();
                    } else {
                        showMessage(br.getMsg());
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
}
