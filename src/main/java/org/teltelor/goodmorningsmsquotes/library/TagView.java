/*
 * Styles a TextView in code with white text on a solid teal background, padded twice as much
 * sideways as vertically. At density 2.0 that is 24 px left and right and 12 px top and bottom.
 */
package org.teltelor.goodmorningsmsquotes.library;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text on a coloured chip.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setText(text);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#00796B"));
    }
}
