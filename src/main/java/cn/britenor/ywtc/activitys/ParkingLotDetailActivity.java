/*
 * A screen with two buttons: back closes it, and release only shows the message "发布". init does no
 * setup after the views are bound.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.ImageButton;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.parking_lot_detail)
public class ParkingLotDetailActivity extends BaseActivity {
    @ViewById
    ImageButton ib_back, ib_release;

    @AfterViews
    void init(){

    }

    @Click({R.id.ib_back,R.id.ib_release})
    void click(View v){
        switch(v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_release:
                showMessage("发布");
                break;
        }
    }
}
