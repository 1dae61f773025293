/*
 * Keeps a Config and a Callback in static fields set by init and setCallback, so every dialog
 * shown later shares them until they are replaced. showRateDialog builds a fresh AlertDialog on
 * each call. Every listener checks the callback for null, so a dialog shown before setCallback
 * only opens the store page on Yes.
 */
package org.teltelor.goodmorningsmsquotes.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app: Yes opens the app's store page, No declines, and Cancel (or
 * leaving the dialog) puts the question off. Each answer is reported to the callback.
 */
public class RateThisApp {
    private static Config sConfig;
    private static Callback sCallback;

    public static class Config {
        int mCriteriaInstallDays;
        int mCriteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    public static void init(Config config) {
        sConfig = config;
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store link is built from the app's own package name, so it always
                        // follows the installed package. The callback runs only after
                        // startActivity returns.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        if (sCallback != null) sCallback.onYesClicked();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) sCallback.onNoClicked();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) sCallback.onCancelClicked();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (sCallback != null) sCallback.onCancelClicked();
                    }
                })
                .show();
    }
}
