/*
 * Shows the user agreement inside the base web-view screen. loadPage sets the title, turns off the
 * progress display and requests SERVER + USER_INSTRUCTIONS through RequestManager.
 * UserNotesCallback renders the reply's data as HTML or passes a failure to the inherited
 * handleError.
 */
package cn.britenor.ywtc.ui.activity.auth;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.net.GsonResponse;
import cn.britenor.ywtc.net.NetCallback;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.config.AppConstants;

public class UserNotesActivity extends BaseWebViewActivity {

    @Override
    protected void loadPage() {
        titleBar.setTitle(getString(R.string.user_notes));
        setProgressEnabled(false);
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

    /**
     * Shows the fetched notes (HTML text in data) in the web view; a failure shows its message.
     */
    static class UserNotesCallback implements NetCallback {
        private final UserNotesActivity activity;

        UserNotesCallback(UserNotesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int requestCode, GsonResponse response) {
            // The data is rendered with a null base URL, so relative links inside it do not
            // resolve. Null data becomes the text "null" through String.valueOf.
            activity.webLayout.getWebView().loadDataWithBaseURL(null, String.valueOf(response.data), "text/html", "UTF-8", null);
        }

        @Override
        public void onFailure(int requestCode, GsonResponse response) {
            // The message handling comes from the base activity's handleError.
            activity.handleError(response);
        }
    }
}
