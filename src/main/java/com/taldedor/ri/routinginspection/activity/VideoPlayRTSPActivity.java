/*
 * Plays a video stream whose address comes from the launching intent, and offers zoom icons and a
 * ring of direction segments, depending on the intent's button string, that send control commands
 * for a device. onCreate reads the extras, starts playback on the texture view, then shows or
 * hides the controls; controlView adds one RoundMenuView segment for each direction found in
 * button. Each click handler stores a numeric command in the shared change field and then calls
 * control. control sends the token, session id, deviceId and that number on an IO thread and logs
 * the reply on the main thread.
 */
package com.taldedor.ri.routinginspection.activity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.taldedor.ri.routinginspection.http.Http;
import com.taldedor.ri.routinginspection.utils.ImgHelper;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.taldedor.ri.routinginspection.view.RoundMenuView;
import com.calrira.bean.BaseBean;
import com.calrira.timeselector.TextUtil;

import org.easydarwin.video.EasyPlayerClient;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayRTSPActivity extends AppCompatActivity {

    private EasyPlayerClient client;

    ImageView iv_tiaoxiao;
    ImageView iv_tiaoda;
    TextView tv_name;

    String urlPath;
    String name;
    String deviceId;
    /**
     * Control names from the intent. When TextUtil.isEmpty reports it empty, every control is
     * hidden. Otherwise it is searched for substrings, so no separator format is enforced here.
     */
    private String button;
    /**
     * Command code of the last pressed control, read by control(). The codes 1 to 8 are the
     * directions clockwise from up, and 9 and 10 are iv_tiaoda and iv_tiaoxiao. It is written in a
     * click handler and read right away in the same call, so each request carries the code of the
     * control just pressed.
     */
    int change = 0;
    RoundMenuView roundMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_rtsp);
        iv_tiaoxiao = findViewById(R.id.iv_tiaoxiao);
        iv_tiaoda = findViewById(R.id.iv_tiaoda);
        tv_name = findViewById(R.id.tv_name);
        roundMenuView = findViewById(R.id.roundMenuView);
        urlPath = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // deviceId is not used during setup; it is only sent with each control request.
        deviceId = getIntent().getStringExtra("deviceId");
        button = getIntent().getStringExtra("button");

        tv_name.setText(name);
        TextureView textureView = findViewById(R.id.texture_view);
        // The client draws into textureView, and playback of urlPath starts at once, before any
        // control is configured.
        client = new EasyPlayerClient(this, "79393674363536526D34324144474A636F35337A4A655A76636D63755A57467A65575268636E64706269356C59584E356347786865575679567778576F502B6C3430566863336C4559584A33615735555A57467453584E55614756435A584E30514449774D54686C59584E35", textureView, null, null);
        client.play(urlPath);
        if (TextUtil.isEmpty(button)){
            iv_tiaoxiao.setVisibility(View.GONE);
            iv_tiaoda.setVisibility(View.GONE);
            roundMenuView.setVisibility(View.GONE);
        }else {
            // Any occurrence of zoom, even inside a longer word, shows both zoom icons. Their
            // listeners are attached only in this branch, so hidden icons never get handlers.
            if (button.indexOf("zoom") != -1){
                iv_tiaoxiao.setVisibility(View.VISIBLE);
                iv_tiaoda.setVisibility(View.VISIBLE);
                setListener();
            }else{
                iv_tiaoxiao.setVisibility(View.GONE);
                iv_tiaoda.setVisibility(View.GONE);
            }
            // Runs whether or not zoom is present, because the direction ring is decided on its
            // own.
            controlView();
        }
    }

    /**
     * Adds ring segments in the fixed order right_down, down, left_down, left, left_up, up,
     * right_up, right, and then sets the centre. Diagonals are found by plain substring search.
     * The four single directions use hasToken, so a button string holding only right_down does not
     * also add a down or right segment.
     */
    private void controlView() {
        // Because down, left, up and right are substrings of the diagonal names, this test comes
        // down to whether any of those four words appears anywhere in button. Only when none does
        // is the ring hidden.
        if (button.indexOf("right_down") == -1
                && button.indexOf("down") == -1
                && button.indexOf("left_down") == -1
                && button.indexOf("left") == -1
                && button.indexOf("left_up") == -1
                && button.indexOf("up") == -1
                && button.indexOf("right_up") == -1
                && button.indexOf("right") == -1) {
            roundMenuView.setVisibility(View.GONE);
        }else {
            roundMenuView.setVisibility(View.VISIBLE);
            //右下
            if (button.indexOf("right_down")  != -1){
                // Every segment uses the same gray fill and stroke and the icon_less bitmap; only
                // the code its click handler stores differs.
                RoundMenuView.RoundMenu rightDown = new RoundMenuView.RoundMenu();
                rightDown.selectSolidColor = getResources().getColor(R.color.gray);
                rightDown.strokeColor = getResources().getColor(R.color.gray);
                rightDown.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                rightDown.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is stored before control() runs, because control reads the
                        // field while it builds the request.
                        change = 4;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(rightDown);
            }
            //下
            if (hasToken("down")){
                RoundMenuView.RoundMenu down = new RoundMenuView.RoundMenu();
                down.selectSolidColor = getResources().getColor(R.color.gray);
                down.strokeColor = getResources().getColor(R.color.gray);
                down.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                down.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 5;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(down);
            }
            //左下
            if (button.indexOf("left_down")  != -1){
                RoundMenuView.RoundMenu leftDown = new RoundMenuView.RoundMenu();
                leftDown.selectSolidColor = getResources().getColor(R.color.gray);
                leftDown.strokeColor = getResources().getColor(R.color.gray);
                leftDown.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                leftDown.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 6;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(leftDown);
            }
            //左
            if (hasToken("left")){
                RoundMenuView.RoundMenu left = new RoundMenuView.RoundMenu();
                left.selectSolidColor = getResources().getColor(R.color.gray);
                left.strokeColor = getResources().getColor(R.color.gray);
                left.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                left.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 7;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(left);
            }
            //左上
            if (button.indexOf("left_up")  != -1){
                RoundMenuView.RoundMenu leftUp = new RoundMenuView.RoundMenu();
                leftUp.selectSolidColor = getResources().getColor(R.color.gray);
                leftUp.strokeColor = getResources().getColor(R.color.gray);
                leftUp.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                leftUp.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 8;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(leftUp);
            }
            //上
            if (hasToken("up")){
                RoundMenuView.RoundMenu up = new RoundMenuView.RoundMenu();
                up.selectSolidColor = getResources().getColor(R.color.gray);
                up.strokeColor = getResources().getColor(R.color.gray);
                up.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                up.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 1;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(up);
            }
            //右上
            if (button.indexOf("right_up")  != -1){
                RoundMenuView.RoundMenu rightUp = new RoundMenuView.RoundMenu();
                rightUp.selectSolidColor = getResources().getColor(R.color.gray);
                rightUp.strokeColor = getResources().getColor(R.color.gray);
                rightUp.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                rightUp.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 2;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(rightUp);
            }
            //右
            if (hasToken("right")){
                RoundMenuView.RoundMenu right = new RoundMenuView.RoundMenu();
                right.selectSolidColor = getResources().getColor(R.color.gray);
                right.strokeColor = getResources().getColor(R.color.gray);
                right.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
                right.onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = 3;
                        control();
                    }
                };
                roundMenuView.addRoundMenu(right);
            }
            // The centre gets white colours, a gray stroke and a transparent icon. Its click
            // handler is empty, so tapping the middle sends no command. The values 1 and 0.43 are
            // passed to RoundMenuView unchanged.
            roundMenuView.setCoreMenu(getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.gray), 1, 0.43,
                    ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.mipmap.transparent)), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

    /**
     * Returns true as soon as an occurrence of token has no underscore directly before or after
     * it. For the string right_down,up, searching for down finds index 6, sees an underscore at
     * index 5, searches again from 7, finds nothing and returns false. Searching for up finds
     * index 11, with a comma before it and the string ending after it, and returns true.
     */
    private boolean hasToken(String token) {
        int i = button.indexOf(token);
        while (i != -1) {
            int end = i + token.length();
            // i == 0 and end == button.length() guard the charAt calls at the two ends of the
            // string.
            if ((i == 0 || button.charAt(i - 1) != '_')
                    && (end == button.length() || button.charAt(end) != '_')) {
                return true;
            }
            // The next search starts at i + 1, not at end, so overlapping occurrences are still
            // checked. The loop stops when indexOf returns -1.
            i = button.indexOf(token, i + 1);
        }
        return false;
    }

    /**
     * Called only when zoom is in button. iv_tiaoxiao stores 10 and iv_tiaoda stores 9 before
     * sending.
     */
    private void setListener() {
        iv_tiaoxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 10;
                control();
            }
        });
        iv_tiaoda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 9;
                control();
            }
        });
    }

    /**
     * Fills the ring with all eight direction segments and the centre without checking button. It
     * uses the same codes and styling as controlView and looks the ring up again by id instead of
     * using the roundMenuView field.
     */
    private void setData() {
        RoundMenuView rmvCore = findViewById(R.id.roundMenuView);
        RoundMenuView.RoundMenu rightDown = new RoundMenuView.RoundMenu();
        rightDown.selectSolidColor = getResources().getColor(R.color.gray);
        rightDown.strokeColor = getResources().getColor(R.color.gray);
        rightDown.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        rightDown.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 4;
                control();
            }
        };
        rmvCore.addRoundMenu(rightDown);

        RoundMenuView.RoundMenu down = new RoundMenuView.RoundMenu();
        down.selectSolidColor = getResources().getColor(R.color.gray);
        down.strokeColor = getResources().getColor(R.color.gray);
        down.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        down.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 5;
                control();
            }
        };
        rmvCore.addRoundMenu(down);

        RoundMenuView.RoundMenu leftDown = new RoundMenuView.RoundMenu();
        leftDown.selectSolidColor = getResources().getColor(R.color.gray);
        leftDown.strokeColor = getResources().getColor(R.color.gray);
        leftDown.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        leftDown.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 6;
                control();
            }
        };
        rmvCore.addRoundMenu(leftDown);

        RoundMenuView.RoundMenu left = new RoundMenuView.RoundMenu();
        left.selectSolidColor = getResources().getColor(R.color.gray);
        left.strokeColor = getResources().getColor(R.color.gray);
        left.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        left.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 7;
                control();
            }
        };
        rmvCore.addRoundMenu(left);

        RoundMenuView.RoundMenu leftUp = new RoundMenuView.RoundMenu();
        leftUp.selectSolidColor = getResources().getColor(R.color.gray);
        leftUp.strokeColor = getResources().getColor(R.color.gray);
        leftUp.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        leftUp.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 8;
                control();
            }
        };
        rmvCore.addRoundMenu(leftUp);

        RoundMenuView.RoundMenu up = new RoundMenuView.RoundMenu();
        up.selectSolidColor = getResources().getColor(R.color.gray);
        up.strokeColor = getResources().getColor(R.color.gray);
        up.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        up.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 1;
                control();
            }
        };
        rmvCore.addRoundMenu(up);

        RoundMenuView.RoundMenu rightUp = new RoundMenuView.RoundMenu();
        rightUp.selectSolidColor = getResources().getColor(R.color.gray);
        rightUp.strokeColor = getResources().getColor(R.color.gray);
        rightUp.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        rightUp.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 2;
                control();
            }
        };
        rmvCore.addRoundMenu(rightUp);

        RoundMenuView.RoundMenu right = new RoundMenuView.RoundMenu();
        right.selectSolidColor = getResources().getColor(R.color.gray);
        right.strokeColor = getResources().getColor(R.color.gray);
        right.icon = ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.drawable.icon_less));
        right.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change = 3;
                control();
            }
        };
        rmvCore.addRoundMenu(right);
        rmvCore.setCoreMenu(getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.gray), 1, 0.43,
                ImgHelper.getBitmapFormDrawable(this, getResources().getDrawable(R.mipmap.transparent)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * Sends the current change value for deviceId with the token and session id from UserHelper.
     * The call runs on Schedulers.io, and its callbacks run on the Android main thread. Each click
     * makes its own request, and the Subscription that subscribe returns is not kept.
     */
    private void control() {
        Http.getHttpService().control(UserHelper.getToken(), UserHelper.getSid(),deviceId,change)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged under the error tag; nothing is shown on screen
                        // and the command is not retried.
                        LogUtils.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A code of 0 counts as success. Either way, only the server's message is
                        // logged, with success or error as the tag.
                        if (bean.code == 0){
                            LogUtils.e("success", bean.getMsg());
                        }else {
                            LogUtils.e("error", bean.getMsg());
                        }
                    }
                });
    }
}
