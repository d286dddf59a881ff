package cn.britenor.ywtc.ui.activity.mine;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;

public class UserGuideActivity extends BaseWebViewActivity{

    /**
     * The title comes from R.string.user_guide, and the guide page address is fixed.
     */
    @Override
    protected void loadGuideUrl() {
        titleBar.setTitle(getString(R.string.user_guide));
        webView.loadPage("http://cloud.example/web_new/htdocs/html/appDirections/appDirections.html");
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
}
