/*
 * Checks the actor and category dialogue screens. Names or categories come from the content
 * service into a hint list or grid, typed letters narrow them, and a pick shows that entry's
 * dialogues in a second list. The page size Constant.DATA_LIMIT is a static shared across tests,
 * so one test shrinks it to force paging and restoreLimit puts it back. Rows are read through
 * row(), which lays the list out and so can bring the paging footer into view.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dialogues by actor and by category: names and categories from the service, then their dialogues. */
public class DialoguesSearchTest extends DialoguesTestBase {

    @After
    public void restoreLimit() {
        // Runs after every test, passed or failed, so a shrunken page size never leaks into the
        // next one.
        Constant.DATA_LIMIT = 30;
    }

    @Test
    public void actorNamesFilterAndEachPickPagesThroughThatActorsDialogues() throws Exception {
        // With pages of 2, an actor with 3 dialogues needs two requests, which the paging check
        // below depends on.
        Constant.DATA_LIMIT = 2;
        DialoguesByActorActivity a = start(DialoguesByActorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialoguesByActorActivity.class));
        final ListView hints = (ListView) a.findViewById(R.id.lv_hint);
        // 20 names is the full list before any filtering.
        waitFor(() -> hints.getAdapter() != null && hints.getAdapter().getCount() == 20);

        // a names answer with no names keeps the stored ones and does not ask again
        a.OnResultCome("[]", 0);
        // The store still holds the 20 names loaded at start.
        assertEquals(20, new MySQLiteHelper(a).GetRecentSearchActorName().size());
        assertFalse(a.dialog.isShowing());

        ((EditText) a.findViewById(R.id.et_search)).setText("ARJ");
        // Upper-case "ARJ" still finds "Arjun Mehra", so the filter ignores case.
        waitFor(() -> hints.getAdapter().getCount() == 1);
        View hint = row(hints, 0);
        assertEquals("Arjun Mehra", text(hint, R.id.tv_single_raw));
        // Position 0 of the filtered list, the only hint left.
        hints.performItemClick(hint, 0, 0);

        final ListView list = (ListView) a.findViewById(R.id.lv_dialogues);
        // A pick swaps in the dialogue panel and puts the picked name in the header.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dialog_list).getVisibility());
        assertEquals("Arjun Mehra", text(a.getWindow().getDecorView(), R.id.tv_header_name));
        // first page of 2, then the footer comes into view and the next page (of 1) is appended
        waitFor(() -> list.getAdapter() != null && row(list, 0) != null && list.getAdapter().getCount() == 4);
        // Row 2 is the single dialogue of the second page.
        assertEquals("When the heart sings, it needs no instrument.", text(row(list, 2), R.id.tv_dialogues_english));

        // another actor picked while the one before still has pages to come: only the new
        // actor's three dialogues, each once
        click(a.findViewById(R.id.iv_search));
        ((EditText) a.findViewById(R.id.et_search)).setText("kavya");
        // Each name is picked only after the filter has narrowed the hints to one.
        waitFor(() -> hints.getAdapter().getCount() == 1);
        hints.performItemClick(row(hints, 0), 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 3);
        click(a.findViewById(R.id.iv_search));
        ((EditText) a.findViewById(R.id.et_search)).setText("rohan");
        waitFor(() -> hints.getAdapter().getCount() == 1);
        hints.performItemClick(row(hints, 0), 0, 0);
        // the emptied list is drawn before the first page comes
        row(list, 0);
        // Checking the actor prefix of the film column as well as the count keeps the wait from
        // ending on rows of the previous actor.
        waitFor(() -> row(list, 0) != null && list.getAdapter().getCount() == 4
                && text(row(list, 0), R.id.tv_movie_name).startsWith("Rohan Bhalla |"));
        // Each of the three dialogues is checked at its own row, so a repeated row would shift
        // them and fail.
        assertEquals("To know your enemy, listen to his silence.", text(row(list, 0), R.id.tv_dialogues_english));
        assertEquals("No one escapes the eyes of the law; it only takes time.", text(row(list, 1), R.id.tv_dialogues_english));
        assertEquals("Every trouble is cured by a cup of hot tea.", text(row(list, 2), R.id.tv_dialogues_english));
    }

    @Test
    public void categoryGridWithIconsThenACategorysDialogues() throws Exception {
        DialoguesByCategoryActivity a = start(DialoguesByCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialoguesByCategoryActivity.class));
        final GridView grid = (GridView) a.findViewById(R.id.gv_category_list);
        // Waits for the full category list rather than an exact count.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 20);
        int romance = -1;
        // Each cell is built with getView(i, null, grid), so categories outside the laid-out part
        // of the grid are checked too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (text(cell, R.id.tv_single_raw).equals("Romance")) {
                romance = i;
                // The icon is a glyph in a text view, compared with the ic_heart string.
                assertEquals(a.getString(R.string.ic_heart), text(cell, R.id.tv_font_image));
                // The shape behind the glyph is a GradientDrawable.
                assertTrue(((ImageView) cell.findViewById(R.id.iv_single_raw)).getDrawable() instanceof GradientDrawable);
            }
        }
        // The item click needs only the position found in the loop, so no view is passed.
        grid.performItemClick(null, romance, 0);
        final ListView list = (ListView) a.findViewById(R.id.lv_dialogues);
        // Five Romance dialogues come from the service.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("Romance", text(a.getWindow().getDecorView(), R.id.tv_header_name));
        assertEquals("(Romance)", text(row(list, 0), R.id.tv_category));
    }

    @Test
    public void aPickFromAFilteredListOpensThatNamesOwnDialogues() throws Exception {
        DialoguesByActorActivity a = start(DialoguesByActorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialoguesByActorActivity.class));
        final ListView hints = (ListView) a.findViewById(R.id.lv_hint);
        waitFor(() -> hints.getAdapter() != null && hints.getAdapter().getCount() == 20);
        ((EditText) a.findViewById(R.id.et_search)).setText("sana");
        waitFor(() -> hints.getAdapter().getCount() == 1);
        hints.performItemClick(row(hints, 0), 0, 0);
        final ListView list = (ListView) a.findViewById(R.id.lv_dialogues);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertTrue(text(row(list, 0), R.id.tv_movie_name).startsWith("Sana Qureshi |"));

        // The same check on the category screen, which narrows its grid from a search field with
        // the same id.
        DialoguesByCategoryActivity c = start(DialoguesByCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DialoguesByCategoryActivity.class));
        final GridView grid = (GridView) c.findViewById(R.id.gv_category_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 20);
        ((EditText) c.findViewById(R.id.et_search)).setText("sad");
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Position 0 of the grid narrowed by "sad".
        grid.performItemClick(null, 0, 0);
        final ListView dialogues = (ListView) c.findViewById(R.id.lv_dialogues);
        waitFor(() -> dialogues.getAdapter() != null && dialogues.getAdapter().getCount() > 1);
        assertEquals("(Sadness)", text(row(dialogues, 0), R.id.tv_category));
    }
}
