/*
 * Screen with a back button and two rows, whose clicks click(View) tells apart by view id.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.more_layout)
public class MoreActivity extends BaseActivity {

    @ViewById
    ImageButton ib_back;
    @ViewById
    RelativeLayout rl_function_introduce;
    @ViewById
    RelativeLayout rl_version_update;

    @AfterViews
    void init() {

    }

    /**
     * The back button finishes this screen. rl_function_introduce opens LikeCarListActivity_ and
     * rl_version_update opens CarInsureListActivity_, both on top of this screen.
     */
    @Click({R.id.ib_back, R.id.rl_function_introduce, R.id.rl_version_update})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_function_introduce:
                LikeCarListActivity_.intent(this).start();
                break;
            case R.id.rl_version_update:
                CarInsureListActivity_.intent(this).start();
                break;
        }
    }

}
