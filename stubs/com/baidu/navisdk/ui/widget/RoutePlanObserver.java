// Stand-in for the Baidu navigation SDK 1.x's RoutePlanObserver; the stand-in has no offline data to download.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
    public interface IJumpToDownloadListener {
    }

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
    }
}
