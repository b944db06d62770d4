// Stand-in for Fast Android Networking (com.androidnetworking), which no reachable registry serves.
// Entry point: download(url, dirPath, fileName) builds a file download that runs on OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** 下载 url 到 dirPath/fileName */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
