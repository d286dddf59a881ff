/*
 * Shows the app's feature introduction as a web page loaded into a WebView, with a back button
 * that closes the screen.
 */
package cn.britenor.ywtc.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.adapters.FunctionAdapter;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.entities.Function;
import cn.britenor.ywtc.http.Urls;

import java.util.List;

public class FunctionActivity extends BaseActivity implements View.OnClickListener {

    private FunctionAdapter adapter = null;
    private List<Function> functions = null;

    /***页码*/
    private int pageIndex = 1;

    /**页大小*/
    private int pageSize = 10;

    private void initViews()
    {
        findViewById(R.id.back_button).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("功能介绍");
        WebView wb = (WebView) findViewById(R.id.features_web_view);
        wb.getSettings().setDefaultTextEncodingName("UTF-8");
        // A color of 0 is fully transparent, so the layout's own background shows behind the page.
        wb.setBackgroundColor(0);
        // With caching off, the page is fetched from the server every time the screen opens.
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.loadUrl(Urls.server("http://www.spotfinder.example") + "/appfunction.html");
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Navigation events inside the page go to FunctionWebViewClient.
        wb.setWebViewClient(new FunctionWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_layout);
        initViews();
    }
}
