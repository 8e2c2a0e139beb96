// Stand-in for cn.woblog.android:downloader (callback.DownloadListener): progress callbacks of a
// download, delivered on the main thread. onDownloading gives the percentage done and the bytes
// received so far.
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.exception.DownloadException;

public interface DownloadListener {
    void onStart();

    void onWaited();

    void onPaused();

    void onDownloading(long progress, long downloadSize);

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);

    void onRemoved();
}
