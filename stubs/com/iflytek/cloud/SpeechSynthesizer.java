// Stand-in for the iFlytek speech synthesizer (the SDK is not served by any reachable registry).
// It hands on to the platform's android.speech.tts.TextToSpeech engine: SPEED/PITCH (0-100, 50 =
// normal), VOLUME (0-100) and STREAM_TYPE are applied; the other parameters are kept only.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {
    private final TextToSpeech tts;
    private final Map<String, String> params = new HashMap<>();
    private boolean ready;
    private boolean languageSet;
    /** 正在朗读或已暂停的文本；暂停后恢复时从头再读 */
    private String currentText;
    private SynthesizerListener currentListener;
    private boolean paused;
    private int utteranceSeq;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (listener != null) {
                    listener.onInit(ready ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finish(null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(new SpeechError(ErrorCode.ERROR_TTS_SPEAK, "speak failed"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    private void finish(SpeechError error) {
        SynthesizerListener listener = currentListener;
        if (!paused) {
            currentText = null;
            currentListener = null;
        }
        if (listener != null && !paused) {
            listener.onCompleted(error);
        }
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    private float ratio(String key, float def) {
        String v = params.get(key);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v) / 50f;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!ready) {
            return ErrorCode.ERROR_ENGINE_INIT_FAIL;
        }
        if (!languageSet) {
            // 中文朗读
            tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
            languageSet = true;
        }
        tts.setSpeechRate(ratio(SpeechConstant.SPEED, 1f));
        tts.setPitch(ratio(SpeechConstant.PITCH, 1f));
        Bundle bundle = new Bundle();
        // VOLUME 0-100 -> 0.0-1.0
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, ratio(SpeechConstant.VOLUME, 2f) / 2f);
        String stream = params.get(SpeechConstant.STREAM_TYPE);
        if (stream != null) {
            try {
                bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(stream));
            } catch (NumberFormatException ignored) {
            }
        }
        currentText = text;
        currentListener = listener;
        paused = false;
        int r = tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, "tts-" + (++utteranceSeq));
        return r == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : ErrorCode.ERROR_TTS_SPEAK;
    }

    public void stopSpeaking() {
        paused = false;
        currentText = null;
        currentListener = null;
        tts.stop();
    }

    /** Releases the platform engine; the synthesizer is not used after this. */
    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    /**
     * iFlytek's synthesizer pauses playback in place, but the platform engine has no pause, so
     * this stops it instead; the paused flag then makes finish keep the text and listener and skip
     * onCompleted for the stopped utterance.
     */
    public void pauseSpeaking() {
        if (currentText != null) {
            paused = true;
            tts.stop();
        }
    }

    public void resumeSpeaking() {
        if (paused && currentText != null) {
            startSpeaking(currentText, currentListener);
        }
    }
}
