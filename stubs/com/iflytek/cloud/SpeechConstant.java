// Stand-in for the iFlytek speech SDK's parameter names (the SDK is not served by any reachable
// registry). The names are the stand-in's own; SpeechSynthesizer reads SPEED, PITCH, VOLUME and
// STREAM_TYPE.
package com.iflytek.cloud;

public class SpeechConstant {
    /** 以 null 设置时清空全部参数 */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String VOICE_NAME = "voice_name";
    /** 0-100，50 为正常 */
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    /** android.media.AudioManager 的音频流类型 */
    public static final String STREAM_TYPE = "stream_type";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
    public static final String REQUEST_AUDIO_FOCUS = "request_audio_focus";
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
}
