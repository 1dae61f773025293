package org.teltelor.goodmorningsmsquotes.library;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text on a coloured chip, reporting taps to the listener.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, final int position, final String text, final OnTagClickListener[] listener) {
        super(context);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setText(text);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#00796B"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener[0] != null) listener[0].onTagClick(position, text);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener[0] != null) listener[0].onTagLongClick(position, text);
                return true;
            }
        });
    }
}
