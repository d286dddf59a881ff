package cn.britenor.ywtc.ui.activity.auth;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.net.RequestManager;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;

public class UserNotesActivity extends BaseWebViewActivity {

    @Override
    protected void loadNotes() {
        // The title is set and the progress indicator turned off before the request.
        toolbar.setTitle(getString(R.string.user_notes));
        setProgressEnabled(false);
        // UserNotesCallback receives the fetched notes.
        RequestManager.getInstance().request("http://cloud.service.example/bbpark_new/app/user/userInstructions", new UserNotesCallback(this));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }
}
