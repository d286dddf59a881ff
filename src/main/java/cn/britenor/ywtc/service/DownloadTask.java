/*
 * Runs on whatever thread executes it: one HTTP GET streams the body to the APK file in 8 KB
 * chunks and reports progress to the ResultReceiver passed in the intent. Progress below 100 is
 * sent only when the whole percent changes, so the receiver sees at most about 100 messages. The
 * final 100 is sent once, after both streams have closed.
 */
package cn.britenor.ywtc.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import cn.britenor.ywtc.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the intent's "download_url" into AppConstants.APK_PATH and tells the
 * intent's "receiver" the progress in percent (result code 0x2098, "progress"), 100 at the end. A
 * failed download deletes the partial file and sends result code 0.
 */
class DownloadTask implements Runnable {
    private final Intent intent;

    DownloadTask(DownloadService service, Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("download_url")).openConnection();
            // This is -1 when the server gives no length; progress then stays 0 until the final
            // 100.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(AppConstants.APK_PATH)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long, so done * 100 cannot overflow an int. With length 2,000,000
                    // and done 500,000, 50,000,000 / 2,000,000 gives 25.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // 100 is held back here so it is sent only after the file is fully written and
                    // closed.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        send(receiver, progress);
                    }
                }
            }
            send(receiver, 100);
        } catch (Exception e) {
            e.printStackTrace();
            new File(AppConstants.APK_PATH).delete();
            receiver.send(0, null);
        }
    }

    private static void send(ResultReceiver receiver, int progress) {
        Bundle resultData = new Bundle();
        resultData.putInt("progress", progress);
        receiver.send(0x2098, resultData);
    }
}
