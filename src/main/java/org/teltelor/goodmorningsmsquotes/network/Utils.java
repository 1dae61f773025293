/*
 * Screen-unit helper: it divides pixels by densityDpi / 160, so at 480 dpi, 90 px gives 30 dp.
 */
package org.teltelor.goodmorningsmsquotes.network;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    /**
     * Pixels to density-independent pixels: 720 px at 320 dpi gives 360.
     */
    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
