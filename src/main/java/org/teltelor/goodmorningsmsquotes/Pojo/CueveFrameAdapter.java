/*
 * Builds a row of square icon cells for a list of CurveBean. A tap parses the bean's CurveId to an
 * int, asks TabCurveFragment.effetcs for it and passes the result to TabCurveFragment.applyCurve.
 * The cell count comes from curveBeans but each icon comes from TabCurveFragment.arListCurveIcons
 * at the same position, so both lists must hold the same curves in the same order.
 */
package org.teltelor.goodmorningsmsquotes.Pojo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.fragments.TabCurveFragment;

/**
 * One cell per tone curve, showing its icon; a tap applies that curve to the design image.
 */
public class CueveFrameAdapter extends RecyclerView.Adapter<CueveFrameAdapter.MyViewHolder> {
    private ArrayList<CurveBean> curveBeans;
    private Context mContext;

    public CueveFrameAdapter(ArrayList<CurveBean> curveBeans, Context context) {
        this.curveBeans = curveBeans;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind time, so a recycled
                    // holder looks up the bean it currently shows. A CurveId that is not a decimal
                    // integer makes parseInt throw.
                    CurveBean curve = curveBeans.get(getAdapterPosition());
                    TabCurveFragment.applyCurve(TabCurveFragment.effetcs(Integer.parseInt(curve.CurveId)));
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 72 dp in pixels: at density 2.0 each cell is 144 px square.
        int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.imageView.setImageResource(TabCurveFragment.arListCurveIcons.get(position));
    }

    @Override
    public int getItemCount() {
        return curveBeans.size();
    }
}
