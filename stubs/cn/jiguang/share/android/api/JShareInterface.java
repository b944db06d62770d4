// Stand-in for the JShare SDK's entry point (the SDK is not served by any reachable registry, and
// its share service cannot be reached from here). A share hands the title and link to the target
// app with a plain ACTION_SEND intent and reports the outcome to the listener.
package cn.jiguang.share.android.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import java.util.HashMap;

public class JShareInterface {
    /** 错误码：未初始化 / 未知平台 / 目标应用不可用 */
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_UNKNOWN_PLATFORM = 2;
    public static final int ERROR_APP_NOT_AVAILABLE = 3;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Platform platformOf(String name) {
        if (QQ.Name.equals(name)) {
            return new QQ();
        }
        if (Wechat.Name.equals(name)) {
            return new Wechat();
        }
        return null;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = platformOf(platformName);
        if (platform == null) {
            if (listener != null) {
                listener.onError(null, Platform.ACTION_SHARE, ERROR_UNKNOWN_PLATFORM,
                        new IllegalArgumentException("unknown platform: " + platformName));
            }
            return;
        }
        if (appContext == null) {
            if (listener != null) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_NOT_INIT,
                        new IllegalStateException("JShareInterface.init was not called"));
            }
            return;
        }
        // 网页分享：标题 + 链接作为文本交给目标应用
        StringBuilder text = new StringBuilder();
        if (params.getTitle() != null) {
            text.append(params.getTitle());
        }
        if (params.getUrl() != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(params.getUrl());
        }
        // Only the title and link are passed on; share type and image fields are never read,
        // unlike the real JShare SDK, which shares images and other types through each platform's
        // own SDK.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(platform.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_APP_NOT_AVAILABLE, e);
            }
            return;
        }
        // onComplete fires once the target app starts and onCancel never fires, unlike the real
        // SDK, which reports the platform's actual result.
        if (listener != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("text", text.toString());
            listener.onComplete(platform, Platform.ACTION_SHARE, data);
        }
    }
}
