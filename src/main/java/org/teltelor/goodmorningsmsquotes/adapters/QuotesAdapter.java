/*
 * Feeds a RecyclerView with quote texts. Each row's TextView gets a height worked out from the
 * screen, a tag holding the quote's QID, and the quote text. Clicks on the text pass the holder's
 * position to the OnclickItemListener. Only the first size / cnt quotes are ever bound.
 */
package org.teltelor.goodmorningsmsquotes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.Interface.OnclickItemListener;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.beans.QuotesBean;
import org.teltelor.goodmorningsmsquotes.network.Utils;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.ViewHolder> {
    int w, width;
    int per;
    private Context mContext;
    ArrayList<QuotesBean> quotesArrayList;

    public int cnt;
    DatabaseAdapter databaseAdapter;

    private static final int SCALE_DELAY = 30;
    int position = 0;

    private int defaultBackgroundcolor;
    private OnclickItemListener onItemClickListener;

    public QuotesAdapter(Context context, ArrayList<QuotesBean> quotesList,int count) {
        this.mContext = context;
        this.quotesArrayList = quotesList;
        // count is the divisor in getItemCount and must not be zero.
        this.cnt = count;
    }

    public void setOnItemClickListener(OnclickItemListener onItemClickListener) {
        // Holders copy the listener when they are created, so set it first; with no listener set,
        // a click throws NullPointerException.
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false);
        mContext = parent.getContext();
        defaultBackgroundcolor = mContext.getResources().getColor(R.color.cardview_dark_background);//not used
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        int h = mContext.getResources().getDisplayMetrics().heightPixels;
        w = h / 2;
        // Same sizing as the image list: 75% of half the screen height, e.g. 1920 px gives per =
        // 720.
        per = (w * 75) / 100;
        return new ViewHolder(rowView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // per goes through Utils.convertPixelsToDp, and the result becomes the text view's layout
        // height.
        holder.txtQuote.getLayoutParams().height = (int) (Utils.convertPixelsToDp(per, mContext));
        holder.txtQuote.setTag(quotesArrayList.get(position).QID + "");
        Log.e("ID",quotesArrayList.get(position).QID +"");
        holder.txtQuote.setText(quotesArrayList.get(position).Quote);

    }


    @Override
    public int getItemCount() {
        // Integer division: 7 quotes with cnt 2 gives 3 rows; cnt 0 throws ArithmeticException.
        return quotesArrayList.size() / cnt;
    }

    /**
     * View holder for one quote item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView txtQuote;
        protected boolean animated = false;//not used
        private OnclickItemListener onItemClickListener;

        public ViewHolder(View view, OnclickItemListener onItemClickListener) {

            super(view);
            this.onItemClickListener = onItemClickListener;
            // Each new holder replaces the adapter's shared databaseAdapter field.
            databaseAdapter = new DatabaseAdapter(mContext);
            txtQuote = (TextView) itemView.findViewById(R.id.txtQuote);
            txtQuote.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onItemClickListener.onClick(view, getPosition());
        }
    }
}
