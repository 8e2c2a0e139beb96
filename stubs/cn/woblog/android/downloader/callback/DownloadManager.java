// Stand-in for cn.woblog.android:downloader (callback.DownloadManager): fetches each DownloadInfo
// over HttpURLConnection on a background thread and reports to its listener on the main thread.
package cn.woblog.android.downloader.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

/**
 * Runs each download as one task on a fixed pool sized by the config's thread count, posting every
 * listener callback to the main thread. A task fetches over a single connection into the target
 * path plus ".tmp", reports each new whole percent, and renames the file into place only when the
 * fetch completes. On any failure it deletes the temporary file and posts onDownloadFailed.
 */
public class DownloadManager {
    private final Config config;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadManager(Config config) {
        this.config = config;
        this.executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()));
    }

    public void download(DownloadInfo info) {
        DownloadListener l = info.getDownloadListener();
        if (((ThreadPoolExecutor) executor).getActiveCount() >= config.getDownloadThread()) {
            main.post(l::onWaited);
        }
        executor.execute(() -> {
            main.post(l::onStart);
            File tmp = new File(info.getPath() + ".tmp");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                c.setConnectTimeout(config.getConnectTimeout());
                c.setReadTimeout(config.getReadTimeout());
                if (c.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + c.getResponseCode());
                }
                long total = c.getContentLengthLong();
                File dir = tmp.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    long lastPercent = -1;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long percent = total > 0 ? done * 100 / total : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            long size = done;
                            main.post(() -> l.onDownloading(percent, size));
                        }
                    }
                } finally {
                    c.disconnect();
                }
                File target = new File(info.getPath());
                target.delete();
                if (!tmp.renameTo(target)) {
                    throw new java.io.IOException("cannot write " + target);
                }
                main.post(l::onDownloadSuccess);
            } catch (Exception e) {
                tmp.delete();
                DownloadException de = new DownloadException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
                main.post(() -> l.onDownloadFailed(de));
            }
        });
    }

    /** Lets running downloads finish and accepts no new ones. */
    public void onDestroy() {
        executor.shutdown();
    }
}
