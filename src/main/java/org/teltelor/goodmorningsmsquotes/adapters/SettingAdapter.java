/*
 * Fills a list of promoted apps, each row showing an icon loaded by Picasso, a name and a blinking
 * install button that opens the app's store page. Rows reuse views through a holder stored as the
 * row's tag. The constructor builds and loads one native ad view, and getView moves it into the
 * row at position 2 while every other row hides its ad container.
 */
package org.teltelor.goodmorningsmsquotes.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.beans.AppDataBeans;

public class SettingAdapter extends ArrayAdapter<AppDataBeans> {
    private int layoutResourceId;
    private Context mContext;
    ArrayList<AppDataBeans> appsArrayList;
    NativeExpressAdView nativeAdView;

    public SettingAdapter(Context context, int resource, ArrayList<AppDataBeans> appDataBeans) {
        super(context, resource, appDataBeans);
        layoutResourceId = resource;
        mContext = context;
        appsArrayList = appDataBeans;


        // One ad view is built per adapter and reused on every bind of position 2, moving to the
        // row bound there, since an Android view can have only one parent at a time.
        nativeAdView = new NativeExpressAdView(mContext);
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // AdSize takes width and height in dp, so the ad is requested at a fixed 360 × 132 dp.
        nativeAdView.setAdSize(new AdSize(360, 132));
        // The empty-string prefix turns the constant into a String, whatever its type.
        nativeAdView.setAdUnitId(""+Common.AM_NATIVE_MEDIUM_HOME);
        AdRequest adRequest2 = new AdRequest.Builder().
                addTestDevice(Common.TestDeviceID).
                build();
        nativeAdView.loadAd(adRequest2);
        // The listener only logs a successful load; the ad view is attached in getView whether or
        // not it has loaded.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Log.e("NativeAddStatus","Loded");
                } catch (Exception ex) {

                }
            }

        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            ViewHolder holder = null;
            // A new row is inflated only when there is no view to reuse; otherwise the holder
            // comes back from the row's tag.
            if (row == null) {
                // mContext must be an Activity for this cast; if it is not, the outer catch logs
                // the error and the null convertView is returned as the row.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();

                holder.imageView = (ImageView) row.findViewById(R.id.AppIcon);
                holder.btn_install = (ImageView) row.findViewById(R.id.btn_install);
                holder.appname = (TextView) row.findViewById(R.id.AppName);
                holder.appdetail = (TextView) row.findViewById(R.id.AppDetail);
                holder.adViewContainer = (RelativeLayout) row.findViewById(R.id.adViewContainer);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // Only position 2 shows the ad, so a list with fewer than three items never shows it.
            if (position == 2) {
                try {
                    holder.adViewContainer.setVisibility(View.VISIBLE);
                    holder.adViewContainer.removeAllViews();
                    // The one ad view leaves the row that showed it before, if another row did.
                    if (nativeAdView.getParent() != null) ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    holder.adViewContainer.addView(nativeAdView);
                    // Row 2 still shows its own app's icon, name and install button next to the
                    // ad.
                    final AppDataBeans item = appsArrayList.get(position);
                    Picasso.with(mContext).load(item.getIconPath()).into(holder.imageView);
                    holder.appname.setText(item.getAppName());
                    // A fresh blink animation is set on every bind, so reused rows pick up a new
                    // one.
                    Animation startAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.blink_animation);
                    holder.btn_install.setAnimation(startAnimation);
                    holder.btn_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getApp(item.getPackageName());
                        }
                    });

                } catch (Exception er) {
                    er.printStackTrace();
                }
            } else {
                try {
                    // GONE hides the container in a reused row that showed the ad before; the ad
                    // view stays inside that row until position 2 is bound again.
                    holder.adViewContainer.setVisibility(View.GONE);
                    final AppDataBeans item = appsArrayList.get(position);
                    Picasso.with(mContext).load(item.getIconPath()).into(holder.imageView);
                    holder.appname.setText(item.getAppName());
                    Animation startAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.blink_animation);
                    holder.btn_install.setAnimation(startAnimation);
                    holder.btn_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getApp(item.getPackageName());
                        }
                    });

                } catch (Exception er) {
                    er.printStackTrace();
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return row;
    }

    public void getApp(String packageName){
        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        mContext.startActivity(i3);
    }

    /**
     * Caches the row's child views so a reused row skips findViewById.
     */
    static class ViewHolder {
        ImageView imageView, btn_install;
        TextView appname, appdetail;
        RelativeLayout adViewContainer;
    }
}
