/*
 * Home screen with four cards. Two of them open Main2Activity after storing the chosen section
 * ("IMAGES" or "QUOTES") in AppPrefs, one opens this app's store page and one opens a more-apps
 * link; the toolbar settings item works like the first two with "SETTINGS". onCreate wires the
 * cards, requests an interstitial that shows itself as soon as it loads, attaches a banner once it
 * loads, and asks for storage permission. The rating flag in AppPrefs links onBackPressed to
 * showRatingDialog: the dialog's buttons set the flag that decides whether the next back press
 * leaves or asks again.
 */
package org.teltelor.goodmorningsmsquotes.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.teltelor.goodmorningsmsquotes.Main2Activity;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    AppPrefs objPref;
    RelativeLayout RL_BannerAd;
    CardView card_images,card_sms,card_rateus,card_moreapps;
    public InterstitialAd interstitial;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StartAppSDK.init(this, Common.SAP, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Created before any click or menu handler can run, since each of them writes to it.
        objPref = new AppPrefs(this);

        card_images = (CardView) findViewById(R.id.card_images);
        card_sms = (CardView) findViewById(R.id.card_sms);
        card_rateus = (CardView) findViewById(R.id.card_rateus);
        card_moreapps = (CardView) findViewById(R.id.card_moreapps);

        card_images.setOnClickListener(this);
        card_sms.setOnClickListener(this);
        card_rateus.setOnClickListener(this);
        card_moreapps.setOnClickListener(this);

        // Requested early; the interstitial is shown from its own onAdLoaded callback, so it can
        // appear over this screen whenever loading finishes.
        displayAdMobInAd();

        RL_BannerAd = (RelativeLayout) findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing the container first keeps a later reload from adding the same view
                    // again, which would throw because it already has a parent.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Runs on every creation, including recreation after rotation, and prompts only while
        // write permission is missing.
        verifyStoragePermissions(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.ic_setting:
                // The "SETTINGS" flag is stored before startActivity, so it is already in place
                // when that screen opens.
                Intent intent2 = new Intent(MainActivity.this, Main2Activity.class);
                objPref.setisMainActivityFlat("SETTINGS");
                startActivity(intent2);
                break;
        }

        // Returns true for every item, matched or not, so the menu event is always treated as
        // handled here.
        return true;
    }

    /**
     * Static so it works for any Activity; only WRITE_EXTERNAL_STORAGE is checked, but both
     * storage permissions are requested together under request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Both section cards open the same Main2Activity and differ only in the flag value
            // written before the launch.
            case R.id.card_images:
                Intent intent2 = new Intent(MainActivity.this, Main2Activity.class);
                objPref.setisMainActivityFlat("IMAGES");
                startActivity(intent2);
                break;
            case R.id.card_sms:
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                objPref.setisMainActivityFlat("QUOTES");
                startActivity(intent);
                break;
            case R.id.card_rateus:
                ratingDialog(MainActivity.this.getPackageName());
                break;
            case R.id.card_moreapps:
                moreApps();
                break;
        }
    }
    protected void ratingDialog(String packageName) {
        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        startActivity(i3);
    }
    public void moreApps(){
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtilities.MORE_APPS));
        startActivity(intent1);
    }
    @Override
    public void onBackPressed() {

        // Leaves only when the rating flag holds a value other than "true" or blank; otherwise asks for a rating
        if (!objPref.getisRatingDialog().equalsIgnoreCase("true") && !objPref.getisRatingDialog().equalsIgnoreCase("")
                && !objPref.getisRatingDialog().equals(null) && !objPref.getisRatingDialog().equalsIgnoreCase(" ")) {

            // Reached when the flag holds a value such as "false", which the dialog's yes or no
            // button stores; the activity then closes and StartApp gets the back press too.
            super.onBackPressed();

            StartAppAd.onBackPressed(this);
        } else {
            showRatingDialog();
        }
    }

    public void showRatingDialog() {

        // The config and callback are set again on every call before the dialog shows, so the
        // callbacks always act on this activity's objPref.
        RateThisApp.init(new RateThisApp.Config(3, 5));
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                // Storing "false" makes the test in onBackPressed pass, so the next back press
                // leaves without the dialog.
                objPref.setisRatingDialog("false");

            }

            @Override
            public void onNoClicked() {
                objPref.setisRatingDialog("false");
            }

            @Override
            public void onCancelClicked() {
                // Storing "true" brings the dialog back on the next back press, and finish closes
                // this screen right away.
                objPref.setisRatingDialog("true");
                finish();
            }
        });
        RateThisApp.showRateDialog(this);

    }

    //-----------------------start ads---------------------------------------//
    public void displayAdMobInAd() {
        try {
            // Errors while creating the ad are caught and ignored; loading below still goes ahead.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Common.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception ex) {

        }

        // The request registers Common.TestDeviceID as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing straight from onAdLoaded means the ad opens as soon as it is ready, with
                // no user action.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
    }

    public void displayInterstitial() {

        try {
            // isLoaded keeps show() from being called before an ad is ready; any exception here is
            // dropped.
            if (interstitial.isLoaded()) {
                interstitial.show();

            }
        } catch (Exception e) {

        }

    }

}
