/*
 * Builds a "More Apps" screen with four parts: a list of apps read from
 * DatabaseAdapter.getAppdata, a set of cards that each open a store page, a banner ad inserted
 * when it loads, and a Facebook interstitial shown as soon as it loads. The fragment itself is the
 * click listener for the cards and the listener for the interstitial. onCreateView wires the cards
 * through init and sets up the banner. It then initializes the Facebook SDK and registers the test
 * device before requesting the interstitial, so that setup precedes the ad request.
 */
package org.teltelor.goodmorningsmsquotes.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.teltelor.goodmorningsmsquotes.DatabaseAdapter;
import org.teltelor.goodmorningsmsquotes.R;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.adapters.SettingAdapter;

public class SettingFragment extends Fragment implements View.OnClickListener,
		InterstitialAdListener {
	CardView card_motivational, card_christmas, card_anniversary, card_valentine, card_hny, card_gn,card_bday;
	RelativeLayout RL_BannerAd;
	View view;
	public ArrayList<ImageDetails> arListGallery;

	private RecyclerView recyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager layoutManager;

	LinearLayout LL_NoDataFound;

	/**
	 * Static, so one dialog is shared by all instances, and dismissProgress acts on whichever
	 * dialog was shown last.
	 */
	public static ProgressDialog dia;
	private InterstitialAd interstitialAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.setting, container,
				false);
		view = rootView;
		getActivity().setTitle("More Apps");
		// init looks the cards up in this root view and attaches this fragment as their click
		// listener before the view is returned.
		init(rootView);
		((ListView) rootView.findViewById(R.id.listApps)).setAdapter(new SettingAdapter(getActivity(), R.layout.item_app, new DatabaseAdapter(getActivity()).getAppdata()));
		RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
		final AdView adView = new AdView(getActivity());
		// SMART_BANNER lets the ad size follow the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
		final AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The container is cleared first so that it holds only the banner once an ad has
				// loaded.
				RL_BannerAd.removeAllViews();
				RL_BannerAd.addView(adView);
			}
		});
		// SDK initialization, app activation logging and the test device setup all run before
		// loadInterstitialAd below.
		FacebookSdk.sdkInitialize(getActivity());
		AppEventsLogger.activateApp(getActivity());
		AdSettings.addTestDevice(Common.AddTestDeviceFB);

		// Create an ad.
		loadInterstitialAd();
		return rootView;
	}

	private void init(View view) {

		card_christmas = (CardView) view.findViewById(R.id.card_christmas);
		card_anniversary = (CardView) view.findViewById(R.id.card_anniversary);
		card_gn = (CardView) view.findViewById(R.id.card_gn);
		card_hny = (CardView) view.findViewById(R.id.card_hny);
		card_motivational = (CardView) view.findViewById(R.id.card_motivational);
		card_valentine = (CardView) view.findViewById(R.id.card_valentine);
		card_bday= (CardView) view.findViewById(R.id.card_bday);

		card_christmas.setOnClickListener(this);
		card_anniversary.setOnClickListener(this);
		card_gn.setOnClickListener(this);
		card_hny.setOnClickListener(this);
		card_motivational.setOnClickListener(this);
		card_valentine.setOnClickListener(this);
		card_bday.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		// Each card ID maps to one package name passed to goToApp; any other view ID does nothing.
		switch (v.getId()) {

		case R.id.card_bday:
			goToApp("org.dartush.biq");
			break;
		case R.id.card_anniversary:
			goToApp("org.dartush.aiq");
			break;
		case R.id.card_christmas:
			goToApp("org.teltelor.christsms");

			break;
		case R.id.card_motivational:
			goToApp("org.teltelor.mgc");
			break;
		case R.id.card_valentine:
			goToApp("org.dartush.vdg");
			break;
		case R.id.card_hny:
			goToApp("org.teltelor.hnygc");
			break;
		case R.id.card_gn:
			goToApp("org.teltelor.goodnightsmsquotes");
			break;

		default:
			break;
		}

	}


	/**
	 * Opens the store page for this app's own package name, read from the activity at call time.
	 */
	protected void ratingDialog() {

		final Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getActivity().getPackageName()));
		startActivity(i3);

	}

	/**
	 * Builds a market: URI from the package name, so opening it needs an installed app that
	 * handles that scheme.
	 */
	protected void goToApp(String packageName) {

		final Intent i3 = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + packageName));
		startActivity(i3);

	}

	public void showProgress() {
		dia = new ProgressDialog(getActivity());
		dia.setMessage("Loading ...");
		dia.setIndeterminate(false);
		dia.setCancelable(false);
		dia.setCanceledOnTouchOutside(false);
		dia.show();
	}

	/**
	 * If showProgress has not run, dia is null and the resulting exception is dropped, so the call
	 * then does nothing.
	 */
	public void dismissProgress() {
		try {
			if (dia.isShowing()) {
				dia.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Plain holder for an image's size, date added, name and URI; the fields are package-private
	 * and start unset.
	 */
	class ImageDetails {
		String Size;
		String DatedAdded;
		String ImageName;
		Uri uri;
	}

	/**
	 * The fragment registers itself as the listener before loadAd, so the onAdLoaded callback
	 * below receives the result.
	 */
	private void loadInterstitialAd() {
		{
			interstitialAd = new InterstitialAd(getActivity(), Common.BG_Intertitial_KEY);
			interstitialAd.setAdListener(this);
			interstitialAd.loadAd();
		}
	}


	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows the interstitial the moment it finishes loading; onError does nothing, so a failed
		// load shows no ad.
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
