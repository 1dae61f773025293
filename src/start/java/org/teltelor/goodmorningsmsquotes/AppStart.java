/*
 * Runs the whole app under Robolectric against a local PictureServer. startServer rewrites the
 * app's static addresses, and launch drives Splash until it asks for MainActivity, then starts
 * that. For each launch the test prints the requests, the visible texts, the push registration
 * state and the synced database counts.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.google.android.gcm.GCMRegistrar;

import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;
import org.teltelor.goodmorningsmsquotes.activities.MainActivity;
import org.teltelor.goodmorningsmsquotes.activities.Splash;
import org.teltelor.goodmorningsmsquotes.network.AppConst;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pictureserver.PictureServer;

/**
 * Starts the app: the picture-server stand-in on this machine, the app's addresses pointed at it,
 * then Splash under Robolectric, which syncs and opens the home screen; prints what it shows.
 * Run with: mvn -q test -Dtest=AppStart [-Dlaunches=N] [-Dname=NAME -Demail=EMAIL]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private PictureServer server;

    /** Starts the stand-in on a free port of 127.0.0.1 and points the app's addresses at it. */
    public static PictureServer startServer() throws Exception {
        PictureServer server = new PictureServer(new File("stubs/server/data"));
        // Port 0 lets the system choose a free port. The returned base address goes into every
        // static URL before any activity starts, so the app reads the new values.
        String base = server.start(0);
        AppConst.Url = base + "/appSER/catwise.php?";
        AppConst.ImgUrl = base + "/uploads/resized/";
        CommonUtilities.SettingUrl = base + "/appSER/appdata.php?";
        CommonUtilities.SERVER_URL = base + "/appSER/register.php";
        return server;
    }

    /** Runs the main thread, and lets time pass, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real
        // time. The sleeps let background threads answer, and the wait gives up after about 15 s
        // of real time and 30 s of looper time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Launches Splash with the intent, waits until it opens the home screen, and answers that. */
    public static MainActivity launch(Intent intent) throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        Intent[] home = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the loop keeps draining until
        // one targets MainActivity. The one-element array carries that intent out of the lambda,
        // which cannot assign a local.
        waitUntil(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null
                && new ComponentName(splash, MainActivity.class).equals(home[0].getComponent()));
        return Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
    }

    public static MainActivity launch() throws InterruptedException {
        return launch(new Intent());
    }

    @Test
    public void start() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        server = startServer();
        System.out.println("Picture server stand-in: " + AppConst.Url);
        // Without -Dname or -Demail the extras are null.
        Intent user = new Intent().putExtra("name", System.getProperty("name")).putExtra("email", System.getProperty("email"));
        for (int launch = 1; launch <= Integer.getInteger("launches", 1); launch++) {
            // Cleared for each launch, so the printed list shows only that launch's requests.
            server.requests.clear();
            MainActivity home = launch(user);
            // The settings request is recognised by its amid= parameter, which is appended to
            // SettingUrl. Waiting also for LastAMID makes sure its answer was stored.
            waitUntil(() -> server.requests.stream().anyMatch(r -> r.contains("amid="))
                    && !new AppPrefs(home).getLastAMID().isEmpty());
            // A short real pause and one more idle let work posted after that answer finish before
            // the screen is printed.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Launch " + launch + ": the server was asked " + server.requests);
            System.out.println("Home screen \"" + home.getTitle() + "\":");
            print(home.findViewById(android.R.id.content), "  ");
            System.out.println("Push registration id: " + GCMRegistrar.getRegistrationId(home)
                    + (GCMRegistrar.isRegisteredOnServer(home) ? " (on the app's server)" : " (sent to the app's server on the next launch)"));
            DatabaseAdapter db = new DatabaseAdapter(home);
            System.out.println("Synced: " + db.getAllImages().size() + " images, "
                    + db.getQuotesByCategory(Common.CID).size() + " quotes, "
                    + db.getCurvePoints().size() + " curves, " + db.getAppdata().size() + " apps");
        }
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped with their whole subtree. Buttons are TextViews, so
        // their labels print too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    @After
    public void stopServer() {
        // Runs after each test, even a failed one, and skips the stop when startServer never
        // returned.
        if (server != null) server.stop();
    }
}
