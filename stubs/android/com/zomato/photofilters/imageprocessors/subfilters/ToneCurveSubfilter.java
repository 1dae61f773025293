package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.geometry.Point;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Replacement for the photo filter library, whose served build is native Android code that
 * can not run here: maps each channel of every pixel through a curve through the given knots.
 */
public class ToneCurveSubfilter {
    private final int[] rgb, red, green, blue;

    /**
     * Each array holds the knots of one channel's curve; null leaves that channel unchanged. The
     * rgb curve applies to all three channels after their own curves.
     */
    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = curve(rgbKnots);
        red = curve(redKnots);
        green = curve(greenKnots);
        blue = curve(blueKnots);
    }

    /**
     * A 256-entry table of the curve through the knots, straight between neighbouring knots and
     * flat beyond the first and the last.
     */
    static int[] curve(Point[] knots) {
        int[] table = new int[256];
        Point[] sorted = knots == null ? new Point[0] : knots.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Float.compare(a.x, b.x);
            }
        });
        for (int v = 0; v < 256; v++) {
            float y = v;
            if (sorted.length > 0) {
                int k = 0;
                while (k < sorted.length && sorted[k].x < v) k++;
                if (k == 0) {
                    y = sorted[0].y;
                } else if (k == sorted.length) {
                    y = sorted[k - 1].y;
                } else {
                    Point a = sorted[k - 1], b = sorted[k];
                    // Straight lines between knots; the real library fits a smooth spline through
                    // them, so values between knots differ.
                    y = a.y + (b.y - a.y) * (v - a.x) / (b.x - a.x);
                }
            }
            table[v] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }

    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), rgb[red[Color.red(p)]], rgb[green[Color.green(p)]],
                    rgb[blue[Color.blue(p)]]);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
