/*
 * Shows one chosen image at full size with a native ad, a row of tags and a shuffled grid of all
 * images. From here the user can share that image, open another image, or pass it on to a design
 * screen. The image's file name and id arrive as the arguments "selected_name" and "position". The
 * name builds both the download address and the saved file name, and sharing and Done both need
 * the downloaded bitmap to be in the image view. Tapping a grid item opens a new DetailFragment in
 * the same container on the back stack, and tapping certain tags opens a store page.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.teltelor.goodmorningsmsquotes.network.AppConst;

public class DetailFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TagView.OnTagClickListener {

    TextView titleTextView;
    private TagContainerLayout tagGroup;
    ImageView imageView;
    GridView gridView;
    ArrayList<ImagesBean> filesModelses = new ArrayList<ImagesBean>();
    PhotoStreamAdapter photoStreamAdapter;
    AppPrefs objAppPrefs;
    DatabaseAdapter databaseAdapter;
    public ImagesBean image;
    ImagesBean imagesBean;
    ImageView share;
    String imagename, counter;
    int position = 0;


    FrameLayout frameLayout2;
    NativeExpressAdView nativeAdView;


    /**
     * Builds the screen in one pass: it starts the ad request, reads the arguments, loads every
     * image from the database for the grid, and starts fetching the main image. The "position"
     * argument is passed to getImagesByID, so it holds an image id, not an index into the grid.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        setHasOptionsMenu(true);

        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        nativeAdView = new NativeExpressAdView(getActivity());
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId("" + Common.AM_NATIVE_MEDIUM_HOME);

        nativeAdView.loadAd(new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build());

        // The ad view is added to the placeholder only after an ad loads. removeAllViews runs
        // first, so a second load does not try to add the same view again. Any error while adding
        // it is ignored, so the rest of the screen still shows.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    frameLayout2.removeAllViews();
                    frameLayout2.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }
            }
        });


        getActivity().setTitle(R.string.app_name);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        tagGroup = (TagContainerLayout) rootView.findViewById(R.id.imagetag);
        imageView = (ImageView) rootView.findViewById(R.id.ivFeedCenter);
        share = (ImageView) rootView.findViewById(R.id.share);
        titleTextView = (TextView) rootView.findViewById(R.id.txtTitle);

        imagename = getArguments().getString("selected_name");
        objAppPrefs = new AppPrefs(getActivity());
        databaseAdapter = new DatabaseAdapter(getActivity());
        filesModelses = new ArrayList<ImagesBean>();
        filesModelses.addAll(databaseAdapter.getAllImages());
        image = databaseAdapter.getImagesByID(getArguments().getString("position"));
        Log.e("Position in Filemodelds", "" + (filesModelses.size() - 1));

        // Picasso loads the image asynchronously, so until it arrives the view does not hold the
        // bitmap that sharing and Done read. Both callbacks are empty, so a failed download gives
        // the user no message.
        if (imagename != null) {
            Picasso.with(getActivity()).load(AppConst.ImgUrl + imagename).into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
        // Tag labels come from a string-array resource, and their text must match the case labels
        // in onTagClick exactly for a tap to do anything. A failure here only leaves the tags out.
        try {

            String[] arrayList = getActivity().getResources().getStringArray(R.array.tag_array);
            tagGroup.setTags(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid order is random each time the view is built, so a click reads the item itself
        // through getItemAtPosition instead of relying on the index.
        Collections.shuffle(filesModelses);
        photoStreamAdapter = new PhotoStreamAdapter(getActivity(), R.layout.grid_item_layout, filesModelses);
        Handler handler = new Handler();

        // The adapter is attached one second after the view is built, so the grid stays empty
        // until then.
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

    /**
     * Saves the displayed bitmap to a file and offers it to any app that takes a send intent,
     * along with a store link built from this app's package name. If no file could be written, the
     * user sees a failure toast instead.
     */
    @Override
    public void onClick(View v) {
        Uri bmpUri = getLocalBitmapUri(imageView);
        if (bmpUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            Toast.makeText(getActivity(), "Share Fail", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Returns a file Uri for the image on screen, or null when the view does not yet hold a
     * BitmapDrawable or the write throws an IOException. The bitmap is written as a PNG into a
     * "Good Morning" folder at the root of external storage and named after the selected image, so
     * sharing the same image again overwrites the same file. The quality value 90 has no effect
     * because PNG is lossless.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Bitmap bmp;
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            File f = new File(Environment.getExternalStorageDirectory() + "/Good Morning/");


            // mkdirs creates the folder and any missing parents, and its result is not checked, so
            // a failure shows up as an IOException when the stream is opened.
            if (!f.exists()) {
                f.mkdirs();
            }
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/Good Morning/" + imagename);
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }


    /**
     * Opens the tapped grid image in a fresh DetailFragment that replaces this one and can be
     * undone with Back. commit only schedules the transaction, so arguments set after it are in
     * place before the new fragment builds its view. The image id goes under "position", the key
     * onCreateView reads.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImagesBean imagesBean = (ImagesBean) parent.getItemAtPosition(position);
        DetailFragment detailFragment = new DetailFragment();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .replace(R.id.cantainer1, detailFragment)
                .addToBackStack(null)
                .commit();
        Bundle arg = new Bundle();
        arg.putString("position", imagesBean.getID());
        arg.putString("selected_name", imagesBean.getName());
        detailFragment.setArguments(arg);
    }

    /**
     * Maps an exact tag label, including the leading #, to a store package and opens its page. Any
     * other label does nothing.
     */
    @Override
    public void onTagClick(int position, String text) {

        switch (text){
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

    public void moreApps(String  packagename){
        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
        startActivity(i3);
    }

    /**
     * Clearing first drops any items the host added, so only the main2 menu shows while this
     * fragment is visible.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.main2, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.icdone && imageView.getDrawable() instanceof BitmapDrawable) {

            // Done does nothing until the image has loaded into the image view. The bitmap reaches
            // PhtoDesignFragment through the static Common.bitmap, not through the bundle.
            Common.bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // The design screen gets only the string flag "DetailFragment" as an argument. It
            // replaces this screen, and Back returns here.
            PhtoDesignFragment designFragment = new PhtoDesignFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DetailFragment","true");
            designFragment.setArguments(bundle);

            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.cantainer1, designFragment)
                    .addToBackStack(null).commit();
        }
        // The superclass result is returned even after Done is handled, so this method does not
        // itself report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

}
