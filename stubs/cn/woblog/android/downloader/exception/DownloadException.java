// Stand-in for cn.woblog.android:downloader (exception.DownloadException): why a download failed.
package cn.woblog.android.downloader.exception;

public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
