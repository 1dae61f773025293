/*
 * Shows each font family name as a padded, centred TextView set in that family. A tap copies the
 * cell's typeface onto the shared TextFragment.textView, so the bubble gets exactly the typeface
 * the cell was bound with.
 */
package org.teltelor.goodmorningsmsquotes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.fragments.TextFragment;

/**
 * One cell per font family, written in that font; a tap sets it on the text bubble.
 */
public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {
    private ArrayList<String> fonts;
    private Context mContext;

    public TextFontsAdapter(ArrayList<String> fonts, Context context) {
        this.fonts = fonts;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextFragment.textView.setTypeface(textView.getTypeface());
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp of padding on every side: at density 3.0 this is 36 px.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, pad, pad, pad);
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textView.setText(fonts.get(position));
        // Typeface.create falls back to the default family when the system does not know the name,
        // so such a cell shows its name in the default font.
        holder.textView.setTypeface(Typeface.create(fonts.get(position), Typeface.NORMAL));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
