/*
 * Speaks a fixed test phrase with the iFlytek speech synthesizer at full music volume. onCreate
 * creates the synthesizer with an init listener that logs failures, then calls handlePushMsg.
 * handlePushMsg saves the current music volume, raises it to the maximum, configures the
 * synthesizer through setParam and starts speaking. onDestroy stops and destroys the synthesizer
 * and restores the saved volume. The restore is attempted only once handlePushMsg has set
 * audioManager.
 */
package com.taldedor.ri.routinginspection.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.application.MyApplication;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.utils.SpUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.sunflower.FlowerCollector;

public class TestActivity extends AppCompatActivity {
    private SpeechSynthesizer mTts;
    private String mEngineType = "cloud";
    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The init listener only logs a non-success code, so handlePushMsg runs whatever the init
        // outcome.
        mTts = SpeechSynthesizer.createSynthesizer(TestActivity.this, mTtsInitListener);
        handlePushMsg();
    }

    @Override
    protected void onDestroy() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (audioManager != null) {
            // Puts back the volume read in handlePushMsg; flag 0 changes it without a tone or
            // volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curStreamRing, 0);
        }
        super.onDestroy();
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                LogUtils.d("xunfei", "初始化失败,错误码：" + code);
            }
        }
    };



    private void setParam(String voicer) {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);

        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "60");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }

        // Stream type 3 is AudioManager.STREAM_MUSIC, the same stream whose volume handlePushMsg
        // raised.
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放，默认为true
        mTts.setParameter(SpeechConstant.REQUEST_AUDIO_FOCUS, "false");
        // Synthesized audio is also written as PCM to msc/tts.pcm under external storage.
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        // 设置音频保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.pcm");
    }

    /**
     * Both fields hold volumes of the music stream, not the ring stream. curStreamRing stays 0
     * until handlePushMsg reads it.
     */
    private int maxStreamRing;
    private int curStreamRing;

    private void handlePushMsg() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxStreamRing = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音乐音量
        curStreamRing = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音乐音量
        // FLAG_PLAY_SOUND makes the system play a short tone at the new volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxStreamRing,
                AudioManager.FLAG_PLAY_SOUND);//设置当前音量为最大音量

        String voicer = (String) SpUtils.get("voice", "女");

        FlowerCollector.onEvent(MyApplication.context, "tts_play");
        // 设置参数
        setParam("xiaoyan");
        // 开始合成
        mTts.startSpeaking("测试一下", null);
    }
}
