/*
 * Reads the stored section name once, on first creation, and puts the matching fragment into
 * cantainer1. Later screens such as PhtoDesignFragment replace that same container and push onto
 * the back stack.
 */
package org.teltelor.goodmorningsmsquotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.fragments.FeaturedFragment;
import org.teltelor.goodmorningsmsquotes.fragments.QuotesFragment;
import org.teltelor.goodmorningsmsquotes.fragments.SettingFragment;

/**
 * Second screen: shows in cantainer1 the section that the home screen chose before starting it.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // After a rotation or process restore, the fragment manager brings the old fragment back
        // by itself, so replacing it here again would throw that restored state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cantainer1, sectionFragment(new AppPrefs(this).getisMainActivityFlat()))
                    .commit();
        }
    }

    /**
     * IMAGES and QUOTES open their lists; SETTINGS, and anything else, the More Apps screen.
     */
    static Fragment sectionFragment(String section) {
        // AppPrefs answers "" rather than null when nothing is stored, so this string switch never
        // meets null, and "" falls to default.
        switch (section) {
            case "IMAGES":
                return new FeaturedFragment();
            case "QUOTES":
                return new QuotesFragment();
            default:
                return new SettingFragment();
        }
    }
}
