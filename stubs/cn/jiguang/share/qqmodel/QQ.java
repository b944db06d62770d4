// Stand-in for the JShare SDK's QQ platform (the SDK is not served by any reachable registry).
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QQ extends Platform {
    public static final String Name = "QQ";

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public String getPackageName() {
        return "com.tencent.mobileqq";
    }
}
