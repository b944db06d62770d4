/*
 * Demonstrates speech synthesis on a four-button screen. initView creates one SpeechSynthesizer
 * and routes all four buttons to onClick, which plays a fixed prompt or stops, pauses or resumes
 * it. Before each play, setParam rewrites the synthesizer's parameters: engine, voice, speed,
 * pitch, volume, stream and output file. Initialisation and play failures appear as long toasts
 * carrying the SDK error code. onDestroy stops and destroys the synthesizer.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.sunflower.FlowerCollector;

public class TtsDemoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tts_play)
    Button tts_play;
    @BindView(R.id.tts_cancel)
    Button tts_cancel;
    @BindView(R.id.tts_pause)
    Button tts_pause;
    @BindView(R.id.tts_resume)
    Button tts_resume;

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // mTtsInitListener is a field initialised when the activity is constructed, so it is
        // already set here even though it is declared lower down. The outcome of initialisation
        // comes back through its onInit.
        mTts = SpeechSynthesizer.createSynthesizer(TtsDemoActivity.this, mTtsInitListener);

        tts_play.setOnClickListener(this);
        tts_cancel.setOnClickListener(this);
        tts_pause.setOnClickListener(this);
        tts_resume.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers a synthesizer that was never created. Speaking is stopped before
        // destroy so playback ends before the synthesizer is released.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_demo;
    }

    @Override
    public void onClick(View v) {
        // This activity is the click listener for all four buttons, so the view id selects the
        // action.
        switch (v.getId()) {
            // 开始播放
            case R.id.tts_play:
                FlowerCollector.onEvent(TtsDemoActivity.this, "tts_play");
                //设置参数
                setParam();

                // startSpeaking returns an error code rather than throwing; only a non-SUCCESS
                // code raises the toast. The null argument registers no synthesizer listener, so
                // nothing here reacts to playback finishing.
                int code = mTts.startSpeaking("\u4f60\u6709\u4e00\u6761\u65b0\u7684\u901a\u77e5\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536", null);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showLongToast(TtsDemoActivity.this, "\u8bed\u97f3\u5408\u6210\u5931\u8d25,\u9519\u8bef\u7801: " + code);
                }
                break;
            case R.id.tts_cancel:
                mTts.stopSpeaking();
                break;
            case R.id.tts_pause:
                // Pause and resume act on the prompt that is currently playing.
                mTts.pauseSpeaking();
                break;
            case R.id.tts_resume:
                mTts.resumeSpeaking();
                break;
        }
    }

    /**
     * 参数设置
     *
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // mEngineType is only ever TYPE_CLOUD in this class, so this branch is the one that
            // runs.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "60");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");

        } else {
            // The local-engine path sets an empty voice name.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }

        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        //设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置音频保存格式和路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT,"pcm");
        // Every play writes its PCM audio to the same fixed path under external storage.
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.pcm");
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Only a failed initialisation is shown to the user; success is silent.
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showLongToast(TtsDemoActivity.this, "\u521d\u59cb\u5316\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + code);
            }
        }
    };
}
