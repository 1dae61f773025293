/*
 * Pagers put each page's index into the fragment's arguments under KEY_POSITION, and a fragment
 * reads it back with getPosition, which also answers 0 when the key is absent.
 */
package org.teltelor.goodmorningsmsquotes.TabViewPager.UtilsV4;

import android.os.Bundle;

/**
 * Reads the page position that a pager stores in a fragment's arguments.
 */
public class FragmentPagerItem {
    public static final String KEY_POSITION = "FragmentPagerItem:Position";

    /**
     * A fragment opened outside a pager has no position and stands at 0.
     */
    public static int getPosition(Bundle args) {
        return args == null ? 0 : args.getInt(KEY_POSITION, 0);
    }
}
