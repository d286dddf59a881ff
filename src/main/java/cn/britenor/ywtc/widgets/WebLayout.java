/*
 * Wraps a WebView that fills the layout, with a horizontal progress bar stacked above it. The
 * chrome client feeds page-load progress to the bar. The bar shows while a page is below 100% and
 * hides when the page is done or progress display is turned off.
 */
package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView (JavaScript on, links open in place) with a thin progress bar on top while a page loads.
 */
public class WebLayout extends FrameLayout {

    private final WebView webView;
    private final ProgressBar progressBar;
    private boolean progressEnabled = true;

    public WebLayout(Context context) {
        this(context, null);
    }

    public WebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this view instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ProgressClient());
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        // Added after the WebView, so the frame draws the bar on top of it.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }

    public void setProgressEnabled(boolean enabled) {
        progressEnabled = enabled;
        if (!enabled) {
            // Turning progress off hides the bar at once; turning it back on shows the bar only
            // from the next progress report.
            progressBar.setVisibility(View.GONE);
        }
    }

    private class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(progressEnabled && newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
