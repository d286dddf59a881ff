/*
 * Offers two choices that both close the screen, and only tv_exit sets a result code for the
 * caller.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.exit)
public class ExitActivity extends BaseActivity {
    @ViewById
    TextView tv_exit, tv_next;

    @AfterViews
    void init() {

    }

    @Click({R.id.tv_exit, R.id.tv_next})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // There is no break here, so after setting result 1 the case falls through to
                // finish. tv_next reaches finish without setting any result.
                setResult(1);
            case R.id.tv_next:
                finish();
                break;
        }
    }
}
