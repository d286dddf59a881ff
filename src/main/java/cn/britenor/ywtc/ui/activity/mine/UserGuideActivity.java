/*
 * Web page screen for the user guide: loadPage sets the title and loads a fixed page path appended
 * to the server address that Urls.server returns.
 */
package cn.britenor.ywtc.ui.activity.mine;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.ui.base.BaseWebViewActivity;
import cn.britenor.ywtc.http.Urls;

public class UserGuideActivity extends BaseWebViewActivity{

    @Override
    protected void loadPage() {
        titleBar.setTitle(getString(R.string.user_guide));
        webLayout.loadPage(Urls.server("http://cloud.example") + "/web_new/htdocs/html/appDirections/appDirections.html");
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
