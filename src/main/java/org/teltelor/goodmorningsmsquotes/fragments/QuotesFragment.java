/*
 * Lists the quotes of the current category, Common.CID, in a one-column RecyclerView in shuffled
 * order, with a native ad placeholder above the list. A full-screen interstitial is requested on
 * every view creation and shown as soon as it loads. Quotes are read from DatabaseAdapter when the
 * view is created, and each row's tag carries its quote ID. A row tap looks that ID up again and
 * replaces the container with a QuoteDetailFragment on the back stack, passing the quote text and
 * the ID as arguments.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import org.teltelor.goodmorningsmsquotes.adapters.QuotesAdapter;
import org.teltelor.goodmorningsmsquotes.beans.QuotesBean;
import org.teltelor.goodmorningsmsquotes.views.RecyclerInsetsDecoration;

public class QuotesFragment extends Fragment {
    /**
     * One column makes the grid layout behave as a vertical list.
     */
    private static int COLUMNS = 1;
    private RecyclerView quoteRecycler;
    private Toolbar toolbar;
    /**
     * Reads the tapped row's tag as the quote ID, so the adapter must set every row view's tag to
     * that ID before a row can be opened.
     */
    private OnclickItemListener recyclerRowClickListener = new OnclickItemListener() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
        public void onClick(View v, int position) {
            QuotesBean selectedquote = databaseAdapter.getQuotesByID(""+v.getTag().toString());
            QuoteDetailFragment newFragment = new QuoteDetailFragment();


            // The transaction is only scheduled here, which lets the arguments built below reach
            // the new fragment before its onCreateView reads them.
            getActivity().getSupportFragmentManager().beginTransaction()

                    .replace(R.id.cantainer1, newFragment)

                    .addToBackStack(null)

                    .commit();

            Bundle args = new Bundle();

            // QuoteDetailFragment reads "selected_Quote" for its text and "position" as an image
            // ID; the same row tag is passed under "position".
            args.putString("selected_QID", selectedquote.QID);
            args.putString("selected_Quote", selectedquote.Quote);
            args.putString("position",""+v.getTag().toString());
            newFragment.setArguments(args);
        }
    };


    public ArrayList<QuotesBean> quotesBeanArrayList;

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }



    /**
     * Scroll listener for the RecyclerView that tracks the scroll direction
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        public int lastDy;
        public boolean flag;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only moves of more than 10 pixels in one event change the state. For example, dy =
            // 15 sets flag to true (scrolling down), dy = -15 clears it, and dy = 5 leaves it as
            // it was.
            if (dy > 10) {
                if (!flag) {
                    flag = true;
                }
            } else if (dy < -10) {
                if (flag) {
                    flag = false;
                }
            }
            // lastDy keeps the most recent delta whatever its size, including the small ones that
            // did not change flag.
            lastDy = dy;
        }
    };
    FrameLayout frameLayout;
    NativeExpressAdView nativeAdView;
    DatabaseAdapter databaseAdapter;
    public InterstitialAd interstitial;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        getActivity().setTitle("Quotes");

        // Same native ad setup as the detail screen: the view is created in code and swapped into
        // the placeholder only after an ad loads.
        nativeAdView = new NativeExpressAdView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeAdView.setLayoutParams(layoutParams);
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId("" + Common.AM_NATIVE_MEDIUM_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        nativeAdView.loadAd(adRequest);
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing the placeholder first keeps a single ad child; exceptions are
                    // dropped, so a failed insert just leaves no ad.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }
            }
        });


        quoteRecycler = (RecyclerView) rootView.findViewById(R.id.fragment_last_books_recycler);
        quoteRecycler.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        quoteRecycler.addItemDecoration(new RecyclerInsetsDecoration(getActivity()));
        quoteRecycler.setOnScrollListener(recyclerScrollListener);

         // A fresh list is built on each view creation, so coming back to this fragment reshuffles
         // the quotes.
         quotesBeanArrayList = new ArrayList<QuotesBean>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        quotesBeanArrayList.clear();
        quotesBeanArrayList.addAll(databaseAdapter.getQuotesByCategory(Common.CID));
        Collections.shuffle(quotesBeanArrayList);

        QuotesAdapter quotesAdapter = new QuotesAdapter(getActivity(), quotesBeanArrayList, 1);
        quoteRecycler.setAdapter(quotesAdapter);

        quotesAdapter.setOnItemClickListener(recyclerRowClickListener);
        // Starts an interstitial request each time the view is created.
        displayAdMobInAd();

        return rootView;
    }


    /**
     * Builds the interstitial and requests an ad. The ad is shown from onAdLoaded, so it appears
     * as soon as loading finishes without a separate call.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Common.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        // start loading ads here...
        interstitial.loadAd(adRequest);
        // Show the ad as soon as it is loaded
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // show the ad now that it is ready
                super.onAdLoaded();
                displayInterstitial();
            }

            public void onAdFailedToLoad(int errorCode) {
                // called when an ad request failed
                super.onAdFailedToLoad(errorCode);
            }

            public void onAdOpened() {
                // called when the ad opens and covers the screen
                super.onAdOpened();
            }

            public void onAdClosed() {
                // called when the user is about to return to the app after tapping on an ad
                super.onAdClosed();
            }

            public void onAdLeftApplication() {
                // called when the user has left the app.
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Shows the ad only when isLoaded reports it ready; any exception from the check or from show
     * is dropped.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ex) {

        }
    }
}
