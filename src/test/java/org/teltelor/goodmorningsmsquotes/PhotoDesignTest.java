/*
 * Tests the design screen PhtoDesignFragment and its effects and text tools. Setup opens the first
 * image, waits for its bitmap and moves to the design screen, which must receive that same Bitmap
 * through the static Common.bitmap. The effects tests rebuild a tone curve with the photofilters
 * ToneCurveSubfilter to predict exact pixel values. The text tests drive one TextFragment, whose
 * panels, bubble text, font, colour, opacity and position are checked through the root and bubble
 * fields that openText fills. Saving draws the bubble into the bitmap the design screen shows.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.teltelor.goodmorningsmsquotes.Pojo.CurveBean;
import org.teltelor.goodmorningsmsquotes.Pojo.CurvePointsBean;
import org.teltelor.goodmorningsmsquotes.Util.Common;
import org.teltelor.goodmorningsmsquotes.fragments.DetailFragment;
import org.teltelor.goodmorningsmsquotes.fragments.PhtoDesignFragment;
import org.teltelor.goodmorningsmsquotes.fragments.TabCurveFragment;
import org.teltelor.goodmorningsmsquotes.fragments.TextFragment;

import java.io.File;
import java.util.List;

/**
 * From an image shown in DetailFragment, its menu item opens the design screen.
 */
public class PhotoDesignTest extends SyncedAppTest {
    /**
     * The Main2Activity hosting every screen of the test, set by openDesignScreen.
     */
    private Main2Activity screen;
    /**
     * The bitmap shown on the detail screen, kept so later pixels can be compared against it.
     */
    private Bitmap original;

    @Before
    public void openDesignScreen() throws Exception {
        // The last applied curve id is static and outlives a test. Resetting it keeps a curve
        // tapped in an earlier test from counting as already applied.
        TabCurveFragment._PREV_curveId = "";
        screen = openFromHome(R.id.card_images);
        RecyclerView grid = screen.findViewById(R.id.fragment_last_books_recycler);
        idle(0);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_book_img));
        DetailFragment detail = (DetailFragment) shown(screen);
        ImageView shownImage = detail.getView().findViewById(R.id.ivFeedCenter);
        waitForImage(shownImage);
        original = ((BitmapDrawable) shownImage.getDrawable()).getBitmap();
        shadowOf(screen).clickMenuItem(R.id.icdone);
        assertTrue(shown(screen) instanceof PhtoDesignFragment);
        // The design screen must get the very Bitmap the detail screen showed, not a copy.
        assertSame(original, Common.bitmap);
    }

    private Bitmap designImage() {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgDesign)).getDrawable()).getBitmap();
    }

    /**
     * Reads the middle pixel using integer division: a 101 by 51 bitmap gives the pixel at (50,
     * 25).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void designScreenShowsTheImageAndSharesIt() {
        assertSame(original, designImage());
        click(screen.findViewById(R.id.btnShare));
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void aTappedCurveTonesTheImageAndDoneHandsItBack() {
        click(screen.findViewById(R.id.btnEffects));
        TabCurveFragment effects = (TabCurveFragment) shown(screen);
        RecyclerView curves = effects.getView().findViewById(R.id.recycler_view);
        idle(0);
        // The effects list shows all ten stored curves.
        assertEquals(10, curves.getAdapter().getItemCount());
        ImageView imageMain = effects.getView().findViewById(R.id.image_main);

        click(curves.findViewHolderForAdapterPosition(0).itemView);
        Drawable firstCurve = imageMain.getDrawable();
        // A toned image must change the corner pixel from the original.
        int curved = ((BitmapDrawable) firstCurve).getBitmap().getPixel(0, 0);
        assertNotEquals(original.getPixel(0, 0), curved);

        // Tapping the curve that is already applied keeps the same drawable, so the image is not
        // processed again.
        click(curves.findViewHolderForAdapterPosition(0).itemView);
        assertSame(firstCurve, imageMain.getDrawable());

        click(curves.findViewHolderForAdapterPosition(1).itemView);
        int secondCurve = ((BitmapDrawable) imageMain.getDrawable()).getBitmap().getPixel(0, 0);
        assertNotEquals(curved, secondCurve);
        // Curve 2 is applied by hand to a one-pixel copy of the original corner pixel. The knots
        // go in master, red, green, blue order, as the constructor takes them. Matching
        // secondCurve shows the second curve is applied to the original image, not on top of the
        // first curve.
        CurveBean withMasterCurve = new DatabaseAdapter(screen).getCurvePointsByCurveId("2");
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.setPixel(0, 0, original.getPixel(0, 0));
        new ToneCurveSubfilter(knots(withMasterCurve.getRGBPoints()), knots(withMasterCurve.getRPoints()),
                knots(withMasterCurve.getGPoints()), knots(withMasterCurve.getBPoints())).process(pixel);
        assertEquals(pixel.getPixel(0, 0), secondCurve);

        // Done hands the toned bitmap back to the design screen, whose centre pixel must equal the
        // toned corner value.
        shadowOf(screen).clickMenuItem(R.id.icdone);
        assertTrue(shown(screen) instanceof PhtoDesignFragment);
        assertEquals(secondCurve, centre(designImage()));
    }

    /**
     * Turns stored string coordinates into photofilters Points in list order; parseInt throws on
     * any non-numeric value.
     */
    private static Point[] knots(List<CurvePointsBean> points) {
        Point[] knots = new Point[points.size()];
        for (int i = 0; i < knots.length; i++) {
            knots[i] = new Point(Integer.parseInt(points.get(i).getXValue()), Integer.parseInt(points.get(i).getYValue()));
        }
        return knots;
    }

    /**
     * root and bubble are only set after openText has shown the text screen.
     */
    private View root;
    private TextView bubble;

    private void openText() {
        click(screen.findViewById(R.id.btnText));
        TextFragment text = (TextFragment) shown(screen);
        root = text.getView();
        bubble = root.findViewById(R.id.textbubble);
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    /**
     * Takes the expected visibilities in the order main, fonts, colours, opacity. Every call here
     * expects exactly one panel to be VISIBLE.
     */
    private void assertPanels(int main, int fonts, int colours, int opacity) {
        assertEquals(main, view(R.id.LL_TextMainLayout).getVisibility());
        assertEquals(fonts, view(R.id.recycler_view).getVisibility());
        assertEquals(colours, view(R.id.fragment_TextColor).getVisibility());
        assertEquals(opacity, view(R.id.fragment_TextOpacity).getVisibility());
    }

    @Test
    public void addTextEditsTheBubbleAndCloseHidesItUntilAddedAgain() {
        openText();
        assertEquals(View.VISIBLE, view(R.id.FrameLayoutText).getVisibility());
        // Add Text opens a dialog whose EditText starts with the default bubble text.
        click(view(R.id.LL_AddText));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = findEditText((ViewGroup) dialog.getWindow().getDecorView());
        assertEquals("Hello World", input.getText().toString());
        input.setText("Good morning, sunshine");
        // The confirming button is the second child of the EditText's parent. Tapping it copies
        // the typed text into the bubble.
        click(((ViewGroup) input.getParent()).getChildAt(1));
        assertEquals("Good morning, sunshine", bubble.getText().toString());

        // Close hides the bubble frame. Adding again shows it reset to the default text, not the
        // text typed before.
        click(view(R.id.imgTextClose));
        assertEquals(View.GONE, view(R.id.FrameLayoutText).getVisibility());
        click(view(R.id.LL_AddText));
        assertEquals(View.VISIBLE, view(R.id.FrameLayoutText).getVisibility());
        assertEquals("Hello World", bubble.getText().toString());
    }

    /**
     * Searches depth first and returns the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup && findEditText((ViewGroup) child) != null) return findEditText((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void panelsSwitchAndSetFontColourAndOpacity() {
        openText();
        assertPanels(View.VISIBLE, View.GONE, View.GONE, View.GONE);
        click(view(R.id.LL_FontStyle));
        assertPanels(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        RecyclerView fonts = (RecyclerView) view(R.id.recycler_view);
        idle(0);
        // The font list has one row per fonts_array entry, and row 1 sets a normal serif typeface.
        assertEquals(screen.getResources().getStringArray(R.array.fonts_array).length, fonts.getAdapter().getItemCount());
        click(fonts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Typeface.create("serif", Typeface.NORMAL), bubble.getTypeface());

        click(view(R.id.LL_TextColor));
        assertPanels(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        RecyclerView top = (RecyclerView) view(R.id.top_recycler_view);
        RecyclerView bottom = (RecyclerView) view(R.id.buttom_recycler_view);
        idle(0);
        // The colour array is split in two lists: top gets the first length/2 colours and bottom
        // the rest. With 15 colours, top has 7 and bottom 8, and bottom position 1 is rainbow[8].
        int[] rainbow = screen.getResources().getIntArray(R.array.rainbownew);
        assertEquals(rainbow.length / 2, top.getAdapter().getItemCount());
        assertEquals(rainbow.length - rainbow.length / 2, bottom.getAdapter().getItemCount());
        click(bottom.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgColor));
        assertEquals(rainbow[rainbow.length / 2 + 1], bubble.getCurrentTextColor());

        click(view(R.id.LL_TextOpacity));
        assertPanels(View.GONE, View.GONE, View.GONE, View.VISIBLE);
        SeekBar seekBar = (SeekBar) view(R.id.sat_value);
        TextView percent = (TextView) view(R.id.txtProgressValue);
        assertEquals("100%", percent.getText().toString());
        // Progress maps to alpha as progress/255. 128 gives about 0.502, and the label shows 50%.
        seekBar.setProgress(128);
        assertEquals("50%", percent.getText().toString());
        assertEquals(128 / 255f, bubble.getAlpha(), 0.001);
        // Clear puts the opacity back to full: label 100% and alpha 1.
        click(view(R.id.ic_clear));
        assertEquals("100%", percent.getText().toString());
        assertEquals(1f, bubble.getAlpha(), 0.001);

        // Done returns from any sub-panel to the main text panel.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertPanels(View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    @Test
    public void dragMovesTheBubbleAndSaveComposesItIntoTheImage() {
        openText();
        View frame = view(R.id.FrameLayoutText);
        // A drag from (100,100) to (130,80) must move the frame by its delta, +30 in x and -20 in
        // y, through translation.
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 130, 80, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 130, 80, 0));
        assertEquals(30f, frame.getTranslationX(), 0.5);
        assertEquals(-20f, frame.getTranslationY(), 0.5);

        // Black text makes the drawn glyphs countable in the saved bitmap.
        bubble.setTextColor(Color.BLACK);
        shadowOf(screen).clickMenuItem(R.id.action_Save);
        assertTrue(shown(screen) instanceof PhtoDesignFragment);
        Bitmap composed = Common.bitmap;
        assertNotNull(composed);
        int textPixels = 0;
        // getX and getY include the translation, so the loop scans where the bubble sits after the
        // drag. This assumes the composed bitmap shares the frame's coordinates.
        for (int x = (int) frame.getX(); x < frame.getX() + frame.getWidth(); x++) {
            for (int y = (int) frame.getY(); y < frame.getY() + frame.getHeight(); y++) {
                if (composed.getPixel(x, y) == Color.BLACK) textPixels++;
            }
        }
        assertTrue(textPixels > 0);
    }
}
