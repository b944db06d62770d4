/*
 * Draws a round menu whose outer ring is split into equal sectors, one per added RoundMenu, with
 * an optional center circle, and turns touches into clicks. radius(), coreRadius(), sweep() and
 * startAngle(i) supply the geometry to both onDraw and indexAt, so the drawn pieces and the touch
 * areas always match. onTouchEvent stores the piece under ACTION_DOWN in pressedIndex, and onDraw
 * paints that piece in its pressed color. On ACTION_UP the listener fires only if the finger is
 * still on the same piece. Adding a menu or setting the core calls invalidate.
 */
package com.taldedor.ri.routinginspection.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆盘菜单（云台方向键）：外圈按添加顺序等分成扇区，第一个扇区以右下(45°)为中心顺时针排列；
 * 中心是一个圆形按钮。按下时显示按下颜色，抬起在同一块上触发其点击事件
 */
public class RoundMenuView extends View {

    /**
     * Both sentinels are negative, so they never collide with sector indexes, which start at 0.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;
    //扇区未按下时的底色、边框宽度(dp)
    private static final int MENU_SOLID_COLOR = Color.WHITE;
    private static final int MENU_STROKE_DP = 1;

    /**
     * 一个扇区菜单
     */
    public static class RoundMenu {
        public int selectSolidColor = Color.LTGRAY;
        public int strokeColor = Color.GRAY;
        public Bitmap icon;
        public View.OnClickListener onClickListener;
    }

    /**
     * Sector order follows the order of addition. getRoundMenus returns this same list, so changes
     * made through it do not call invalidate.
     */
    private final List<RoundMenu> roundMenus = new ArrayList<>();

    //中心菜单
    private boolean hasCoreMenu;
    private int coreMenuColor;
    private int coreMenuStrokeColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeSize;
    /**
     * Used as a multiplier of radius(): with a radius of 100 px and 0.3, the core circle is 30 px.
     */
    private double deviationDegree;
    private Bitmap coreBitmap;
    private View.OnClickListener coreListener;

    /**
     * Holds NONE, CORE or a sector index. It is set on ACTION_DOWN and reset on ACTION_UP and
     * ACTION_CANCEL.
     */
    private int pressedIndex = NONE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final Matrix matrix = new Matrix();

    public RoundMenuView(Context context) {
        this(context, null);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        if (roundMenu != null) {
            roundMenus.add(roundMenu);
            invalidate();
        }
    }

    public List<RoundMenu> getRoundMenus() {
        return roundMenus;
    }

    /**
     * 设置中心菜单
     *
     * @param coreMenuColor       背景色
     * @param coreMenuStrokeColor 边框颜色
     * @param coreMenuSelectColor 按下颜色
     * @param coreMenuStrokeSize  边框宽度（dp）
     * @param deviationDegree     中心圆半径占整个菜单半径的比例
     * @param bitmap              图标
     * @param listener            点击事件
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuStrokeColor, int coreMenuSelectColor,
                            int coreMenuStrokeSize, double deviationDegree, Bitmap bitmap,
                            View.OnClickListener listener) {
        this.hasCoreMenu = true;
        this.coreMenuColor = coreMenuColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.deviationDegree = deviationDegree;
        this.coreBitmap = bitmap;
        this.coreListener = listener;
        invalidate();
    }

    private float radius() {
        // Half the shorter side, less 1 dp, so the 1 dp outer stroke is not clipped at the edge. A
        // 200x300 px view at density 2 gives 100 - 2 = 98. Before layout this is negative.
        return Math.min(getWidth(), getHeight()) / 2f - dp(1);
    }

    private float coreRadius() {
        // Zero without a core, so icons sit halfway between the center and the rim, and indexAt
        // never returns CORE.
        return hasCoreMenu ? (float) (radius() * deviationDegree) : 0f;
    }

    private float sweep() {
        // The empty check avoids a division by zero. Four menus give 90° each.
        return roundMenus.isEmpty() ? 0f : 360f / roundMenus.size();
    }

    /**
     * 第i个扇区的起始角度（画布角度：0为正右，顺时针）
     */
    private float startAngle(int i) {
        // Centers sector 0 on 45°, which is lower right because canvas y grows downward. With 4
        // menus, sector 0 spans 0°..90° and sector 1 spans 90°..180°.
        return 45f - sweep() / 2 + i * sweep();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        // Before layout, or in a view smaller than 2 dp, nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = sweep();
        // Each wedge is filled, then stroked with useCenter true, so its edges reach the center.
        // The core drawn later covers those inner ends.
        for (int i = 0; i < roundMenus.size(); i++) {
            RoundMenu menu = roundMenus.get(i);
            paint.setStyle(Paint.Style.FILL);
            // Unpressed sectors share MENU_SOLID_COLOR; only the pressed color and the stroke
            // color are per menu.
            paint.setColor(pressedIndex == i ? menu.selectSolidColor : MENU_SOLID_COLOR);
            canvas.drawArc(rectF, startAngle(i), sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(MENU_STROKE_DP));
            paint.setColor(menu.strokeColor);
            canvas.drawArc(rectF, startAngle(i), sweep, true, paint);
            if (menu.icon != null) {
                //图标放在扇区中线上、内外圈之间，朝外旋转
                double middle = Math.toRadians(startAngle(i) + sweep / 2);
                // Halfway between the core edge and the rim: with radius 100 and core 30 this is
                // 65.
                float distance = (radius + coreRadius()) / 2;
                float x = cx + (float) (distance * Math.cos(middle));
                float y = cy + (float) (distance * Math.sin(middle));
                // The icon center is moved to the origin, rotated by the sector's middle angle
                // minus 90, then moved to (x, y). A sector centered straight down (90°) therefore
                // keeps its icon unrotated.
                matrix.reset();
                matrix.postTranslate(-menu.icon.getWidth() / 2f, -menu.icon.getHeight() / 2f);
                matrix.postRotate(startAngle(i) + sweep / 2 - 90);
                matrix.postTranslate(x, y);
                canvas.drawBitmap(menu.icon, matrix, null);
            }
        }
        if (hasCoreMenu) {
            float coreRadius = coreRadius();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressedIndex == CORE ? coreMenuSelectColor : coreMenuColor);
            canvas.drawCircle(cx, cy, coreRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke size is given in dp and converted on every draw.
            paint.setStrokeWidth(dp(coreMenuStrokeSize));
            paint.setColor(coreMenuStrokeColor);
            canvas.drawCircle(cx, cy, coreRadius, paint);
            if (coreBitmap != null) {
                // Drawn at the bitmap's own pixel size and centered, not scaled to the core
                // circle.
                canvas.drawBitmap(coreBitmap, cx - coreBitmap.getWidth() / 2f, cy - coreBitmap.getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a touch outside the circle hands the gesture to the parents,
                // and the rest of that gesture does not reach this view.
                pressedIndex = indexAt(event.getX(), event.getY());
                invalidate();
                return pressedIndex != NONE;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX(), event.getY());
                // A click needs the release to land on the piece that was pressed; sliding to
                // another sector gives no click. NONE matching NONE reaches performMenuClick,
                // which ignores it.
                if (index == pressedIndex) {
                    performMenuClick(index);
                }
                pressedIndex = NONE;
                invalidate();
                return true;
            // A cancelled gesture clears the highlight without clicking.
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = NONE;
                invalidate();
                return true;
            // ACTION_MOVE does not update pressedIndex, so the highlight stays on the piece first
            // pressed.
            default:
                return true;
        }
    }

    /**
     * The range check ignores NONE, and also ignores an index left stale if the list shrank
     * between press and release.
     */
    private void performMenuClick(int index) {
        if (index == CORE) {
            if (coreListener != null) {
                coreListener.onClick(this);
            }
        } else if (index >= 0 && index < roundMenus.size()) {
            View.OnClickListener listener = roundMenus.get(index).onClickListener;
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }

    /**
     * 触点落在哪一块：CORE为中心，>=0为扇区下标，NONE为圆外
     */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The core test comes before the sector test, so the center circle wins over the wedges
        // beneath it.
        if (distance > radius()) {
            return NONE;
        }
        if (hasCoreMenu && distance <= coreRadius()) {
            return CORE;
        }
        if (roundMenus.isEmpty()) {
            return NONE;
        }
        // atan2 returns -180..180°. Because y points down, angles grow clockwise, matching
        // drawArc.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        double offset = angle - startAngle(0);
        // Folds the offset into [0, 360). With 4 menus, startAngle(0) = 0. A touch at -45° (upper
        // right) gives offset 315, and 315 / 90 → sector 3. The trailing % size keeps any rounding
        // that reaches size inside the range.
        offset = ((offset % 360) + 360) % 360;
        return (int) (offset / sweep()) % roundMenus.size();
    }

    private float dp(int value) {
        // Converts dp to px with the display density.
        return value * getResources().getDisplayMetrics().density;
    }
}
