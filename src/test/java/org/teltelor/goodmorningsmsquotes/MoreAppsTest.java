/*
 * Checks the more-apps screen, which Main2Activity shows when the section flag is "SETTINGS".
 * Seven fixed cards each open one sister app's store page. Below them, a list shows the synced
 * apps of this developer, each with an install button that opens its own store page.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.beans.AppDataBeans;
import org.robolectric.Robolectric;

public class MoreAppsTest extends SyncedAppTest {

    /**
     * Main2Activity reads the flag when it is built, so the flag must be set before buildActivity.
     */
    private Main2Activity openMoreApps() {
        new AppPrefs(home).setisMainActivityFlat("SETTINGS");
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    @Test
    public void eachCardOpensItsSisterAppsStorePage() {
        Main2Activity moreApps = openMoreApps();
        // cards and packages are parallel arrays: the card at index i must open the package at
        // index i.
        int[] cards = {R.id.card_bday, R.id.card_anniversary, R.id.card_hny, R.id.card_gn,
                R.id.card_valentine, R.id.card_christmas, R.id.card_motivational};
        String[] packages = {"org.dartush.biq", "org.dartush.aiq", "org.teltelor.hnygc", "org.teltelor.goodnightsmsquotes",
                "org.dartush.vdg", "org.teltelor.christsms", "org.teltelor.mgc"};
        for (int i = 0; i < cards.length; i++) {
            click(moreApps.findViewById(cards[i]));
            assertStorePage(packages[i], started(moreApps));
        }
    }

    @Test
    public void theDevelopersSyncedAppsAreListedWithInstallButtons() {
        Main2Activity moreApps = openMoreApps();
        ListView list = moreApps.findViewById(R.id.listApps);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        for (int position = 0; position < adapter.getCount(); position++) {
            AppDataBeans app = (AppDataBeans) adapter.getItem(position);
            // Every listed app belongs to developer "1".
            assertEquals("1", app.getDAID());
            // A null convertView makes the adapter build a fresh row for each position.
            View row = adapter.getView(position, null, list);
            assertEquals(app.getAppName(), ((TextView) row.findViewById(R.id.AppName)).getText().toString());
            // Only the third row, position 2, shows the ad container, and the others hide it with
            // GONE.
            assertEquals(position == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.adViewContainer).getVisibility());
            click(row.findViewById(R.id.btn_install));
            assertStorePage(app.getPackageName(), started(moreApps));
        }
    }
}
