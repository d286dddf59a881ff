package cn.britenor.ywtc.service;

import android.app.IntentService;
import android.content.Intent;

public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the service's worker thread, so the service stays alive until the download ends.
        new DownloadTask(this, intent).run();
    }

}
