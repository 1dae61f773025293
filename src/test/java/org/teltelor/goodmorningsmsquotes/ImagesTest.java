/*
 * Covers the images section: a grid of the three synced images, the detail screen and sharing.
 * Each grid cell loads a resized picture from the test server and carries its image id in its tag.
 * Tapping a cell opens DetailFragment for that id, which shows tags and a grid of more images.
 * Share writes the shown bitmap to a PNG file and sends it through a chooser. An image whose
 * picture never loads can be neither shared nor taken on to the design screen.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.fragments.DetailFragment;
import org.teltelor.goodmorningsmsquotes.library.TagContainerLayout;

import java.io.File;

public class ImagesTest extends SyncedAppTest {

    /**
     * Waits for the first cell's picture and checks it was fetched under /uploads/resized/ with
     * the file name stored for the cell's tag id. It then taps the cell and returns the
     * DetailFragment shown for that same id.
     */
    private DetailFragment openFirstImage(Main2Activity images) throws Exception {
        RecyclerView grid = images.findViewById(R.id.fragment_last_books_recycler);
        idle(0);
        assertEquals(3, grid.getAdapter().getItemCount());
        ImageView cell = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_book_img);
        waitForImage(cell);
        String id = (String) cell.getTag();
        // The recorded request is the resized path followed by a query string, hence the trailing
        // "?".
        assertTrue(server.requests.contains("/uploads/resized/" + new DatabaseAdapter(images).getImagesByID(id).getName() + "?"));
        click(cell);
        DetailFragment detail = (DetailFragment) shown(images);
        assertEquals(id, detail.image.getID());
        return detail;
    }

    @Test
    public void tappingAnImageShowsItWithTagsAndAGridOfImages() throws Exception {
        Main2Activity images = openFromHome(R.id.card_images);
        DetailFragment detail = openFirstImage(images);
        waitForImage((ImageView) detail.getView().findViewById(R.id.ivFeedCenter));

        TagContainerLayout tags = detail.getView().findViewById(R.id.imagetag);
        // The tag layout holds seven children here, and the fourth one opens a store page.
        assertEquals(7, tags.getChildCount());
        click(tags.getChildAt(3));
        assertStorePage("org.teltelor.goodnightsmsquotes", started(images));

        // Waits a second so the delayed grid of more images is filled before it is read.
        idle(1000);
        GridView grid = detail.getView().findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        ImagesBean other = (ImagesBean) grid.getAdapter().getItem(1);
        // The click goes through the adapter's own view at position 1, and the next detail screen
        // must show that item's id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        DetailFragment next = (DetailFragment) shown(images);
        assertEquals(other.getID(), next.image.getID());
    }

    @Test
    public void shareWritesTheShownImage() throws Exception {
        Main2Activity images = openFromHome(R.id.card_images);
        DetailFragment detail = openFirstImage(images);
        waitForImage((ImageView) detail.getView().findViewById(R.id.ivFeedCenter));
        click(detail.getView().findViewById(R.id.share));
        Intent chooser = started(images);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared stream URI names a file, and a non-zero length shows the bitmap was written
        // to it.
        assertTrue(png.length() > 0);
    }

    @Test
    public void shareAndDoneBeforeTheImageIsShownStayOnIt() throws Exception {
        // Adds image 9, whose picture never loads, as the Share Fail toast below shows. Launching
        // again syncs the new row into the database.
        server.add("files", new JSONObject("{\"id\":\"9\",\"file_name\":\"missing.png\",\"uploaded\":\"2026-12-01\","
                + "\"likes\":\"0\",\"views\":\"0\",\"downloads\":\"0\",\"tags\":[],\"category\":[{\"id\":\"1\"}]}"));
        AppStart.launch();
        Main2Activity images = openFromHome(R.id.card_images);
        RecyclerView grid = images.findViewById(R.id.fragment_last_books_recycler);
        // Off-screen positions have no view holder, so the grid scrolls to each position before
        // reading its tag. The loop has no bound and stops only once the cell tagged "9" is
        // tapped.
        for (int position = 0; ; position++) {
            grid.scrollToPosition(position);
            idle(0);
            View cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_book_img);
            if ("9".equals(cell.getTag())) {
                click(cell);
                break;
            }
        }
        idle(1000);
        click(shown(images).getView().findViewById(R.id.share));
        assertEquals("Share Fail", ShadowToast.getTextOfLatestToast());
        // Done, which normally opens the design screen, leaves the detail screen in place while no
        // picture is shown.
        shadowOf(images).clickMenuItem(R.id.icdone);
        assertTrue(shown(images) instanceof DetailFragment);
    }
}
