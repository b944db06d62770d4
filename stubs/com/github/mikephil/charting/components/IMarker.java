// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. A view drawn at the selected value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** 选中值变化时更新内容 */
    void refreshContent(Entry e, Highlight highlight);

    /** 画在 (posX, posY) 处的数据点上方 */
    void draw(Canvas canvas, float posX, float posY);
}
