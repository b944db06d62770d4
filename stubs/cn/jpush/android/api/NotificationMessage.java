// Stand-in for the JPush SDK's notification message, which is not served by any reachable
// registry. Filled by the stand-in JPushMessageReceiver from the broadcast's extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
