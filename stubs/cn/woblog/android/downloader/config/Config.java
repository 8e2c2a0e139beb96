// Stand-in for cn.woblog.android:downloader (config.Config): thread count and timeouts of a
// DownloadManager.
package cn.woblog.android.downloader.config;

public class Config {
    private int downloadThread = 2;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    /** Files downloaded at the same time. */
    public void setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    /** Connections per file; this stand-in always fetches a file over one connection. */
    public void setEachDownloadThread(int eachDownloadThread) {
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getDownloadThread() {
        return downloadThread;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
