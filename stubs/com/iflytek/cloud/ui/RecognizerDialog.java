// Stand-in for the iFlytek speech SDK's recognizer dialog (the SDK is not served by any reachable
// registry, and no speech recognition engine is available here). It is a plain dialog that keeps
// its parameters; when shown it says recognition is unavailable and reports that as an error to
// the listener (it never produces recognized text).
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private static final String NO_ENGINE = "语音识别不可用";

    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView text = new TextView(context);
        text.setText(NO_ENGINE);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        if (initListener != null) {
            initListener.onInit(ErrorCode.ERROR_NO_RECOGNIZER);
        }
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onError(new SpeechError(ErrorCode.ERROR_NO_RECOGNIZER, NO_ENGINE));
        }
    }
}
