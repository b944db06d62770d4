// Stand-in for the iFlytek speech SDK's init callback (the SDK is not served by any reachable
// registry).
package com.iflytek.cloud;

public interface InitListener {
    /** @param code ErrorCode.SUCCESS 或错误码 */
    void onInit(int code);
}
