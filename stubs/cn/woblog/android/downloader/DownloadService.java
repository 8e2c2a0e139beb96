// Stand-in for cn.woblog.android:downloader (DownloadService): hands out a DownloadManager that
// downloads over HttpURLConnection on background threads.
package cn.woblog.android.downloader;

import android.content.Context;

import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;

public class DownloadService {
    public static DownloadManager getDownloadManager(Context context, Config config) {
        return new DownloadManager(config);
    }
}
