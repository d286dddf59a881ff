package cn.britenor.ywtc.ui.activity.auth;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.config.AppConstants;

public class UserNotesActivity extends BaseWebViewActivity {

    @Override
    protected void loadPage() {
        // The title is set and the progress indicator turned off before the request.
        titleBar.setTitle(getString(R.string.user_notes));
        setProgressEnabled(false);
        // UserNotesCallback receives the fetched notes.
        RequestManager.getInstance().request(AppConstants.SERVER + AppConstants.USER_INSTRUCTIONS, new UserNotesCallback(this));
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }
}
