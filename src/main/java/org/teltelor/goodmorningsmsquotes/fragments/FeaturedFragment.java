/*
 * Shows every stored image, shuffled, in a two-column grid with a native ad above it, and shows a
 * full-screen interstitial ad as soon as one loads. Building the view starts both ad requests,
 * fills the list from the database, and attaches a scroll listener and a row click listener. A tap
 * reads the image id from the tapped view's tag, looks the image up again, and opens it in a
 * DetailFragment in the shared container.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Collections;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.Interface.OnclickItemListener;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.adapters.ImageAdapter;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.views.RecyclerInsetsDecoration;

public class FeaturedFragment extends Fragment {

    // Recycler
    private static int COLUMNS = 2;

    private RecyclerView imageRecycler;
    ArrayList<ImagesBean> imagesBeanArrayList;
    ImageAdapter imageAdapter;
    FrameLayout frameLayout;
    public InterstitialAd interstitial;

    DatabaseAdapter databaseAdapter;
    NativeExpressAdView nativeAdView;
    public RelativeLayout RL_BannerAd;
    private Toolbar toolbar;

    public void setToolbar(Toolbar mToolbar) {
        this.toolbar = mToolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        getActivity().setTitle("Featured");

        nativeAdView = new NativeExpressAdView(getActivity());
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId("" + Common.AM_NATIVE_MEDIUM_HOME);
        nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build());

        // As on the detail screen, the ad view joins the placeholder only after a load succeeds,
        // and errors while adding it are ignored.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }
            }
        });
        // This runs each time the view is created, so every visit to this screen requests a new
        // interstitial and shows it once loaded.
        displayAdMobInAd();

        imageRecycler = (RecyclerView) rootView.findViewById(R.id.fragment_last_books_recycler);
        imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        imageRecycler.addItemDecoration(new RecyclerInsetsDecoration(getActivity()));
        imageRecycler.setOnScrollListener(recyclerScrollListener);
        imagesBeanArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        // The list was just created, so clear has nothing to remove. The shuffle gives a different
        // grid order each time the view is built.
        imagesBeanArrayList.clear();
        imagesBeanArrayList.addAll(databaseAdapter.getAllImages());
        Collections.shuffle(imagesBeanArrayList);

        imageAdapter = new ImageAdapter(getActivity(), imagesBeanArrayList, 1);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(recyclerRowClickListener);

        return rootView;
    }

    /**
     * Creates the interstitial and requests an ad. The listener is set after loadAd, but the load
     * completes asynchronously, so the listener is in place before any callback fires. Its only
     * active step is onAdLoaded, which shows the ad at once; the other callbacks just call the
     * superclass.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Common.AM_INTERTITIAL);

        } catch (NullPointerException e) {

        } catch (Exception e) {

        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                displayInterstitial();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the interstitial only if it reports being loaded, and ignores any exception raised
     * while showing it.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Tracks scroll direction with a 10-pixel dead zone: a dy above 10 sets flag, a dy below -10
     * clears it, and anything in between leaves it unchanged. For example, dy 15 sets flag, dy -4
     * then keeps it set, and dy -12 clears it. lastDy always holds the latest delta.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        public boolean flag;
        public int lastDy;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (dy > 10) {
                if (!flag) {
                    flag = true;

                }
            } else if (dy < -10) {
                if (flag) {
                    flag = false;
                }
            }
            lastDy = dy;
        }
    };


    /**
     * The tapped view's tag must hold an image id. That id is looked up in the database and sent
     * to DetailFragment as "selected_img", and also as a string under "position", the key
     * DetailFragment reads. The arguments are set after commit, which works because commit only
     * schedules the transaction.
     */
    private OnclickItemListener recyclerRowClickListener = new OnclickItemListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onClick(View view, int position) {
            ImagesBean selectedimage = databaseAdapter.getImagesByID("" + view.getTag().toString());
            DetailFragment detailFragment = new DetailFragment();

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cantainer1, detailFragment)
                    .addToBackStack(null)
                    .commit();
            Bundle arg = new Bundle();
            arg.putString("selected_img", selectedimage.getID());
            Log.d("here", selectedimage.getName());
            arg.putString("selected_name", selectedimage.getName());
            arg.putString("position", "" + view.getTag().toString());
            detailFragment.setArguments(arg);

        }
    };

    /**
     * Reports whether part of the screen is kept from apps, for example by on-screen navigation
     * keys. getRealMetrics gives the full panel size and getMetrics gives the area left for the
     * app, and any positive gap in width or height returns true. For example, a real height of
     * 1920 against a usable 1794 leaves 126, so the result is true. getRealMetrics needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasSoftKeys(WindowManager windowManager){
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
