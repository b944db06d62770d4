// Stand-in for the ijkplayer-based player controller (not served by any reachable registry; it
// wraps a native video engine). It keeps the title, options, source URL and play state the app
// sets, and handles the full-screen back press; it decodes no video.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class PlayerView {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_STOPPED = 2;

    private final Activity activity;
    private String title;
    private int scaleType;
    private boolean menuHidden;
    private boolean touchForbidden;
    private String playSource;
    private int state = STATE_IDLE;
    private boolean fullScreen;

    public PlayerView(Activity activity) {
        this.activity = activity;
        fullScreen = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public PlayerView setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        this.menuHidden = hide;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        this.touchForbidden = forbid;
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.playSource = url;
        return this;
    }

    /** 有播放地址才进入播放状态 */
    public PlayerView startPlay() {
        if (playSource != null && playSource.length() > 0) {
            state = STATE_PLAYING;
        }
        return this;
    }

    public PlayerView stopPlay() {
        if (state == STATE_PLAYING) {
            state = STATE_STOPPED;
        }
        return this;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 全屏（横屏）时返回键先退出全屏并返回 true */
    public boolean onBackPressed() {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen = false;
            return true;
        }
        return false;
    }
}
