// Stand-in for Fast Android Networking (com.androidnetworking), which no reachable registry serves.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    /** totalBytes 为 -1 表示服务器没有给出长度 */
    void onProgress(long bytesDownloaded, long totalBytes);
}
