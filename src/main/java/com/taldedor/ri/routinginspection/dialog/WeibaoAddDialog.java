/*
 * A centered dialog with two buttons for adding a device, one for a web device and one for a
 * common device. Both buttons pass the click to a single View.OnClickListener from the caller and
 * then close the dialog. onCreate stretches the window to the full screen width on a transparent
 * background.
 */
package com.taldedor.ri.routinginspection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.taldedor.ri.routinginspection.R;

//维保-添加设备的弹窗
public class WeibaoAddDialog extends Dialog {

    private Context context;

    private View.OnClickListener onClickListener;

    public WeibaoAddDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
        // The layout is set here, before initView, so findViewById can find both buttons during
        // construction rather than waiting for onCreate.
        setContentView(R.layout.dialog_weibao_add);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        // The context is cast to Activity to reach its WindowManager, so this dialog must be built
        // with an Activity context or the cast throws.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        window.setAttributes(p);     //设置生效
    }

    private void initView() {
        Button btn_web_device = findViewById(R.id.btn_web_device);
        Button btn_common_device = findViewById(R.id.btn_common_device);
        // Both handlers forward the clicked View itself, so the caller tells the web-device and
        // common-device choices apart by v's id.
        btn_web_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
        btn_common_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dismiss();
            }
        });
    }

}
