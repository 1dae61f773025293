/*
 * Shows Common.bitmap in an image view with a horizontal list of tone-curve effects read from the
 * database, plus a native ad and a Facebook interstitial. onViewCreated fills the static fields
 * image_main, databaseAdapter, context and interstitialAd. The static methods effetcs and
 * applyCurve read those fields, so they work only after a view has been created. effetcs builds a
 * filtered bitmap for a curve id, and applyCurve shows a bitmap only when its curve id differs
 * from the last one shown. The done menu item copies the shown image back into Common.bitmap and
 * swaps in PhtoDesignFragment.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.Main2Activity;
import org.teltelor.goodmorningsmsquotes.Pojo.CueveFrameAdapter;
import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.TabViewPager.UtilsV4.FragmentPagerItem;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.network.AppConst;

public class TabCurveFragment extends Fragment {

    public static ArrayList<Integer> arListCurveIcons;
    public static ImageView image_main;
    public static DatabaseAdapter databaseAdapter;
    /**
     * _curveId is the id effetcs last built and _PREV_curveId the id applyCurve last showed; an
     * empty string means nothing has been shown yet.
     */
    public static String _PREV_curveId = "", _curveId = "";
    NativeExpressAdView nativeAdView;
    FrameLayout frameLayout ;
    /**
     * The bitmap image_main shows first, taken from Common.bitmap when the view is created.
     */
    public static Bitmap SecondaryBitmap;

    /**
     * Static so the static loadInterstitialAd can build the ad with it.
     */
    private static Context context;
    private static InterstitialAd interstitialAd;

    /**
     * Counts effetcs calls across all instances, since it is static; the interstitial is shown
     * when the count is a multiple of three.
     */
    static int AddCounter = 0;


    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pip_pip_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentPagerItem.getPosition(getArguments());

        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls, so
        // the done item would not appear.
        setHasOptionsMenu(true);

        getActivity().setTitle("Effects");



        // placeholder that receives the native ad once it has loaded
            frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);


            nativeAdView = new NativeExpressAdView(getActivity());
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Fixed ad size of 360 by 132 density-independent pixels.
            nativeAdView.setAdSize(new AdSize(360, 132));
            nativeAdView.setAdUnitId(Common.AM_NATIVE_MEDIUM_HOME + "");

           nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build());
        nativeAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {


                    // Clearing the placeholder first leaves the ad as its only child; any
                    // exception here is swallowed, so a failed insert just leaves no ad.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    Log.e("NativeAddStatus","Loded");
                }
                catch (Exception e)
                {}
            }
        });




        // Must be set before loadInterstitialAd, which builds the ad from this context.
        context = getActivity();

        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Common.AddTestDeviceFB);
        loadInterstitialAd();



        image_main = (ImageView) view.findViewById(R.id.image_main);
        // The drawing cache lets onOptionsItemSelected copy whatever image_main shows, including
        // an applied effect.
        image_main.setDrawingCacheEnabled(true);

        SecondaryBitmap = Common.bitmap;
        image_main.setImageBitmap(SecondaryBitmap);

        // Rebuilt on every view creation, so the ten curve drawables are not added twice.
        arListCurveIcons = new ArrayList<Integer>();
        fillCurveIcons();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        databaseAdapter = new DatabaseAdapter(getActivity());
        // The curve list goes into the shared AppConst.curveBeans and is also handed to the
        // adapter.
        AppConst.curveBeans = databaseAdapter.getCurvePoints();

        mAdapter = new CueveFrameAdapter(AppConst.curveBeans, getActivity());
        recyclerView.setAdapter(mAdapter);


    }

    private void fillCurveIcons() {
        arListCurveIcons.add(R.drawable.curve1);
        arListCurveIcons.add(R.drawable.curve2);
        arListCurveIcons.add(R.drawable.curve3);
        arListCurveIcons.add(R.drawable.curve4);
        arListCurveIcons.add(R.drawable.curve5);
        arListCurveIcons.add(R.drawable.curve6);
        arListCurveIcons.add(R.drawable.curve7);
        arListCurveIcons.add(R.drawable.curve8);
        arListCurveIcons.add(R.drawable.curve9);
        arListCurveIcons.add(R.drawable.curve10);
    }

    /**
     * Shows the bitmap unless its curve id matches the one already shown. For example, with
     * _curveId "3" the first call shows it and sets _PREV_curveId to "3", a second call with "3"
     * does nothing, and a call after _curveId becomes "5" shows the new bitmap. Because it
     * compares only ids, effetcs must set _curveId before this runs for a new bitmap to show.
     */
    public static void applyCurve(Bitmap bitmap) {
        try {
            if (_PREV_curveId.equals("")) {
                try {
                    image_main.setImageBitmap(bitmap);
                    _PREV_curveId = _curveId;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.e("Effect Already Apply", "");
            } else if (!_PREV_curveId.equals(_curveId)) {
                try {
                    image_main.setImageBitmap(bitmap);
                    _PREV_curveId = _curveId;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.e("Effect Already Exist", "Apply new Effect");
            } else {
                Log.e("Click Again", "Do nothing");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tone-curve bitmap of the curve with id curveId from Common.bitmap, so each effect
     * starts from that bitmap, not from the one currently shown. It relies on databaseAdapter and
     * interstitialAd, which onViewCreated sets.
     */
    public static Bitmap effetcs(int curveId) {

        // With the counter starting at 0, calls one, four, seven and so on show the interstitial,
        // and the counter grows on every call.
        if (AddCounter % 3 == 0) {
            interstitialAd.show();
        }
        AddCounter++;
        // The database lookup takes the id as a string.
        CurveBean selectedCurve = databaseAdapter.getCurvePointsByCurveId(curveId+"");

        // Recorded here so applyCurve can tell whether this curve is already shown.
        _curveId = selectedCurve.CurveId ;

        Filter myFilter = new Filter();


        // Each array length comes from a count stored as a string. Integer.parseInt throws on
        // non-numeric text. If a count is larger than its point list, get(i) below throws.
        Point[] rgbKnots = new Point[Integer.parseInt(selectedCurve.getRGBPoint())];
        Point[] rKnots = new Point[Integer.parseInt(selectedCurve.getRPoint())];
        Point[] gKnots = new Point[Integer.parseInt(selectedCurve.getGPoint())];
        Point[] bKnots = new Point[Integer.parseInt(selectedCurve.getBPoint())];

        for (int i = 0; i < rgbKnots.length; i++) {
            // Each knot is an integer x and y pair parsed from the stored strings.
            rgbKnots[i] = new Point(Integer.parseInt(selectedCurve.getRGBPoints().get(i).getXValue()),
                    Integer.parseInt(selectedCurve.getRGBPoints().get(i).getYValue()));
        }

        for (int i = 0; i < rKnots.length; i++) {
            rKnots[i] = new Point(Integer.parseInt(selectedCurve.getRPoints().get(i).getXValue()),
                    Integer.parseInt(selectedCurve.getRPoints().get(i).getYValue()));
        }

        for (int i = 0; i < gKnots.length; i++) {
            gKnots[i] = new Point(Integer.parseInt(selectedCurve.getGPoints().get(i).getXValue()),
                    Integer.parseInt(selectedCurve.getGPoints().get(i).getYValue()));
        }

        for (int i = 0; i < bKnots.length; i++) {
            bKnots[i] = new Point(Integer.parseInt(selectedCurve.getBPoints().get(i).getXValue()),
                    Integer.parseInt(selectedCurve.getBPoints().get(i).getYValue()));
        }

        // A single subfilter carries the overall RGB curve and the three per-channel curves
        // together.
        ToneCurveSubfilter toneCurveSubfilter = new ToneCurveSubfilter(rgbKnots, rKnots, gKnots, bKnots);

        myFilter.addSubFilter(toneCurveSubfilter);


        Bitmap outputImage = myFilter.processFilter(Bitmap.createScaledBitmap(Common.bitmap, Common.bitmap.getWidth(), Common.bitmap.getHeight(), true));
        Log.e("Click", "Clicked");

        return outputImage;
    }

    /**
     * Every listener callback is empty, so loading or failing changes nothing here. A new ad is
     * created and loaded on each view creation.
     */
    private static void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(context, Common.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items that the activity or other fragments added, so only the items from main2
        // show.
        menu.clear();
        inflater.inflate(R.menu.main2, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.icdone) {
                                // Copies the drawing cache into a new bitmap, so the result does
                                // not depend on the view's cache. This makes the shown effect the
                                // new Common.bitmap, which the next fragment and any later effect
                                // start from.
                                Common.bitmap  = Bitmap.createBitmap(image_main.getDrawingCache());
                                PhtoDesignFragment mainFragment = new PhtoDesignFragment();
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.cantainer1, mainFragment);
                                fragmentTransaction.commit();
        }
        // Returns the superclass result even when the done item was handled.
        return super.onOptionsItemSelected(item);
    }
}
