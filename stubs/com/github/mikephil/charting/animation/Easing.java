// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no reachable registry
// serves. Easing curves for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad;

        /** input、返回值都在 0-1 */
        public float getInterpolation(float input) {
            switch (this) {
                case EaseInOutQuad:
                    float t = input * 2f;
                    if (t < 1f) {
                        return 0.5f * t * t;
                    }
                    t -= 1f;
                    return -0.5f * (t * (t - 2f) - 1f);
                case Linear:
                default:
                    return input;
            }
        }
    }

    private Easing() {
    }
}
