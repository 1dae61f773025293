/*
 * Tests the Splash sync on real launches against a fresh PictureServer that is started for each
 * test and stopped after it. Each launch asks the server for rows newer than the last ids kept in
 * AppPrefs. It stores images, tags, quotes, curves and apps, then opens MainActivity. The app list
 * is stored after home opens, so launch waits until the trending table reaches an expected size.
 * Further tests cover incremental syncs, rows without images or tags, failures, no network, and
 * push registration with its wake-up broadcast.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.activities.MainActivity;
import org.teltelor.goodmorningsmsquotes.activities.Splash;
import org.teltelor.goodmorningsmsquotes.network.AppConst;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import pictureserver.PictureServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * A new server per test, so rows added by server.add in one test never reach another.
     */
    private PictureServer server;
    private Context context;
    private DatabaseAdapter db;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseAdapter(context);
        prefs = new AppPrefs(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches Splash and waits until the sync has also stored the app list. */
    private MainActivity launch(int trendingRows) throws Exception {
        MainActivity home = AppStart.launch();
        AppStart.waitUntil(() -> db.getTodayAppData().size() == trendingRows);
        return home;
    }

    /**
     * Counts recorded requests whose path starts with the given prefix, so each query string
     * counts once.
     */
    private long requestsTo(String path) {
        return server.requests.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void firstLaunchStoresTheServersImagesAndQuotesAndOpensHome() throws Exception {
        MainActivity home = launch(2);

        assertNotNull(home);
        // Nothing is stored yet, so every last id in the first request is 0.
        assertTrue(server.requests.contains("/appSER/catwise.php?lastid=0&Last_QID=0&Quote_CID=1&id=1"));
        assertTrue(server.requests.contains("/appSER/appdata.php?amid=0"));
        assertEquals(3, db.getImagesByCategory(Common.CID).size());
        assertEquals(0, db.getImagesByCategory("2").size());
        assertEquals(Arrays.asList("Good Morning", "Sunrise"), db.gettagname("1"));
        assertEquals(3, db.getQuotesByCategory(Common.CID).size());
        List<CurveBean> curves = db.getCurvePoints();
        assertEquals(10, curves.size());
        assertEquals(Integer.parseInt(curves.get(0).getRPoint()), curves.get(0).getRPoints().size());
        assertEquals(3, db.getAppdata().size());
        // The last ids are the highest ids received, here 4, not the number of stored rows.
        assertEquals("4", prefs.getLastImageId());
        assertEquals("4", prefs.getLastQuoteId());
        assertEquals("4", prefs.getLastAMID());
    }

    @Test
    public void secondLaunchAsksFromTheStoredIdsAndStoresOnlyNewRows() throws Exception {
        launch(2);
        // server.add appends a row to the named table that the next launch's sync receives.
        server.add("files", new JSONObject("{\"id\":\"5\",\"file_name\":\"coffee.png\",\"uploaded\":\"2026-12-01\","
                + "\"likes\":\"0\",\"views\":\"1\",\"downloads\":\"0\",\"tags\":[{\"id\":\"3\",\"name\":\"Coffee\"}],\"category\":[{\"id\":\"1\"}]}"));
        server.add("QuotesMaster", new JSONObject("{\"Quote_ID\":\"5\",\"Quote\":\"New day.\",\"Write_ID\":\"1\",\"Language\":\"English\",\"C_ID\":\"1\"}"));
        server.add("AppMaster", new JSONObject("{\"AMID\":\"5\",\"DAID\":\"1\",\"PackageName\":\"org.dartush.vdg\",\"AppName\":\"Valentine\","
                + "\"IconPath\":\"night.png\",\"FullScreenPath\":\"night.png\",\"Category\":\"Greetings\",\"Status\":\"1\"}"));
        server.add("TodayTrandingMaster", new JSONObject("{\"TTID\":\"3\",\"AMID\":\"5\"}"));

        // The trending table grows to three, so launch waits for that count.
        launch(3);

        // The second sync asks from the stored ids 4. Only the new rows are added: images and
        // quotes go from 3 to 4, and curves stay at 10.
        assertTrue(server.requests.contains("/appSER/catwise.php?lastid=4&Last_QID=4&Quote_CID=1&id=1"));
        assertTrue(server.requests.contains("/appSER/appdata.php?amid=4"));
        assertEquals(4, db.getImagesByCategory(Common.CID).size());
        assertEquals(4, db.getQuotesByCategory(Common.CID).size());
        assertEquals(10, db.getCurvePoints().size());
        assertEquals(4, db.getAppdata().size());
        assertEquals("5", prefs.getLastImageId());
        assertEquals("5", prefs.getLastAMID());
    }

    @Test
    public void answersWithoutNewImagesStoreQuotesOnlyOrGoStraightHome() throws Exception {
        launch(2);
        server.add("QuotesMaster", new JSONObject("{\"Quote_ID\":\"6\",\"Quote\":\"Only a quote.\",\"Write_ID\":\"1\",\"Language\":\"English\",\"C_ID\":\"1\"}"));
        // A reply holding only a quote stores it and moves the last quote id to 6, while images
        // stay at 3.
        launch(2);
        assertEquals(4, db.getQuotesByCategory(Common.CID).size());
        assertEquals(3, db.getAllImages().size());
        assertEquals("6", prefs.getLastQuoteId());

        // A third launch with nothing new still opens home and adds no rows.
        assertNotNull(launch(2));
        assertEquals(4, db.getQuotesByCategory(Common.CID).size());
        assertEquals(3, db.getAllImages().size());
    }

    @Test
    public void withoutNewAppsTheTrendingListIsStillReplaced() throws Exception {
        launch(2);
        // The new trending row points to an existing app, so the app list and last AMID stay the
        // same while the trending list becomes three rows.
        server.add("TodayTrandingMaster", new JSONObject("{\"TTID\":\"3\",\"AMID\":\"1\"}"));
        launch(3);
        assertEquals(3, db.getAppdata().size());
        assertEquals("4", prefs.getLastAMID());
    }

    @Test
    public void anImageWithoutTagsIsStoredWithTheRestOfItsBatch() throws Exception {
        // Image 5 has no tags key at all, and image 6 has an empty tag array. Both are stored with
        // the batch, giving 3 + 2 = 5, and a second launch adds no duplicates.
        server.add("files", new JSONObject("{\"id\":\"5\",\"file_name\":\"coffee.png\",\"uploaded\":\"2026-12-01\","
                + "\"likes\":\"0\",\"views\":\"1\",\"downloads\":\"0\",\"category\":[{\"id\":\"1\"}]}"));
        server.add("files", new JSONObject("{\"id\":\"6\",\"file_name\":\"night.png\",\"uploaded\":\"2026-12-02\","
                + "\"likes\":\"0\",\"views\":\"1\",\"downloads\":\"0\",\"tags\":[],\"category\":[{\"id\":\"1\"}]}"));
        launch(2);
        assertEquals(5, db.getImagesByCategory(Common.CID).size());
        assertEquals("6", prefs.getLastImageId());
        launch(2);
        assertEquals(5, db.getAllImages().size());
    }

    @Test
    public void withoutANetworkOrWhenTheServerFailsHomeStillOpens() throws Exception {
        // Pointing the static URL at a path the server lacks makes the sync fail, yet home still
        // opens after exactly one request.
        AppConst.Url = AppConst.Url.replace("catwise.php", "missing.php");
        assertNotNull(AppStart.launch());
        assertEquals(1, requestsTo("/appSER/missing.php"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network no request is made, and the count stays at 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNotNull(AppStart.launch());
        assertEquals(1, requestsTo("/appSER/missing.php"));
    }

    @Test
    public void pushRegistrationReachesTheServerOnceAndAMessageWakesTheDevice() throws Exception {
        // The launch intent carries the name and email sent with the push registration.
        Intent user = new Intent().putExtra("name", "Asha").putExtra("email", "asha@example.org");
        AppStart.launch(user);
        String regId = GCMRegistrar.getRegistrationId(context);
        assertFalse(regId.isEmpty());
        // The first launch only gets a registration id and sends nothing to register.php.
        assertEquals(0, requestsTo("/appSER/register.php"));

        AppStart.launch(user);
        // The second launch registers the id with the server together with the intent's name and
        // email.
        AppStart.waitUntil(() -> GCMRegistrar.isRegisteredOnServer(context));
        Map<String, String> registration = server.registrations.get(0);
        assertEquals(regId, registration.get("regId"));
        assertEquals("Asha", registration.get("name"));
        assertEquals("asha@example.org", registration.get("email"));

        Splash splash = Robolectric.buildActivity(Splash.class, user).setup().get();
        splash.sendBroadcast(new Intent("com.example.user.photoapp").putExtra("message", "Good morning!"));
        // Idling the main looper runs the receiver for the broadcast. It takes a wake lock and has
        // released it by the time idle returns.
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wakeLock);
        assertFalse(wakeLock.isHeld());
        // Registration reached the server exactly once across all three launches.
        assertEquals(1, requestsTo("/appSER/register.php"));
    }
}
