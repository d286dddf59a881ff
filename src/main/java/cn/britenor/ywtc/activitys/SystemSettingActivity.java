/*
 * Settings screen that reacts to three views: the back button closes it, and the two rows open the
 * feedback and user-notes screens through their intent builders.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 系统设置: feedback and the user notes.
 */
@EActivity(R.layout.system_setting)
public class SystemSettingActivity extends BaseActivity {

    /**
     * SystemSettingActivity_.onViewChanged attaches this method to the same three ids, so the
     * switch never sees any other view.
     */
    @Click({R.id.ib_back, R.id.rl_idea_feedback, R.id.rl_user_know})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_idea_feedback:
                IdeaFeedbackActivity_.intent(this).start();
                break;
            case R.id.rl_user_know:
                UserKnowActivity_.intent(this).start();
                break;
        }
    }
}
