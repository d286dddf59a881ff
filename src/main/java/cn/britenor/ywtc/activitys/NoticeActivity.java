/*
 * Lets the user edit a notice text and hand it back to the screen that opened it. The notice extra
 * fills the editor when the views are ready. Submitting returns the edited text under the key
 * notice with result code 6, and back closes the screen with no result set.
 */
package cn.britenor.ywtc.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.into_notice)
public class NoticeActivity extends BaseActivity {
    @ViewById
    EditText et_content_notice;
    @Extra
    String notice;
    @AfterViews
    void init(){

        // If no notice extra was passed, the field is null and the editor starts empty.
        et_content_notice.setText(notice);
    }
    @Click({R.id.ib_back,R.id.bt_submit})
    void clic(View v){
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_submit:
                /**
                 * 结果回调
                 */
                Intent intent = new Intent(this,ReleaseCarportActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("notice",et_content_notice.getText().toString());
                intent.putExtras(bundle);
                // The caller must check for result code 6 and read the notice extra from the
                // returned intent.
                setResult(6,intent);
                finish();
                break;

        }
    }
}
