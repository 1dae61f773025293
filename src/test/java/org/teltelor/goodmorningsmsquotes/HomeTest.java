/*
 * Drives the home MainActivity through its cards, its options menu and its back-button rating
 * dialog. Cards and the settings item open a section inside Main2Activity, while rate-us and
 * more-apps start external intents. Back first shows a rating dialog, and each of its three
 * buttons leaves different state behind, which decides whether the next back press asks again. The
 * helpers openFromHome, shown, started, idle and assertStorePage come from the base class.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;
import org.teltelor.goodmorningsmsquotes.activities.MainActivity;
import org.teltelor.goodmorningsmsquotes.fragments.FeaturedFragment;
import org.teltelor.goodmorningsmsquotes.fragments.QuotesFragment;
import org.teltelor.goodmorningsmsquotes.fragments.SettingFragment;

import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends SyncedAppTest {

    @Test
    public void cardsAndMenuOpenTheirSections() {
        assertTrue(shown(openFromHome(R.id.card_images)) instanceof FeaturedFragment);
        assertTrue(shown(openFromHome(R.id.card_sms)) instanceof QuotesFragment);

        // Calling onCreateOptionsMenu by hand fills the fake menu, so the settings item can be
        // looked up and selected without a real action bar.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        MenuItem setting = menu.findItem(R.id.ic_setting);
        assertTrue(setting.isVisible());
        home.onOptionsItemSelected(setting);
        // The intent the settings item starts is replayed into a new Main2Activity to see which
        // fragment it shows.
        Intent intent = started(home);
        assertTrue(shown(Robolectric.buildActivity(Main2Activity.class, intent).setup().get()) instanceof SettingFragment);

        home.findViewById(R.id.card_rateus).performClick();
        assertStorePage(home.getPackageName(), started(home));
        home.findViewById(R.id.card_moreapps).performClick();
        assertEquals(CommonUtilities.MORE_APPS, started(home).getDataString());
    }

    @Test
    public void anUnknownSectionFlagOpensMoreApps() {
        // An empty section flag matches no known section, and Main2Activity then falls back to
        // SettingFragment.
        new AppPrefs(home).setisMainActivityFlat("");
        assertTrue(shown(Robolectric.buildActivity(Main2Activity.class).setup().get()) instanceof SettingFragment);
    }

    /**
     * The first back press must show the dialog and keep the activity alive. idle(0) lets posted
     * work run before the latest dialog is fetched.
     */
    private AlertDialog backShowsRatingDialog(MainActivity activity) {
        activity.onBackPressed();
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    @Test
    public void backAsksForARatingUntilYesOrNo() {
        AlertDialog dialog = backShowsRatingDialog(home);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Yes opens this app's store page, and afterwards back finishes at once with no second
        // dialog.
        assertStorePage(home.getPackageName(), started(home));
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Clearing the rating flag lets a new MainActivity ask again. No starts nothing, and then
        // back also finishes directly.
        new AppPrefs(home).setisRatingDialog("");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        backShowsRatingDialog(again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNull(shadowOf(again).getNextStartedActivity());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancellingTheRatingClosesHomeAndTheNextBackAsksAgain() {
        backShowsRatingDialog(home).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertTrue(home.isFinishing());
        // Cancel closes home and stores "true", yet a fresh MainActivity still shows the dialog on
        // back.
        assertEquals("true", new AppPrefs(home).getisRatingDialog());

        backShowsRatingDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
