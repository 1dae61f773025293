/*
 * Walks the quotes section. It checks that list rows show stored quotes, tagged by quote id, and
 * that tapping one opens QuoteDetailFragment with the same text. Share sends that text as plain
 * text, and the image grid below the quote leads to an image's detail screen.
 */
package org.teltelor.goodmorningsmsquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.teltelor.goodmorningsmsquotes.beans.ImagesBean;
import org.teltelor.goodmorningsmsquotes.fragments.DetailFragment;
import org.teltelor.goodmorningsmsquotes.fragments.QuoteDetailFragment;

public class QuotesTest extends SyncedAppTest {

    @Test
    public void tappingAQuoteShowsItSharesItAndLeadsToImages() {
        Main2Activity quotes = openFromHome(R.id.card_sms);
        RecyclerView list = quotes.findViewById(R.id.fragment_last_books_recycler);
        idle(0);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtQuote);
        String quote = row.getText().toString();
        // The row's tag holds the quote id, so its text must match the stored quote.
        assertEquals(quote, new DatabaseAdapter(quotes).getQuotesByID((String) row.getTag()).Quote);

        click(row);
        QuoteDetailFragment detail = (QuoteDetailFragment) shown(quotes);
        assertEquals(quote, ((TextView) detail.getView().findViewById(R.id.ivFeedCenter)).getText().toString());

        click(detail.getView().findViewById(R.id.share));
        Intent chooser = started(quotes);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the quote wrapped in double quotes.
        assertEquals("\"" + quote + "\"", send.getStringExtra(Intent.EXTRA_TEXT));

        // Waits a second so the delayed image grid is filled before item 0 is read.
        idle(1000);
        GridView grid = detail.getView().findViewById(R.id.gridView);
        ImagesBean image = (ImagesBean) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        DetailFragment imageDetail = (DetailFragment) shown(quotes);
        assertEquals(image.getID(), imageDetail.image.getID());
    }
}
