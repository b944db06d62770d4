/*
 * Plays the video stream given by the intent's "url" in an ijkplayer PlayerView and, based on the
 * intent's "button" string, shows zoom icons and a circular direction pad whose taps send a
 * numeric command for the intent's "deviceId". Each tap handler stores its code in the shared
 * change field and then calls control(), which sends that code with the user's token and sid on an
 * IO thread and only logs the outcome on the main thread. onCreate has to look up the views and
 * read the extras before it decides which controls to show, because those checks use both.
 * Configuration and back-key events are passed to the player first, and playback is stopped in
 * onStop.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ImgHelper;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.RoundMenuView;
import com.taldedor.ri.routinginspection.view.VerticalSeekBar;
import com.dou361.ijkplayer.widget.PlayerView;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is also the seek bar's slide listener, but its three slide callbacks do nothing.
 */
public class VideoPlayerActivity extends AppCompatActivity implements VerticalSeekBar.SlideChangeListener {
    PlayerView play;
    String urlPath;
    String name;
    String deviceId;
    /**
     * Intent extras are read once in onCreate. button is a free-form string that is searched for
     * substrings such as "zoom" or "left_up", not split into a list.
     */
    String button;
    RoundMenuView roundMenuView;
    ImageView iv_tiaoxiao, iv_tiaoda;
    /**
     * Command code for the next request, written by a tap handler just before it calls control():
     * 1 up, 2 right_up, 3 right, 4 right_down, 5 down, 6 left_down, 7 left, 8 left_up (clockwise
     * from up), 9 from iv_tiaoda and 10 from iv_tiaoxiao. The field keeps its last value between
     * taps; 0 is only the starting value, and no shown handler sends it.
     */
    int change = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        iv_tiaoxiao = (ImageView) findViewById(R.id.iv_tiaoxiao);
        iv_tiaoda = (ImageView) findViewById(R.id.iv_tiaoda);
        roundMenuView = (RoundMenuView) findViewById(R.id.roundMenuView);


        urlPath = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        deviceId = getIntent().getStringExtra("deviceId");
        button = getIntent().getStringExtra("button");

        play = new PlayerView(this)
                .setTitle(name)//设置视频名称
                .setScaleType(0)
                .hideMenu(true)//隐藏菜单按钮
                .forbidTouch(false)//触摸屏幕切换音量和亮度
                .setPlaySource(urlPath);//数据源
        // Playback starts before the controls are set up, so the stream plays even when button is
        // empty and every control is hidden.
        play.startPlay();
        // Zoom listeners are attached before visibility is decided; when the icons end up GONE,
        // their handlers simply can't be reached.
        setListener();
        // An empty button leaves a view-only player: zoom icons and pad are hidden, and
        // controlView, which runs indexOf on button, runs only in the else branch.
        if (TextUtil.isEmpty(button)) {
            iv_tiaoxiao.setVisibility(View.GONE);
            iv_tiaoda.setVisibility(View.GONE);
            roundMenuView.setVisibility(View.GONE);
        } else {
            // Plain substring match, so "zoom" anywhere in the string, as in "up,zoom", shows both
            // zoom icons.
            if (button.indexOf("zoom") != -1) {
                iv_tiaoxiao.setVisibility(View.VISIBLE);
                iv_tiaoda.setVisibility(View.VISIBLE);
                setListener();
            } else {
                iv_tiaoxiao.setVisibility(View.GONE);
                iv_tiaoda.setVisibility(View.GONE);
            }

            controlView();
        }

    }


    /**
     * Shows the pad only if button names a direction, then adds one RoundMenu per direction found,
     * in the fixed order right_down, down, left_down, left, left_up, up, right_up, right. The
     * entries share the same gray colors and icon and differ only in their command code.
     */
    private void controlView() {
        // This gate uses raw indexOf, so "down" also matches inside "right_down". That does no
        // harm here, because any compound token still means some direction is present. With button
        // "zoom", all eight checks return -1 and the pad is hidden.
        if (button.indexOf("right_down") == -1
                && button.indexOf("down") == -1
                && button.indexOf("left_down") == -1
                && button.indexOf("left") == -1
                && button.indexOf("left_up") == -1
                && button.indexOf("up") == -1
                && button.indexOf("right_up") == -1
                && button.indexOf("right") == -1) {
            roundMenuView.setVisibility(View.GONE);
        } else {
            roundMenuView.setVisibility(View.VISIBLE);
            // Compound tokens are tested with indexOf directly, since none of the four compound
            // names contains another.
            if (button.indexOf("right_down") != -1) {
                RoundMenuView.RoundMenu rightDown = new RoundMenuView.RoundMenu();
                rightDown.selectSolidColor = getResources().getColor(R.color.gray);
                rightDown.strokeColor = getResources().getColor(R.color.gray);
                rightDown.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                // The handler sets change before calling control() because control() reads the
                // field instead of taking the code as a parameter.
                rightDown.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 4;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(rightDown);
            }

            // Simple directions go through hasDirection so that a compound token alone doesn't add
            // them. With button "right_down", hasDirection("down") is false and only the
            // right_down entry is added.
            if (hasDirection("down")) {
                RoundMenuView.RoundMenu down = new RoundMenuView.RoundMenu();
                down.selectSolidColor = getResources().getColor(R.color.gray);
                down.strokeColor = getResources().getColor(R.color.gray);
                down.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                //下
                down.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 5;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(down);
            }
            if (button.indexOf("left_down") != -1) {
                RoundMenuView.RoundMenu leftDown = new RoundMenuView.RoundMenu();
                leftDown.selectSolidColor = getResources().getColor(R.color.gray);
                leftDown.strokeColor = getResources().getColor(R.color.gray);
                leftDown.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                leftDown.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 6;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(leftDown);
            }
            if (hasDirection("left")) {
                RoundMenuView.RoundMenu left = new RoundMenuView.RoundMenu();
                left.selectSolidColor = getResources().getColor(R.color.gray);
                left.strokeColor = getResources().getColor(R.color.gray);
                left.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                left.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 7;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(left);
            }
            if (button.indexOf("left_up") != -1) {
                RoundMenuView.RoundMenu leftUp = new RoundMenuView.RoundMenu();
                leftUp.selectSolidColor = getResources().getColor(R.color.gray);
                leftUp.strokeColor = getResources().getColor(R.color.gray);
                leftUp.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                leftUp.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 8;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(leftUp);
            }
            if (hasDirection("up")) {
                RoundMenuView.RoundMenu up = new RoundMenuView.RoundMenu();
                up.selectSolidColor = getResources().getColor(R.color.gray);
                up.strokeColor = getResources().getColor(R.color.gray);
                up.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                up.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 1;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(up);
            }
            if (button.indexOf("right_up") != -1) {
                RoundMenuView.RoundMenu rightUp = new RoundMenuView.RoundMenu();
                rightUp.selectSolidColor = getResources().getColor(R.color.gray);
                rightUp.strokeColor = getResources().getColor(R.color.gray);
                rightUp.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                rightUp.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 2;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(rightUp);
            }
            if (hasDirection("right")) {
                RoundMenuView.RoundMenu right = new RoundMenuView.RoundMenu();
                right.selectSolidColor = getResources().getColor(R.color.gray);
                right.strokeColor = getResources().getColor(R.color.gray);
                right.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
                right.onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 3;
                        control();
                    }
                };

                roundMenuView.addRoundMenu(right);
            }
            // The center button is set after all direction entries. Its icon is a transparent
            // bitmap and its click handler is empty, so tapping the middle of the pad sends no
            // command.
            roundMenuView.setCoreMenu(this.getResources().getColor(R.color.white), //背景色
                    this.getResources().getColor(R.color.white),   //边框颜色
                    this.getResources().getColor(R.color.gray),     //按下颜色
                    1,                      //边框宽度（单位dp）
                    0.43,                   //内切圆半径（菜单半径比例）
                    ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.mipmap.transparent)),
                    new OnClickListener() {                 //点击事件
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

    /**
     * Tells whether a direction token appears on its own. Every compound token except the one
     * asked about is deleted from a copy of button before the substring search; button itself is
     * unchanged, because String.replace returns a new string. Example with button "left_up,right":
     * for "up", "left_up" is removed, leaving ",right", so false; for "right", the rest is also
     * ",right", so true; for "left", false. Passing a compound name removes only the other three,
     * so it behaves like indexOf.
     */
    private boolean hasDirection(String direction) {
        String rest = button;
        for (String compound : new String[]{"right_down", "left_down", "left_up", "right_up"}) {
            if (!compound.equals(direction)) {
                rest = rest.replace(compound, "");
            }
        }
        return rest.indexOf(direction) != -1;
    }

    /**
     * Wires the zoom icons: iv_tiaoxiao sends code 10 and iv_tiaoda sends 9. A second
     * setOnClickListener call replaces the first, so calling this again still leaves one handler
     * per icon.
     */
    private void setListener() {
        iv_tiaoxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 10;
                control();
            }
        });
        iv_tiaoda.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 9;
                control();
            }
        });
    }

    /**
     * Builds a fixed control set without consulting button: a vertical seek bar reporting to this
     * activity, the same center button as controlView, and all eight direction entries with the
     * same codes and order as controlView. Colors, thumb and sizes for the seek bar are passed as
     * resource ids and pixel values.
     */
    private void setData() {
        VerticalSeekBar verticalSeekBar = (VerticalSeekBar) findViewById(R.id.verticalSeekBar);
        verticalSeekBar.setUnSelectColor(R.color.blue);
        verticalSeekBar.setSelectColor(R.color.gray);
        verticalSeekBar.setmInnerProgressWidth(8);
        verticalSeekBar.setThumb(R.mipmap.color_seekbar_thum);
        verticalSeekBar.setThumbSizePx(50, 50);
        verticalSeekBar.setOnSlideChangeListener(this);


        // A local lookup of the same view id as the roundMenuView field, so entries added here go
        // to the view controlView also fills.
        RoundMenuView roundMenuView = (RoundMenuView) findViewById(R.id.roundMenuView);
        //菜单1
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu2.strokeColor = getResources().getColor(R.color.gray);
        roundMenu2.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu2.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 4;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu2);
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu3.strokeColor = getResources().getColor(R.color.gray);
        roundMenu3.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        //下
        roundMenu3.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 5;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu3);
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu4.strokeColor = getResources().getColor(R.color.gray);
        roundMenu4.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu4.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 6;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu4);
        RoundMenuView.RoundMenu roundMenu5 = new RoundMenuView.RoundMenu();
        roundMenu5.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu5.strokeColor = getResources().getColor(R.color.gray);
        roundMenu5.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu5.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 7;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu5);
        RoundMenuView.RoundMenu roundMenu6 = new RoundMenuView.RoundMenu();
        roundMenu6.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu6.strokeColor = getResources().getColor(R.color.gray);
        roundMenu6.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu6.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 8;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu6);
        RoundMenuView.RoundMenu roundMenu7 = new RoundMenuView.RoundMenu();
        roundMenu7.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu7.strokeColor = getResources().getColor(R.color.gray);
        roundMenu7.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu7.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 1;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu7);
        RoundMenuView.RoundMenu roundMenu8 = new RoundMenuView.RoundMenu();
        roundMenu8.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu8.strokeColor = getResources().getColor(R.color.gray);
        roundMenu8.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu8.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 2;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu8);
        RoundMenuView.RoundMenu roundMenu9 = new RoundMenuView.RoundMenu();
        roundMenu9.selectSolidColor = getResources().getColor(R.color.gray);
        roundMenu9.strokeColor = getResources().getColor(R.color.gray);
        roundMenu9.icon = ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.drawable.icon_less));
        roundMenu9.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 3;
                control();
            }
        };

        roundMenuView.addRoundMenu(roundMenu9);
        //设置中心菜单
        roundMenuView.setCoreMenu(this.getResources().getColor(R.color.white), //背景色
                this.getResources().getColor(R.color.white),   //边框颜色
                this.getResources().getColor(R.color.gray),     //按下颜色
                1,                      //边框宽度（单位dp）
                0.43,                   //内切圆半径（菜单半径比例）
                ImgHelper.getBitmapFormDrawable(VideoPlayerActivity.this, getResources().getDrawable(R.mipmap.transparent)),
                new OnClickListener() {                 //点击事件
                    @Override
                    public void onClick(View v) {

                    }
                });
    }


    /**
     * Playback is stopped each time the activity leaves the foreground; nothing shown here
     * restarts it when the activity returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (play != null) {
            play.stopPlay();//停止播放
        }

    }

    /**
     * The slide callbacks take no action, so moving the vertical seek bar sends no command and
     * changes nothing.
     */
    @Override
    public void onStart(VerticalSeekBar VerticalSeekBar, int progress) {

    }

    @Override
    public void onProgress(VerticalSeekBar VerticalSeekBar, int progress) {

    }

    @Override
    public void onStop(VerticalSeekBar VerticalSeekBar, int progress) {

    }

    /**
     * Sends the current change value for deviceId, with the token and sid from UserHelper, as one
     * request per tap. Several quick taps start separate requests on the IO scheduler, with no
     * order kept between them. Results come back on the main thread and are only logged; nothing
     * is retried and the screen is not updated, so a failed command shows only in the log.
     */
    private void control() {
        // change is read here, when the request is built, so a later tap can't alter a request
        // that has already been created.
        Http.getHttpService().control(UserHelper.getToken(), UserHelper.getSid(), deviceId,
                change)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        // Only code 0 counts as success; any other code, like a transport error in
                        // onError, is logged under "error" with the server message.
                        if (response.code == 0) {
                            LogUtils.e("success", response.getMsg());

                        } else {
                            LogUtils.e("error", response.getMsg());
                        }

                    }
                });
    }

    /**
     * Passes configuration changes to the player so it can adjust its own layout. Android calls
     * this only for changes the activity handles itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (play != null) {
            play.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The player gets the back key first. If it reports the key as handled, the activity stays
     * open; otherwise normal back navigation runs.
     */
    @Override
    public void onBackPressed() {
        if (play != null && play.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
