package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the photo filter library, whose served build is native Android code that
 * can not run here.
 */
public class Filter {
    private final List<ToneCurveSubfilter> subFilters = new ArrayList<>();

    public void addSubFilter(ToneCurveSubfilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Runs the sub filters in order on a copy of the bitmap and answers the copy.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        // Unlike this copy, the real library changes the given bitmap itself.
        Bitmap outputImage = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (ToneCurveSubfilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
