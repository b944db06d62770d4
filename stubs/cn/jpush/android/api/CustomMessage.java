// Stand-in for the JPush SDK's custom (pass-through) message, which is not served by any reachable
// registry. Filled by the stand-in JPushMessageReceiver from the broadcast's extras.
package cn.jpush.android.api;

public class CustomMessage {
    /** 消息正文 */
    public String message;
    /** 附加字段（JSON 文本） */
    public String extra;
}
