// Stand-in for the EasyPlayer RTSP client (not served by any reachable registry; it wraps a native
// streaming engine). It keeps the view and the URL it was asked to play and reports the play
// request to the result receiver; it decodes no video.
package org.easydarwin.video;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.TextureView;

public class EasyPlayerClient {
    /** 结果码：开始播放 */
    public static final int RESULT_PLAY_STARTED = 1;
    public static final String EXTRA_URL = "url";

    private final Context context;
    private final TextureView view;
    private final ResultReceiver receiver;
    private String url;

    /**
     * @param key      授权串（保留不用）
     * @param receiver 播放状态回调，可为 null
     * @param extra    附加回调对象（保留不用），可为 null
     */
    public EasyPlayerClient(Context context, String key, TextureView view, ResultReceiver receiver, Object extra) {
        this.context = context;
        this.view = view;
        this.receiver = receiver;
    }

    public void play(String url) {
        this.url = url;
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putString(EXTRA_URL, url);
            receiver.send(RESULT_PLAY_STARTED, data);
        }
    }
}
