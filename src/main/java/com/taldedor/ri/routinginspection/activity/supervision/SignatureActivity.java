package com.taldedor.ri.routinginspection.activity.supervision;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.LogUtils;
import com.calrira.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 电子签名: the user signs with a finger. On confirm the signature is saved as a PNG and put, as an
 * inline image, into the notice HTML that the page handed over in the "url" extra (what its
 * GetHMTL() collected). The signed HTML goes back under "html" with result code 101, which the
 * notice screens submit with saveAdviceNote. With "isCrop" the image is cut to the signed area.
 */
public class SignatureActivity extends BaseActivity {

    public static final int RESULT_SIGNED = 101;

    private SignaturePadView signaturePad;
    private boolean isCrop;
    private String html;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature_pad;
    }

    @Override
    protected void initView() {
        initTitleBar("电子签名");
        isCrop = getIntent().getBooleanExtra("isCrop", false);
        html = getIntent().getStringExtra("url");
        FrameLayout fl_signature = (FrameLayout) findViewById(R.id.fl_signature);
        signaturePad = new SignaturePadView(this);
        fl_signature.addView(signaturePad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (!signaturePad.isSigned()) {
            Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = signaturePad.getSignatureBitmap(isCrop);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // 保存签名图片
        File dir = getExternalFilesDir("signature");
        if (dir == null) {
            dir = new File(getFilesDir(), "signature");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException e) {
            LogUtils.e("error", e.toString());
            Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            FileUtils.closeQuietly(out);
        }
        Intent intent = new Intent();
        intent.putExtra("html", signHtml(html, Base64.encodeToString(bytes, Base64.NO_WRAP)));
        setResult(RESULT_SIGNED, intent);
        finish();
    }

    /**
     * Puts the signature image at the end of the notice body: before "</body>" when the HTML has
     * one, else after the last character.
     */
    static String signHtml(String html, String pngBase64) {
        String img = "<img class=\"signature\" src=\"data:image/png;base64," + pngBase64 + "\" />";
        if (html == null) {
            return img;
        }
        int end = html.toLowerCase().lastIndexOf("</body>");
        if (end < 0) {
            return html + img;
        }
        return html.substring(0, end) + img + html.substring(end);
    }

    /**
     * 手写板: keeps the strokes as one path and the bounds of everything drawn.
     */
    static class SignaturePadView extends View {
        private static final float STROKE_WIDTH = 6f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF bounds = new RectF();
        private boolean signed = false;
        private float lastX;
        private float lastY;

        SignaturePadView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(STROKE_WIDTH);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    // A tap alone leaves a dot.
                    path.lineTo(x + 0.1f, y + 0.1f);
                    include(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Smooths the stroke through the midpoint of the last two touch points.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    path.lineTo(x, y);
                    include(x, y);
                    break;
                default:
                    return false;
            }
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        private void include(float x, float y) {
            if (!signed) {
                bounds.set(x, y, x, y);
                signed = true;
            } else {
                bounds.union(x, y);
            }
        }

        boolean isSigned() {
            return signed;
        }

        void clear() {
            path.reset();
            bounds.setEmpty();
            signed = false;
            invalidate();
        }

        /**
         * The strokes on a transparent bitmap, the pad's size or, with crop, the signed area plus a
         * stroke's margin, kept inside the pad.
         */
        Bitmap getSignatureBitmap(boolean crop) {
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            canvas.drawPath(path, paint);
            if (!crop) {
                return full;
            }
            int margin = (int) Math.ceil(STROKE_WIDTH);
            int left = clamp((int) Math.floor(bounds.left) - margin, 0, width - 1);
            int top = clamp((int) Math.floor(bounds.top) - margin, 0, height - 1);
            int right = clamp((int) Math.ceil(bounds.right) + margin, left + 1, width);
            int bottom = clamp((int) Math.ceil(bounds.bottom) + margin, top + 1, height);
            return Bitmap.createBitmap(full, left, top, right - left, bottom - top);
        }

        private static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
