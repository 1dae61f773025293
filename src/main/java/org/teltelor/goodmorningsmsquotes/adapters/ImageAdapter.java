/*
 * Feeds a RecyclerView with remote images. Each row's ImageView gets a height from the screen
 * size, is tagged with the item's ID, and is filled by Picasso from AppConst.ImgUrl plus the
 * item's name. A successful load triggers a one-time scale-in animation for that holder. Clicks
 * pass from the holder to the OnclickItemListener with the holder's position. Only the first size
 * / cnt items are ever bound.
 */
package org.teltelor.goodmorningsmsquotes.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.Interface.OnclickItemListener;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.network.AppConst;
import org.teltelor.goodmorningsmsquotes.network.Utils;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    int w, width;
    int per;
    private Context mContext;
    ArrayList<ImagesBean> filesModelsArrayList;

    public int cnt;
    DatabaseAdapter databaseAdapter;
    private static final int MAX_PHOTO_ANIMATION_DELAY = 100;
    private static final int SCALE_DELAY = 30;
    int position = 0;
    private long profileHeaderAnimationStartTime = 0;
    private int defaultBackgroundcolor;
    private OnclickItemListener onItemClickListener;

    /**
     * count is the divisor in getItemCount and must not be zero.
     */
    public ImageAdapter(Context context, ArrayList<ImagesBean> imagesList,int count) {
        this.mContext = context;
        this.filesModelsArrayList = imagesList;
        this.cnt = count;
    }

    /**
     * Must be called before any holder is created, since each ViewHolder copies the listener in
     * its constructor; with no listener set, a click throws NullPointerException.
     */
    public void setOnItemClickListener(OnclickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        mContext = parent.getContext();
        defaultBackgroundcolor = mContext.getResources().getColor(R.color.cardview_dark_background);//not used
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        int h = mContext.getResources().getDisplayMetrics().heightPixels;
        // Target height is 75% of half the screen height, e.g. a 1920 px tall screen gives w = 960
        // and per = 720; it is recomputed for each new holder.
        w = h / 2;
        per = (w * 75) / 100;
        return new ViewHolder(rowView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(final ImageAdapter.ViewHolder holder, final int position) {

        // per goes through Utils.convertPixelsToDp, and the result is stored as the layout height.
        holder.imageCover.getLayoutParams().height = (int) (Utils.convertPixelsToDp(per, mContext));
        holder.imageCover.setTag(filesModelsArrayList.get(position).getID() + "");
        Log.e("ID",filesModelsArrayList.get(position).getID() +"");

        // The callback fires only after Picasso has set the image, so the animation starts on a
        // filled view.
        Picasso.with(mContext).load(AppConst.ImgUrl + filesModelsArrayList.get(position).getName()).into(holder.imageCover, new Callback() {
            @Override
            public void onSuccess() {
                Bitmap mm;
                BitmapDrawable drawable;
                try {
                    // The cast throws if Picasso set a drawable that is not a BitmapDrawable; the
                    // catch then skips the animation.
                    drawable = (BitmapDrawable) holder.imageCover.getDrawable();
                    mm = drawable.getBitmap();
                    amimateCell(holder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    private void amimateCell(final ViewHolder viewHolder) {
        final int cellPosition = viewHolder.getPosition();

        // animated stays true for the life of the holder, so a recycled holder binds later
        // positions without scaling again.
        if (!viewHolder.animated) {
            viewHolder.animated = true;
            viewHolder.imageContainer.setScaleY(0);
            viewHolder.imageContainer.setScaleX(0);
            // Scales from 0 to full size over 200 ms after a delay of position × 30 ms, e.g.
            // position 4 waits 120 ms.
            viewHolder.imageContainer
                    .animate()
                    .scaleY(1)
                    .scaleX(1)
                    .setDuration(200)
                    .setStartDelay(cellPosition * SCALE_DELAY)
                    .start();
        }

    }

    @Override
    public int getItemCount() {
        // Integer division: 10 items with cnt 3 gives 3 rows, so items 3 to 9 are never bound; cnt
        // 0 throws ArithmeticException.
        return filesModelsArrayList.size() / cnt;
    }

    /**
     * View holder for one image item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected LinearLayout imageContainer;
        protected ImageView imageCover;
        protected boolean animated = false;
        private OnclickItemListener onItemClickListener;

        public ViewHolder(View view, OnclickItemListener onItemClickListener) {

            super(view);
            this.onItemClickListener = onItemClickListener;
            // Each holder, as an inner class, writes a new DatabaseAdapter into the adapter's
            // shared field and replaces the one before it.
            databaseAdapter = new DatabaseAdapter(mContext);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.item_book_container);
            imageCover = (ImageView) itemView.findViewById(R.id.item_book_img);
            imageCover.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onItemClickListener.onClick(view, getPosition());
        }
    }
}
