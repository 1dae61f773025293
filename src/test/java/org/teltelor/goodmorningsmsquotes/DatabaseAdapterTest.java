/*
 * Checks what DatabaseAdapter's read queries return after the base class has synced the app's
 * data. The checks cover images, tags, counters, quotes, tone curves and the two app lists. Each
 * test builds a fresh adapter on the home activity, so nothing is shared between tests except the
 * stored data. Lookups by an id that has no row return beans with null fields or empty lists,
 * never null.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;
import org.teltelor.goodmorningsmsquotes.beans.AllCounterBean;
import org.teltelor.goodmorningsmsquotes.beans.AppDataBeans;
import org.teltelor.goodmorningsmsquotes.beans.QuotesBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseAdapterTest extends SyncedAppTest {

    @Test
    public void imagesAndQuotesAnswerByIdAndUnknownIdsGiveEmptyBeans() {
        DatabaseAdapter db = new DatabaseAdapter(home);
        assertEquals(3, db.getAllImages().size());
        assertEquals("coffee.png", db.getImagesByID("2").getName());
        // No image row has id "3", so the lookup still returns a bean, and only its ID is null.
        assertNull(db.getImagesByID("3").getID());
        // The order of gettagname's result isn't pinned here, so both sides are compared in sorted
        // form.
        assertEquals(Arrays.asList("Coffee", "Good Morning"), sorted(db.gettagname("2")));
        // Counters come back as strings, one bean per image id, and the first bean carries all
        // three values.
        AllCounterBean counters = db.getAllCounters("2").get(0);
        assertEquals("8", counters.getLike());
        assertEquals("96", counters.getView());
        assertEquals("17", counters.getDownloads());
        QuotesBean quote = db.getQuotesByID("2");
        assertEquals("Every morning is a fresh start.", quote.Quote);
        assertEquals("2", quote.WID);
        assertEquals("1", quote.CID);
        assertNull(db.getQuotesByID("3").QID);
    }

    @Test
    public void curvesAnswerWithTheirPointsOfEachChannel() {
        DatabaseAdapter db = new DatabaseAdapter(home);
        for (int id = 1; id <= 10; id++) {
            CurveBean curve = db.getCurvePointsByCurveId("" + id);
            assertEquals("" + id, curve.CurveId);
            // Each channel's count field holds the number of knots as a string. It must match the
            // size of that channel's point list for all ten curves.
            assertEquals(Integer.parseInt(curve.getRPoint()), curve.getRPoints().size());
            assertEquals(Integer.parseInt(curve.getGPoint()), curve.getGPoints().size());
            assertEquals(Integer.parseInt(curve.getBPoint()), curve.getBPoints().size());
            assertEquals(Integer.parseInt(curve.getRGBPoint()), curve.getRGBPoints().size());
        }
        assertEquals("Warm Blue", db.getCurvePointsByCurveId("1").CurveName);
        // The second knot of curve 1's blue channel has x "74", so points are stored in order.
        assertEquals("74", db.getCurvePointsByCurveId("1").getBPoints().get(1).getXValue());
        // Id 11 is past the ten stored curves, so it gives empty point lists rather than a null
        // bean.
        assertTrue(db.getCurvePointsByCurveId("11").getRPoints().isEmpty());
    }

    @Test
    public void appsAnswerForThisDeveloperAndTodaysTrendingList() {
        DatabaseAdapter db = new DatabaseAdapter(home);
        List<String> mine = new ArrayList<>();
        for (AppDataBeans app : db.getAppdata()) mine.add(app.getAMID());
        // The order is asserted as stored, and app "3" is left out of this list.
        assertEquals(Arrays.asList("1", "2", "4"), mine);
        List<String> trending = new ArrayList<>();
        for (AppDataBeans app : db.getTodayAppData()) trending.add(app.getAppName());
        assertEquals(Arrays.asList("Good Night SMS Quotes", "Motivational Greetings"), sorted(trending));
    }

    /**
     * Sorts a copy so the adapter's list is left untouched. A null comparator means natural String
     * order.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }
}
