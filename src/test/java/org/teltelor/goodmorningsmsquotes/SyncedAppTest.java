/*
 * Base for Robolectric tests of the synced app: each test begins with the local picture server
 * running, storage permissions granted, the app launched through AppStart and its database holding
 * two of today's app entries, and ends with the server stopped. The static helpers move the main
 * looper forward by hand, so posted work runs only when idle is called; started, shown and click
 * call it themselves before looking at the result.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teltelor.goodmorningsmsquotes.activities.MainActivity;

import java.time.Duration;

import pictureserver.PictureServer;

/**
 * Starts the picture-server stand-in and syncs the app from Splash before each test, leaving
 * the home screen open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SyncedAppTest {
    protected PictureServer server;
    protected MainActivity home;

    @Before
    public void syncAndOpenHome() throws Exception {
        server = AppStart.startServer();
        // Granted before AppStart.launch, so both storage permissions are already held when the
        // app first runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = AppStart.launch();
        // Blocks until getTodayAppData returns two entries, so every test starts from the same
        // synced state.
        AppStart.waitUntil(() -> new DatabaseAdapter(home).getTodayAppData().size() == 2);
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so each test's server is shut down.
        server.stop();
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent that the activity started last, which must exist. */
    protected static Intent started(Activity activity) {
        idle(0);
        // Robolectric removes the intent from its queue, so a second call gives the one started
        // after it, or none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started");
        return intent;
    }

    protected static void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    /** Taps a home card and opens the second screen that it starts. */
    protected Main2Activity openFromHome(int cardId) {
        home.findViewById(cardId).performClick();
        Intent intent = started(home);
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // Built from the very intent the click produced, so its extras reach the activity; setup()
        // takes it through create, start and resume.
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    protected static Fragment shown(Main2Activity activity) {
        idle(0);
        // Idles first so that fragment transactions already committed have run before the lookup.
        return activity.getSupportFragmentManager().findFragmentById(R.id.cantainer1);
    }

    protected static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** Waits until Picasso has put a loaded image into the view. */
    protected static void waitForImage(ImageView view) throws InterruptedException {
        AppStart.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
