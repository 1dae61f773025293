/*
 * Shows one selected quote with a share button, a row of tags, a grid of all stored images in
 * random order and a native ad above them. The quote text and an image ID arrive as fragment
 * arguments. The quote fills the text view, and the ID looks up an image record. Tapping a grid
 * image opens a DetailFragment in the same container and adds it to the back stack. Tapping a tag
 * opens a store page for a package chosen by the tag's text, and the share button sends the
 * displayed quote as plain text.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Collections;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.adapters.PhotoStreamAdapter;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.library.TagContainerLayout;
import org.teltelor.goodmorningsmsquotes.library.TagView;

/**
 * Acts as its own listener for the share button, grid item taps and tag taps, all wired at the end
 * of onCreateView.
 */
public class QuoteDetailFragment extends DialogFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, TagView.OnTagClickListener {

    GridView gridView;
    public ImagesBean image;
    /**
     * All image records from the database; refilled and shuffled in onCreateView and handed to the
     * grid adapter as its backing list.
     */
    ArrayList<ImagesBean> filesModelses = new ArrayList<ImagesBean>();
    int position = 0;
    PhotoStreamAdapter photoStreamAdapter;
    FrameLayout frameLayout2;
    NativeExpressAdView nativeAdView;
    ImagesBean imagesBean;
    String counter;
    TextView titleTextView;
    DatabaseAdapter databaseAdapter;
    AppPrefs objAppPrefs;
    TextView txtQuote;
    ImageView share;
    String quote;

    private TagContainerLayout tagGroup;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.quote_detail, container, false);
        setHasOptionsMenu(true);
        getActivity().setTitle("Quotes");

        //the intialization for native ads at the top
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        // The native ad view is built in code and added to the placeholder only once an ad has
        // loaded, so the placeholder keeps its layout contents until then.
        nativeAdView = new NativeExpressAdView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeAdView.setLayoutParams(layoutParams);
        // Fixed 360 by 132 dp ad size, while the layout params let the view match its parent's
        // width.
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId("" + Common.AM_NATIVE_MEDIUM_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        nativeAdView.loadAd(adRequest);
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing first keeps a single child in the placeholder even if the listener
                    // fires more than once; any exception here is dropped, leaving the screen
                    // without the ad.
                    frameLayout2.removeAllViews();
                    frameLayout2.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }
            }
        });


        // Replaces the "Quotes" title set above, so the activity shows the app name while this
        // fragment is open.
        getActivity().setTitle(R.string.app_name);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        tagGroup = (TagContainerLayout) rootView.findViewById(R.id.imagetag);
        txtQuote = (TextView) rootView.findViewById(R.id.ivFeedCenter);
        share = (ImageView) rootView.findViewById(R.id.share);
        titleTextView = (TextView) rootView.findViewById(R.id.txtTitle);
        // Supplied by the quote list as the quote's text; when it is absent, the text view keeps
        // whatever the layout gave it.
        quote = getArguments().getString("selected_Quote");
        objAppPrefs = new AppPrefs(getActivity());
        databaseAdapter = new DatabaseAdapter(getActivity());
        filesModelses = new ArrayList<ImagesBean>();
        filesModelses.addAll(databaseAdapter.getAllImages());


        // The "position" argument holds the tapped quote row's tag, which is used here as an image
        // ID rather than a list index.
        image = databaseAdapter.getImagesByID(getArguments().getString("position"));// get selected image detail



        Log.e("Position in Filemodelds", "" + (filesModelses.size() - 1));
        if (quote != null)
            txtQuote.setText(quote);

        try {
            // Tags come from a string array resource, and their exact texts must match the cases
            // in onTagClick for a tap to do anything.
            String ref_tag_list[] = getActivity().getResources().getStringArray(
                    R.array.tag_array);
            tagGroup.setTags(ref_tag_list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shuffled before the adapter is built, so the grid order differs each time the view is
        // created.
        Collections.shuffle(filesModelses);
        photoStreamAdapter = new PhotoStreamAdapter(getActivity(),
                R.layout.grid_item_layout, filesModelses);

        Handler handler = new Handler();
        // The adapter is attached on the main thread one second (1000 ms) after the view is
        // created, so the grid stays empty for that second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 12; i++) {
                    gridView.setAdapter(photoStreamAdapter);
                }
            }
        }, 1000);

        share.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        tagGroup.setOnTagClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Wraps the shown text in double quotes, so Good morning is sent as "Good morning", and
        // lets the user pick a target app from a chooser.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\""
                + txtQuote.getText().toString() + "\"");
        startActivity(Intent.createChooser(sendIntent, "Send Via!"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // The adapter item at the tapped position; because the list was shuffled, this index is
        // not tied to database order.
        ImagesBean bean = (ImagesBean) parent.getItemAtPosition(position);
        // Create fragment and give it an argument for the selected image
        DetailFragment newFragment = new DetailFragment();

        // commit only schedules the transaction, so the arguments attached below are in place
        // before the new fragment creates its view.
        getFragmentManager().beginTransaction()

        .replace(R.id.cantainer1, newFragment)

        .addToBackStack(null)

        .commit();

        Bundle args = new Bundle();

        // DetailFragment receives the image ID under "position" and the image name under
        // "selected_name".
        args.putString("position", bean.getID());
        args.putString("selected_name", bean.getName());

        newFragment.setArguments(args);
    }

    @Override
    public void onTagClick(int position, String text) {
        // Matching is on the exact tag text, including the leading # and the spacing; any text not
        // listed here falls through with no action.
        switch (text) {
            case "#Happy Birthday":
                moreApps("org.dartush.biq");
                break;
            case "#Happy Anniversary":
                moreApps("org.dartush.aiq");
                break;
            case "#Happy New Year":
                moreApps("org.teltelor.hnygc");
                break;
            case "#Good Night":
                moreApps("org.teltelor.goodnightsmsquotes");
                break;
            case "#Happy Valentine Day":
                moreApps("org.dartush.vdg");
                break;
            case "#Merry Christmas":
                moreApps("org.teltelor.christsms");
                break;
            case "#Motivational Greetings":
                moreApps("org.teltelor.mgc");
                break;
        }
    }
    @Override
    public void onTagLongClick(int position, String text) {
    }

    /**
     * Opens the store listing for the given package through a market: URI, which needs an
     * installed app that handles that scheme.
     */
    public void moreApps(String packagename) {
        final Intent i3 = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + packagename));
        startActivity(i3);
    }
}
