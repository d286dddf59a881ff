package cn.britenor.ywtc.ui.base;

import android.os.Bundle;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.TitleBar;
import cn.britenor.ywtc.widgets.WebLayout;

/**
 * Shows a web page: title from the extra "key_web_title", address from "key_web_url". Subclasses
 * set up the WebView in initWebView (before anything loads) and may load other content in loadPage.
 * A subclass layout must hold the TitleBar "title_bar" and the WebLayout "web_layout".
 */
public class BaseWebViewActivity extends BaseActivity {

    protected String webTitle;
    protected String webUrl;
    protected TitleBar titleBar;
    protected WebLayout webLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void readArguments(Bundle extras) {
        if (extras != null) {
            webTitle = extras.getString("key_web_title");
            webUrl = extras.getString("key_web_url");
        }
    }

    @Override
    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        webLayout = (WebLayout) findViewById(R.id.web_layout);
        titleBar.setTitle(webTitle);
        initWebView();
        loadPage();
    }

    protected void initWebView() {
    }

    protected void loadPage() {
        webLayout.loadPage(webUrl);
    }

    public void setProgressEnabled(boolean enabled) {
        webLayout.setProgressEnabled(enabled);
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
