// Stand-in for Fast Android Networking (com.androidnetworking), which no reachable registry serves.
// The error handed to DownloadListener.onError: an HTTP status (0 when the connection or the
// file write failed) and what went wrong.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(int errorCode, String detail, Throwable cause) {
        super(detail, cause);
        this.errorCode = errorCode;
    }

    /** HTTP 状态码；网络或写文件出错时为 0 */
    public int getErrorCode() {
        return errorCode;
    }
}
