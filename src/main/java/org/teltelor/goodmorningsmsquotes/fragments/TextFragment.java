/*
 * Builds the text-on-image editor screen: it shows the shared bitmap from Common, lets the user
 * place a draggable text bubble over it, and edits that bubble's text, font, color and opacity
 * from a bottom toolbar. onCreateView wires every view, list and listener, and onClick switches
 * between the toolbar and one of three editing panels, which the Done menu item closes again. The
 * color lists, the opacity SeekBar and the text dialog all write straight into the static
 * textView. Save snapshots the image frame into Common.bitmap and replaces this fragment with
 * PhtoDesignFragment. Ads load alongside, and a counter shared by all click handlers decides when
 * an interstitial is shown.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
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
import android.widget.SeekBar;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Collections;

import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.adapters.TextFontsAdapter;
import org.teltelor.goodmorningsmsquotes.multiTouchLib.MultiTouchListener;

/**
 * Acts as its own click listener, text-dialog callback, opacity SeekBar listener and interstitial
 * ad listener, so a single instance holds all the editor's event handling.
 */
public class TextFragment extends Fragment implements View.OnClickListener, BubbleInputDialog.CompleteCallBack, SeekBar.OnSeekBarChangeListener, InterstitialAdListener {
    FrameLayout FrameLayoutText;
    /**
     * Static, so it can be reached without a fragment reference; each onCreateView call replaces
     * the stored view.
     */
    public static ImageView imgTextClose;
    /**
     * The text bubble being edited; the dialog, both color adapters and the opacity handlers all
     * change this view.
     */
    public static TextView textView;
    LinearLayout LL_Text;
    LinearLayout LL_FontStyle;
    LinearLayout LL_TextColor;
    LinearLayout LL_TextOpacity;
    LinearLayout LL_TextMainLayout;
    LinearLayout TextColorFragment;
    LinearLayout TextOpacityFragment;
    public static ImageView imgMain;
    FrameLayout imgFrameLayout;
    BubbleInputDialog mBubbleInputDialog;
    /**
     * Assigned only in onCreateOptionsMenu; the toolbar handlers call setVisible on it, so the
     * menu must be built before those clicks arrive.
     */
    public static MenuItem done;
    // RecyclerView
    private RecyclerView recyclerViewTextFonts;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<String> arrayList;
    private RecyclerView recyclerView;
    private RecyclerView buttomrecyclerView;
    private RecyclerView.Adapter mColorAdapter;
    private RecyclerView.Adapter buttomAdapter;
    private RecyclerView.LayoutManager ColorlayoutManager;
    private RecyclerView.LayoutManager buttomlayoutManager;
    private ArrayList<String> ToparrayList;
    private ArrayList<String> ButtomarrayList;
    SeekBar opacityseekbar;
    ImageView ic_setting_reset;
    TextView txtProgressValue;
    FrameLayout frameLayout;
    NativeExpressAdView nativeAdView;
    /**
     * True while the text bubble is shown. It starts true, so the first Add Text tap opens the
     * edit dialog rather than re-showing a default bubble.
     */
    Boolean flag = true;
    /**
     * Click counter shared by onClick and both color adapters. onClick shows the interstitial when
     * it is a multiple of 3 and the color taps when it is a multiple of 5, so the gaps between ads
     * depend on the order of taps.
     */
    int AddCounter = 0;
    private InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab_text, container, false);
        getActivity().setTitle("Text on Image");
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);

        // Native express ad
        nativeAdView = new NativeExpressAdView(getActivity());
        // The native ad stays detached until it loads; its AdListener then puts it into the
        // placeholder frame.
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId(Common.AM_NATIVE_MEDIUM_HOME + "");
        nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build());
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clears the placeholder first so a repeated load leaves only one ad view
                    // inside it. Any exception is ignored so a failed attach does not stop the
                    // screen.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }
            }
        });

        // Starts the Facebook SDK before the interstitial is created, because loadInterstitialAd
        // below uses that SDK's ad classes.
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Common.AddTestDeviceFB);

        // Inter Ad loading
        loadInterstitialAd();
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        textView = (TextView) rootView.findViewById(R.id.textbubble);
        imgFrameLayout = (FrameLayout) rootView.findViewById(R.id.imgFrameLayout);
        // Turns on the drawing cache of the frame holding the image and text; the Save action
        // copies its bitmap from this cache.
        imgFrameLayout.setDrawingCacheEnabled(true);
        imgFrameLayout.buildDrawingCache();
        FrameLayoutText = (FrameLayout) rootView.findViewById(R.id.FrameLayoutText);
        LL_Text = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) rootView.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) rootView.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) rootView.findViewById(R.id.LL_TextOpacity);
        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        TextColorFragment = (LinearLayout) rootView.findViewById(R.id.fragment_TextColor);
        TextOpacityFragment = (LinearLayout) rootView.findViewById(R.id.fragment_TextOpacity);
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        // Lets the user move the text bubble's frame with touch gestures.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        // RecyclerView frag_text
        recyclerViewTextFonts = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerViewTextFonts.setHasFixedSize(true);
        layoutManager = new
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTextFonts.setLayoutManager(layoutManager);
        recyclerViewTextFonts.setItemAnimator(new DefaultItemAnimator());
        arrayList = new ArrayList<>();
        // The font list is filled from the fonts_array string resource, one entry per font name.
        Collections.addAll(arrayList, getResources().getStringArray(R.array.fonts_array));
        mAdapter = new TextFontsAdapter(arrayList, getActivity());
        recyclerViewTextFonts.setAdapter(mAdapter);

        // Color section Set.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.top_recycler_view);
        buttomrecyclerView = (RecyclerView) rootView.findViewById(R.id.buttom_recycler_view);

        recyclerView.setHasFixedSize(true);
        buttomrecyclerView.setHasFixedSize(true);

        ColorlayoutManager = new
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(ColorlayoutManager);

        buttomlayoutManager = new
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        buttomrecyclerView.setLayoutManager(buttomlayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        buttomrecyclerView.setItemAnimator(new DefaultItemAnimator());
        // addChild To top array;
        ToparrayList = new ArrayList<>();
        ButtomarrayList = new ArrayList<>();
        int[] ary = getResources().getIntArray(R.array.rainbownew);
        // Splits the rainbow color resource in half across two rows. With 9 colors, l is 4: the
        // top row gets indices 0–3 and the bottom row 4–8, so an odd extra color goes to the
        // bottom.
        int l = ary.length / 2;
        for (int i = 0; i < l; i++) {
            // Colors are kept as decimal strings of the packed ARGB int and parsed back when used;
            // a negative value such as "-65536" still parses.
            ToparrayList.add(String.valueOf(ary[i]));
        }
        mColorAdapter = new TopColorAdapter(ToparrayList, getActivity());
        recyclerView.setAdapter(mColorAdapter);
        for (int j = l; j < ary.length; j++) {
            ButtomarrayList.add(String.valueOf(ary[j]));
        }
        buttomAdapter = new BottomColorAdapter(ButtomarrayList, getActivity());
        buttomrecyclerView.setAdapter(buttomAdapter);
        opacityseekbar = (SeekBar) rootView.findViewById(R.id.sat_value);
        // The range 0–255 matches the alpha scale, and it starts at 255 so the text begins fully
        // opaque.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_setting_reset = (ImageView) rootView.findViewById(R.id.ic_clear);
        ic_setting_reset.setOnClickListener(this);
        txtProgressValue = (TextView) rootView.findViewById(R.id.txtProgressValue);
        // Shows the percentage with integer division: 255 gives 100%, and 128 would give 12800 /
        // 255 = 50%.
        txtProgressValue.setText(((opacityseekbar.getProgress() * 100) / opacityseekbar.getMax()) + "%");
        LL_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);
        imgTextClose.setOnClickListener(this);
        mBubbleInputDialog.setCompleteCallBack(this);
        opacityseekbar.setOnSeekBarChangeListener(this);
        setHasOptionsMenu(true);
        // Shows the bitmap left in Common.bitmap by an earlier screen.
        imgMain.setImageBitmap(Common.bitmap);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Checked before the counter is incremented, so the first click (counter 0) shows an
        // interstitial and after that every third onClick does, unless color taps have moved the
        // counter.
        if (AddCounter % 3 == 0) {
            interstitialAd.show();
        }
        AddCounter++;
        switch (v.getId()) {
            case R.id.imgTextClose:
                FrameLayoutText.setVisibility(View.GONE);
                // Records that the bubble is hidden, so the next Add Text tap brings it back
                // instead of opening the dialog.
                flag = false;
                break;
            case R.id.LL_AddText:
                if (!flag) {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    // Re-showing a hidden bubble resets its text to the default rather than
                    // keeping the old text.
                    textView.setText("Hello World");
                    flag = true;
                } else {
                    // The dialog is given the target view on each tap and passes it back through
                    // onComplete.
                    mBubbleInputDialog.setBubbleTextView(textView);
                    mBubbleInputDialog.show();
                }
                break;
            case R.id.LL_FontStyle:
                // The font, color and opacity cases each hide the main toolbar and show one panel,
                // and the Done item returns to the toolbar.
                done.setVisible(true);
                LL_TextMainLayout.setVisibility(View.GONE);
                recyclerViewTextFonts.setVisibility(View.VISIBLE);
                TextColorFragment.setVisibility(View.GONE);
                TextOpacityFragment.setVisibility(View.GONE);
                break;
            case R.id.LL_TextColor:
                done.setVisible(true);
                LL_TextMainLayout.setVisibility(View.GONE);
                recyclerViewTextFonts.setVisibility(View.GONE);
                TextColorFragment.setVisibility(View.VISIBLE);
                TextOpacityFragment.setVisibility(View.GONE);
                break;
            case R.id.LL_TextOpacity:
                done.setVisible(true);
                recyclerViewTextFonts.setVisibility(View.GONE);
                TextColorFragment.setVisibility(View.GONE);
                LL_TextMainLayout.setVisibility(View.GONE);
                TextOpacityFragment.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_clear:
                // Reset opacity to full
                float fp = 255;
                txtProgressValue.setText((255 * 100) / opacityseekbar.getMax() + "%");
                opacityseekbar.setProgress(255);
                Log.e("Progress", "" + (fp / 100));
                // Applies full opacity straight away instead of waiting for the SeekBar callback,
                // giving alpha 255 / 255 = 1.0.
                textView.setAlpha((float) (opacityseekbar.getProgress()) / opacityseekbar.getMax());
                break;
        }
    }

    @Override
    public void onComplete(View bubbleTextView, final String str) {
        ((TextView) bubbleTextView).setText(str);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress calls. Alpha is progress / max as a
        // float, so 128 gives about 0.502 while the label shows 50%.
        txtProgressValue.setText((progress * 100) / seekBar.getMax() + "%");
        textView.setAlpha((float) (opacityseekbar.getProgress()) / seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Adapter for the top half of the color palette; tapping a swatch colors the text bubble.
     */
    class TopColorAdapter extends RecyclerView.Adapter<TopColorAdapter.MyViewHolder> {
        /**
         * Holds the list passed in, not a copy, so changes to ToparrayList show here.
         */
        public ArrayList<String> colorsArrayList;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgColor);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the shared counter with a step of 5: the ad shows only when the
                        // counter is a multiple of 5 at the moment of the tap.
                        if (AddCounter % 5 == 0) {
                            interstitialAd.show();
                        }
                        AddCounter++;
                        // The position comes back from the tag set in onBindViewHolder, so a
                        // recycled holder always points at the color it is currently showing.
                        int possion = Integer.parseInt(imageView.getTag().toString());
                        textView.setTextColor(Integer.parseInt(colorsArrayList.get(possion)));
                    }
                });
            }
        }


        public TopColorAdapter(ArrayList<String> data, Context mContext) {
            colorsArrayList = data;
            this.mContext = mContext;
        }

        @Override
        public TopColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_tab_color, parent, false);
            TopColorAdapter.MyViewHolder myViewHolder = new TopColorAdapter.MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(TopColorAdapter.MyViewHolder holder, int listPosition) {
            // Stores the position as a string tag because the click listener is set once per
            // holder while the bound position changes as rows are recycled.
            holder.imageView.setTag(listPosition + "");
            holder.imageView.setBackgroundColor(Integer.parseInt(colorsArrayList.get(listPosition)));
        }

        @Override
        public int getItemCount() {
            return colorsArrayList.size();
        }
    }

    /**
     * Same as TopColorAdapter but fed the bottom half of the palette; its indices start at 0
     * within that half.
     */
    class BottomColorAdapter extends RecyclerView.Adapter<BottomColorAdapter.MyViewHolder> {
        public ArrayList<String> colorsArrayList;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgColor);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares AddCounter and the multiple-of-5 rule with the top row, so taps
                        // on either row bring the same ad closer.
                        if (AddCounter % 5 == 0) {
                            interstitialAd.show();
                        }
                        AddCounter++;
                        // Reads the bound position from the tag and looks it up in this adapter's
                        // own list, not the full palette array.
                        int possion = Integer.parseInt(imageView.getTag().toString());
                        textView.setTextColor(Integer.parseInt(colorsArrayList.get(possion)));
                    }
                });
            }
        }


        public BottomColorAdapter(ArrayList<String> data, Context mContext) {
            colorsArrayList = data;
            this.mContext = mContext;
        }

        @Override
        public BottomColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_tab_color, parent, false);
            BottomColorAdapter.MyViewHolder myViewHolder = new BottomColorAdapter.MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(BottomColorAdapter.MyViewHolder holder, int listPosition) {
            holder.imageView.setTag(listPosition + "");
            holder.imageView.setBackgroundColor(Integer.parseInt(colorsArrayList.get(listPosition)));
        }

        @Override
        public int getItemCount() {
            return colorsArrayList.size();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu before inflating this screen's header, so only Done
        // and Save appear.
        menu.clear();
        inflater.inflate(R.menu.text_header, menu);
        done = menu.findItem(R.id.action_done);
        MenuItem save = menu.findItem(R.id.action_Save);
        // Done starts hidden and is shown only while a font, color or opacity panel is open.
        done.setVisible(false);
        save.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_done:
                // Closes whichever panel is open and shows the main toolbar again, undoing the
                // onClick panel cases.
                done.setVisible(false);
                recyclerViewTextFonts.setVisibility(View.GONE);
                TextColorFragment.setVisibility(View.GONE);
                LL_TextMainLayout.setVisibility(View.VISIBLE);
                TextOpacityFragment.setVisibility(View.GONE);
                break;
            case R.id.action_Save:
                // Hides the close icon before capturing so it does not appear in the saved image.
                imgTextClose.setVisibility(View.GONE);
                Common.bitmap = null;
                // Copies the frame's drawing cache into a new bitmap stored in Common.bitmap,
                // where the next fragment can read it.
                Common.bitmap = Bitmap.createBitmap(imgFrameLayout.getDrawingCache());
                PhtoDesignFragment mainFragment = new PhtoDesignFragment();
                FragmentManager fragmentManager = getFragmentManager();
                // Swaps this editor for PhtoDesignFragment in the cantainer1 container without
                // adding to the back stack.
                fragmentManager.beginTransaction().replace(R.id.cantainer1, mainFragment).commit();

                break;
        }
        // Both handled items still fall through to the superclass, which returns its own result
        // rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call creates a new interstitial and starts loading it; this fragment is its listener,
     * so onAdLoaded below runs when it is ready.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getActivity(), Common.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it finishes loading, independent of the click counter
        // used elsewhere.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

}
