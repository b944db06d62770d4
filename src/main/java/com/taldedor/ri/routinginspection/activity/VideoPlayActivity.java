/*
 * Reads the video's name and address from the launching intent, titles the screen with the name,
 * and hands the address to the player together with a MediaController for on-screen controls.
 * onPause pauses playback and onDestroy stops it, so the video does not keep running once the
 * screen is hidden or gone.
 */
package com.taldedor.ri.routinginspection.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.Toast;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.view.MyVideoPlayer;
import com.calrira.timeselector.TextUtil;

/**
 * 视频播放: plays the video at the "videoUrl" extra, titled with the "videoName" extra. Playback
 * stops when the screen goes to the background and is released when it closes.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_player)
    MyVideoPlayer video_player;
    private String videoName;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        videoName = getIntent().getStringExtra("videoName");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Falls back to the generic title whenever TextUtil.isEmpty reports the name empty.
        initTitleBar(TextUtil.isEmpty(videoName) ? "视频播放" : videoName);
    }

    @Override
    protected void initData() {
        // Without an address only a toast appears; no controller is attached and nothing starts.
        if (TextUtil.isEmpty(videoUrl)) {
            Toast.makeText(this, "视频地址为空", Toast.LENGTH_LONG).show();
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(video_player);
        video_player.setMediaController(mediaController);
        video_player.setVideoURI(Uri.parse(videoUrl));
        video_player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying check skips pause when playback never started or has already ended.
        if (video_player.isPlaying()) {
            video_player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        video_player.stopPlayback();
        super.onDestroy();
    }
}
