/*
 * An EditText that puts the list_btn_yuyin icon on one side of the focused instance and, when that
 * icon is tapped, opens a speech recognition dialog whose results are appended to the text. The
 * constructors read the icon side from XML and install a focus listener. The listener moves the
 * icon between instances through the static focusedView, which onDetachedFromWindow clears. A tap
 * in the icon's hit area calls checkVoicePermission, which either shows the dialog at once or asks
 * the hosting Activity for RECORD_AUDIO, with onPermissionsGranted showing it later.
 */
package com.taldedor.ri.routinginspection.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.taldedor.ri.routinginspection.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceEditText extends AppCompatEditText implements EasyPermissions.PermissionCallbacks {

    public static final String ENGLISH = "en_us";
    public static final String CHINESE = "zh_cn";
    /**
     * Icon side, in the argument order of setCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom.
     * It is 2 when XML omits it, but 0 with the one-argument constructor, which never reads
     * attributes.
     */
    private int orientation;
    /**
     * Created on the first showVoiceDialog call, reused afterwards, and dismissed when the view is
     * detached.
     */
    private RecognizerDialog mDialog;
    /**
     * Shared by every VoiceEditText (VoiceSearchEditText has its own): the view named in the most
     * recent focus event, used to strip its icon when another instance takes focus.
     */
    static View focusedView;
    /**
     * Must be an Activity, because checkVoicePermission and onPermissionsDenied cast it to one.
     */
    private Context context;
    private String language;

    /**
     * No attributes are parsed here, so orientation stays 0 and the icon goes on the left.
     */
    public VoiceEditText(Context context) {
        super(context);
        this.context = context;
        initOnFocusChangeListener();
    }

    public VoiceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getAttrs(context, attrs);
        initOnFocusChangeListener();
    }

    public VoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getAttrs(context, attrs);
        initOnFocusChangeListener();
    }

    /**
     * With RECORD_AUDIO already held the dialog opens directly; otherwise the request goes out
     * with code 66, and the answer comes back through onRequestPermissionsResult to
     * onPermissionsGranted or onPermissionsDenied.
     */
    private void checkVoicePermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, perms)) {
            showVoiceDialog();
        } else {
            EasyPermissions.requestPermissions((Activity) context, "语音输入需要录音权限", 66, perms);
        }
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after the read, since it is returned to the framework
        // pool.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.voiceEditTextAttr);
        orientation = ta.getInt(R.styleable.voiceEditTextAttr_orientation_voice, 2);
        ta.recycle();
    }

    private void initOnFocusChangeListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // No instance has been recorded yet, so the icon is added only when this view is
                // gaining focus while enabled.
                if (focusedView == null) {
                    if (hasFocus && isEnabled()) {
                        // Bounds must be set by hand because setCompoundDrawables draws with the
                        // drawable's own bounds; onTouchEvent also reads this width and height.
                        Drawable drawable = context.getResources().getDrawable(R.drawable.list_btn_yuyin);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        switch (orientation) {
                            case 0:
                                setCompoundDrawables(drawable, null, null, null);
                                break;
                            case 1:
                                setCompoundDrawables(null, drawable, null, null);
                                break;
                            case 2:
                                setCompoundDrawables(null, null, drawable, null);
                                break;
                            case 3:
                                setCompoundDrawables(null, null, null, drawable);
                                break;
                        }
                        // 6 px gap between the icon and the text.
                        setCompoundDrawablePadding(6);
                    }
                } else {
                    // A different instance was recorded, so this view gets the icon and the
                    // recorded one loses it, with no hasFocus check. Trace: A holds focus and B is
                    // tapped. If A's loss event arrives, it finds focusedView == A and changes
                    // nothing. B's gain event then finds A != B, adds B's icon and clears A's.
                    if (focusedView != v) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.list_btn_yuyin);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        switch (orientation) {
                            case 0:
                                setCompoundDrawables(drawable, null, null, null);
                                break;
                            case 1:
                                setCompoundDrawables(null, drawable, null, null);
                                break;
                            case 2:
                                setCompoundDrawables(null, null, drawable, null);
                                break;
                            case 3:
                                setCompoundDrawables(null, null, null, drawable);
                                break;
                        }
                        setCompoundDrawablePadding(6);
                        ((VoiceEditText) focusedView).setCompoundDrawables(null, null, null, null);
                    }
                }
                // Set on every event, gaining or losing, so the next event compares against it.
                focusedView = v;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the static reference means a detached view is no longer retained, and no later
        // focus change will cast it and strip it.
        if (focusedView == this) {
            focusedView = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        LogUtils.e("yawei", "" + motionEvent.getX());
        // Only ACTION_DOWN is tested. Returning true consumes the press, so the superclass never
        // sees it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Drawable drawable;
            // A null slot means this view has no icon right now, because it has not been focused
            // or its icon was cleared, so the touch passes through.
            switch (orientation) {
                case 0:
                    // Example: left padding 10 and an icon 48 wide give a hit for any x up to 98.
                    drawable = getCompoundDrawables()[0];
                    // The hit area is the left padding, the icon width and 40 px.
                    if (drawable != null && motionEvent.getX() <= (getPaddingLeft() + drawable.getBounds().width()) + 40) {
                        checkVoicePermission();
                        return true;
                    }
                    break;
                case 1:
                    drawable = getCompoundDrawables()[1];
                    // The top icon is hit when y is within the top padding plus the icon height,
                    // with no extra margin.
                    if (drawable != null && motionEvent.getY() <= (getPaddingTop() + drawable.getBounds().height())) {
                        checkVoicePermission();
                        return true;
                    }
                    break;
                case 2:
                    drawable = getCompoundDrawables()[2];
                    int x = 0;
                    if (drawable != null) {
                        x = drawable.getBounds().width();
                    }
                    // The hit area reaches 60 px left of the icon. Example: width 600, right
                    // padding 10 and icon 48 give a hit for x >= 482.
                    if (drawable != null && motionEvent.getX() >= (getWidth() - getPaddingRight() - x - 60)) {
                        checkVoicePermission();
                        return true;
                    }
                    break;
                // Orientation 3 and any unknown value are not hit-tested.
                default:
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    private void showVoiceDialog() {
        // Construction, parameters and listener happen only once; every later call just shows the
        // same dialog again.
        if (mDialog == null) {
            mDialog = new RecognizerDialog(context, new InitListener() {
                @Override
                public void onInit(int i) {

                }
            });
            //设置识别参数
            mDialog.setParameter("asr_sch", "1");
            mDialog.setParameter("nlp_version", "3.0");
            mDialog.setParameter("language", language);
            //设置回调接口
            mDialog.setListener(new RecognizerDialogListener() {
                @Override
                public void onResult(RecognizerResult result, boolean b) {
                    String resultString = result.getResultString();
                    // Empty results are skipped. Otherwise the parsed text, with every "。"
                    // removed, is appended after the current text and the caret moves to the end.
                    if (!TextUtils.isEmpty(resultString)) {
                        String text = JsonParser.parseResult(result.getResultString()).replace("。", "");
                        setText(getText() + text);
                        setSelection(getText().length());
                    }
                }

                @Override
                public void onError(SpeechError speechError) {
                    // Handler() binds to the calling thread's Looper, so the dismissal runs on
                    // that thread 2000 ms after the error.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                        }
                    }, 2000);
                }
            });
        }
        mDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after a grant that is delivered through onRequestPermissionsResult.
        showVoiceDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings prompt. A plain denial does nothing,
        // so the next icon tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied((Activity) context, perms)) {
            new AppSettingsDialog.Builder((Activity) context).setRationale("请开启语音权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are dispatched to this view as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
