/*
 * Plays an RTSP stream in a SurfaceView through MediaPlayer and loops it. onCreate sets the stream
 * address as the data source. It registers MyCallBack on the surface holder so the player gets its
 * display once the surface exists, then prepares the player synchronously. onDestroy releases the
 * player. Any exception during setup is only printed, and the screen then shows no video.
 */
package com.taldedor.ri.routinginspection.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.R;

public class Test2Activity extends AppCompatActivity {

    private SurfaceView sfv;
    private SurfaceHolder sh;
    private MediaPlayer player;
    private String uri = "rtsp://203.0.113.10:558/pag://192.168.1.120:7302:13010100001310018203:0:MAIN:TCP?streamform=rtp&checkinfo=ewogICAidGltZSIgOiAiMjAxOTAzMjFUMTEyOTI1WiIsCiAgICJ1cmwiIDogInJ0c3A6Ly8xMjEuMjguMjE5LjExODo1NTgvcGFnOi8vMTkyLjE2OC4xLjEyMDo3MzAyOjEzMDEwMTAwMDAxMzEwMDE4MjAzOjA6TUFJTjpUQ1A%2Fc3RyZWFtZm9ybT1ydHAiCn0K&idinfo=EAAAAAAQAABrScldv2uRVL768CuugqrlatLipAgnk7Ng7CHZMuZFnVCzYfvC6k1E%2FTyR80u%2Bpyc%3D";
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        sfv = (SurfaceView) findViewById(R.id.big_screen);
        player = new MediaPlayer();
        try {
            player.setDataSource(Test2Activity.this, Uri.parse(uri));
            sh = sfv.getHolder();
            sh.addCallback(new MyCallBack());    // SurfaceHolder加载回调函数
            // prepare blocks the calling thread, here the main thread, until the stream is ready
            // or preparation fails.
            player.prepare();
            // mediaPlayer播放准备
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放
                    player.start();
                    //设置播放循环
                    player.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    


    // SurfaceView callback
    private class MyCallBack implements SurfaceHolder.Callback {

        /**
         * The display is attached only here, so frames can appear only after the surface has been
         * created.
         */
        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            // mediaPlayer绑定Surfaceholder
            player.setDisplay(arg0);
        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.suspend();
        }
        // release frees the player's decoder and stream. Nulling the field makes the null check a
        // guard against releasing twice.
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
