// Stand-in for the JShare SDK's share platform (the SDK is not served by any reachable registry).
// A platform is a share target app, named and found by its package.
package cn.jiguang.share.android.api;

public abstract class Platform {
    /** 分享类型：网页（标题 + 链接） */
    public static final int SHARE_WEBPAGE = 3;
    /** 回调里的动作：分享 */
    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    /** 目标应用的包名 */
    public abstract String getPackageName();
}
