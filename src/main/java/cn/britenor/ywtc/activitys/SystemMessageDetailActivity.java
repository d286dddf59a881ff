/*
 * Loads one system message by the sysMessageId passed in the intent extras, posts it to the detail
 * endpoint, and fills in the title, contents and creation time. RESULTCODE is set as the result as
 * soon as the views exist, so the list screen reloads whenever this screen closes.
 */
package cn.britenor.ywtc.activitys;

import android.view.View;
import android.widget.TextView;

import cn.britenor.http.HttpUtil;
import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activitys.base.BaseActivity;
import cn.britenor.ywtc.adapter.SystemMessageAdapter;
import cn.britenor.ywtc.entity.SystemMessageDetail;
import cn.britenor.ywtc.result.SystemMessageDetailResult;
import cn.britenor.utils.Tools;
import cn.britenor.ywtc.http.Code;
import cn.britenor.ywtc.http.Urls;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * @title  系统消息详情
 */
@EActivity(R.layout.system_message_detail)
public class SystemMessageDetailActivity extends BaseActivity {

    @ViewById
    TextView tv_title, tv_contents, tv_createTime;

    /**
     * Injected from the intent extra with the same key, which the list screen puts in its bundle.
     */
    @Extra
    int sysMessageId;
    private SystemMessageAdapter adapter = null;
    /**
     * Set only by a successful reply with non-null data, and read by showView.
     */
    private SystemMessageDetail systemMessageDetail = null;



    @Click({R.id.ib_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Repeats the result set in init before closing through the back button.
                setResult(SystemMessageActivity.RESULTCODE);
                finish();
                break;
        }
    }


    @AfterViews
    void init() {
        // Set up front so that even the system back key returns RESULTCODE, because finish returns
        // the last result that was set.
        setResult(SystemMessageActivity.RESULTCODE);
        getSystemMessageDetail();
    }


    private void getSystemMessageDetail() {
        String url = Urls.SERVER + "/api/sysmsg/detail";
        Tools.print(url);
        RequestParams requestParams = new RequestParams();
        requestParams.setContentEncoding("UTF-8");
        requestParams.put("sysMessageId", sysMessageId);

        requestParams.put("token", getPre().getString("userinfo_token", ""));
        Tools.print(requestParams);
        HttpUtil.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress("获取系统消息详情");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json = new String(bytes);
                Tools.print(json);

                try {
                    SystemMessageDetailResult systemMessageDetailResult = Tools.getGson().fromJson(json, SystemMessageDetailResult.class);
                    if (systemMessageDetailResult.getCode() == Code.CODE_SUCCESS) {
                        // When data is null, the views keep their layout defaults and no message
                        // is shown.
                        if (systemMessageDetailResult.getData() != null) {
                            systemMessageDetail = systemMessageDetailResult.getData();

                            showView();
                        }
                    } else if (systemMessageDetailResult.getCode() == Code.CODE_TOKEN) {
                        // An invalid token goes to showExit, and this screen stays open.
                        showExit();
                    } else {
                        showMessage(systemMessageDetailResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                printError(throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }


    /**
     * Expects systemMessageDetail to be non-null. It is only called right after that field is
     * assigned.
     */
    private void showView() {
        tv_title.setText(systemMessageDetail.getTitle());
        tv_contents.setText(systemMessageDetail.getContents());
        tv_createTime.setText(systemMessageDetail.getCreateTime());
    }
}
