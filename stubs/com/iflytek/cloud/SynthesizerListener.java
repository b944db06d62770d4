// Stand-in for the iFlytek speech SDK's synthesis callback (the SDK is not served by any reachable
// registry).
package com.iflytek.cloud;

public interface SynthesizerListener {
    /** 朗读结束；error 为 null 表示成功 */
    void onCompleted(SpeechError error);
}
