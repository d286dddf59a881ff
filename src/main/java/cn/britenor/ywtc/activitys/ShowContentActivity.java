/*
 * Shows a text passed in by extra and, unless the entry code is the contract code, offers a button
 * to pay a penalty. That button builds a PayInfo from the Enter extra. It then opens
 * RenewPayActivity_ with type 2 and the penalty fee, and closes this screen.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.entities.Enter;
import cn.britenor.ywtc.entities.IsExpire;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.entities.Reserve;
import cn.britenor.ywtc.entities.ToExtendTimes;
import cn.britenor.ywtc.http.Code;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.show_text)
public class ShowContentActivity extends BaseActivity {

    @Extra
    String content;

    @Extra
    Enter enter;

    private IsExpire isExp;

    private ToExtendTimes toExtendTimes;

    @ViewById
    TextView tv_content;

    @ViewById
    Button bt_break_pay;

    @ViewById
    ImageButton ib_back;

    private List<Reserve> list = null;

    @AfterViews
    void init() {
        // Both branches show the content, and only the contract code hides the penalty-pay button;
        // enter must be supplied, since its code is read here unconditionally.
        if (enter.getCode() != Code.CODE_CONTRACT) {
            tv_content.setText(content);
        } else {
            tv_content.setText(content);
            bt_break_pay.setVisibility(View.GONE);
        }
    }

    @Click({R.id.ib_back, R.id.bt_break_pay})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            //违约补款跳转
            case R.id.bt_break_pay:
                PayInfo payInfo = new PayInfo(false, enter.getParkName(), enter.getSpaceNo(),
                        enter.getAddress(), enter.getOrderid(), enter.getPenaltyFee(), null);
                // Extras go under the keys RenewPayActivity_ injects: payInfo, type and
                // penaltyFee.
                Bundle bundle = new Bundle();
                bundle.putSerializable("payInfo", payInfo);
                bundle.putInt("type", 2);
                bundle.putFloat("penaltyFee", enter.getPenaltyFee());
                Intent intent = RenewPayActivity_.intent(this).get().putExtras(bundle);
                startActivity(intent);
                // Finishing after the payment screen starts means going back from it skips this
                // screen.
                finish();
                break;
        }
    }
}
