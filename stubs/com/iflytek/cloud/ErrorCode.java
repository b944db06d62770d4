// Stand-in for the iFlytek speech SDK's error codes (the SDK is not served by any reachable
// registry). Values are the stand-in's own.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** 引擎初始化失败 */
    public static final int ERROR_ENGINE_INIT_FAIL = 21001;
    /** 合成（朗读）失败 */
    public static final int ERROR_TTS_SPEAK = 21002;
    /** 本环境没有语音识别引擎 */
    public static final int ERROR_NO_RECOGNIZER = 21003;
}
