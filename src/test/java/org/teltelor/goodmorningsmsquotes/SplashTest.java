package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teltelor.goodmorningsmsquotes.Util.AppPrefs;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.activities.MainActivity;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;

import java.util.ArrayList;

import pictureserver.PictureServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private PictureServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchStoresTheServersImagesAndQuotesAndOpensHome() throws Exception {
        MainActivity home = AppStart.launch();

        DatabaseAdapter db = new DatabaseAdapter(home);
        ArrayList<ImagesBean> images = db.getImagesByCategory(Common.CID);
        assertEquals(3, images.size());
        assertEquals("sunrise.png", db.getImagesByID("1").getName());
        assertEquals(3, db.getQuotesByCategory(Common.CID).size());
        assertEquals("4", new AppPrefs(home).getLastImageId());
        assertEquals("4", new AppPrefs(home).getLastQuoteId());
    }
}
