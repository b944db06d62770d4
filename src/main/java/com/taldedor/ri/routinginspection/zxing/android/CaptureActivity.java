package com.taldedor.ri.routinginspection.zxing.android;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

/**
 * 扫一扫. Stand-in for the camera: there is no camera preview or frame decoding here. The code is
 * typed into the input field, or comes ready in the DECODED_CONTENT_KEY extra of the starting
 * intent (as a decoded frame would). The result path is the scanner's own: RESULT_OK with the
 * code under "codedContent" and the caller's "taskId" handed back unchanged, so the caller can tell
 * its scans apart.
 */
public class CaptureActivity extends BaseActivity {

    public static final String DECODED_CONTENT_KEY = "codedContent";
    public static final String TASK_ID_KEY = "taskId";

    private EditText et_code;
    private String taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_input;
    }

    @Override
    protected void initView() {
        initTitleBar("扫一扫");
        taskId = getIntent().getStringExtra(TASK_ID_KEY);
        et_code = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CaptureActivity.this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                handleDecode(content);
            }
        });
    }

    @Override
    protected void initData() {
        String decoded = getIntent().getStringExtra(DECODED_CONTENT_KEY);
        if (!TextUtils.isEmpty(decoded)) {
            handleDecode(decoded);
        }
    }

    /**
     * 扫描结果返回给调用页面
     */
    private void handleDecode(String content) {
        Intent intent = new Intent();
        intent.putExtra(DECODED_CONTENT_KEY, content);
        intent.putExtra(TASK_ID_KEY, taskId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
