/*
 * Displays the content extra on the out_prompt layout and closes when the back button is pressed.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.out_prompt)
public class ShowPromptActivity extends BaseActivity {

    @Extra
    String content;

    @ViewById
    TextView tv_content;

    @ViewById
    ImageButton ib_back;

    /**
     * Runs after views are bound; if no content extra was supplied, the text view is left empty.
     */
    @AfterViews
    void init() {
        tv_content.setText(content);
    }


    @Click(R.id.ib_back)
    void click(final View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
