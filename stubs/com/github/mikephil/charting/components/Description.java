// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. The chart's description line. The app only switches it off, and
// with no text set nothing is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
