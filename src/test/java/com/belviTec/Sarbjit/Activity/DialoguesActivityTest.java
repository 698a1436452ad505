/*
 * Checks the single-film dialogue screen. Dialogues fetched from the content service fill the list
 * with Hindi, English, actor-and-film and category texts. Rows already in the local database show
 * at once, and they are replaced only when a pull to refresh gets a non-empty answer. The service
 * is stopped inside a try/finally, so a failing step still leaves it running for the tests that
 * follow.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DialoguesActivityTest extends DialoguesTestBase {

    /**
     * The film id travels in the "DialoguesList" int extra; DialogueRowTest builds its intent here
     * too.
     */
    static Intent film(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DialoguesActivity.class).putExtra("DialoguesList", id);
    }

    @Test
    public void listsAFilmsDialoguesFromTheService() throws Exception {
        DialoguesActivity a = start(DialoguesActivity.class, film(101));
        final ListView list = (ListView) a.findViewById(R.id.lv_dialog);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Monsoon Letters", text(a.getWindow().getDecorView(), R.id.tv_header_name));
        View row = row(list, 0);
        assertEquals("Khat purane ho jaate hain, jazbaat nahi.", text(row, R.id.tv_dialogues_hindi));
        assertEquals("Letters grow old, feelings do not.", text(row, R.id.tv_dialogues_english));
        // The film column joins actor, film and year as "actor | film(year)".
        assertEquals("Arjun Mehra | Monsoon Letters(2017)", text(row, R.id.tv_movie_name));
        assertEquals("(Romance)", text(row, R.id.tv_category));
    }

    @Test
    public void pullToRefreshReplacesStoredDialoguesOnceTheServiceAnswers() throws Exception {
        // Stores one dialogue, id 9999, for film 102 before the screen starts, so it can only be
        // shown from the database.
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddDialogues(9999, 102, "The Last Local", "purana",
                "old", "Nobody", "Time", "2000-01-01", "2017-03-10");
        DialoguesActivity a = start(DialoguesActivity.class, film(102));
        final ListView list = (ListView) a.findViewById(R.id.lv_dialog);
        // Asserted right after start with no waiting, so the stored row is listed before any
        // answer from the service.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("purana", text(row(list, 0), R.id.tv_dialogues_hindi));

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_dialogues);

        // with the service down the stored row stays and the spinner stops
        ContentService.stop();
        try {
            pull(refresh);
            // The failed request changes nothing else that can be seen, so the spinner stopping
            // marks its end.
            waitFor(() -> !refresh.isRefreshing());
        } finally {
            ContentService.start();
        }
        assertEquals("purana", text(row(list, 0), R.id.tv_dialogues_hindi));

        // an empty answer is taken as none: the stored row stays, so no fetch starts for it
        a.OnResultOk("[]");
        assertEquals(1, new MySQLiteHelper(a).GetDialogByMovieId(102).size());

        pull(refresh);
        // Three, not four: the service's rows replace the stored one instead of joining it.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Dushman ko pehchaanna ho toh uski chuppi suno.", text(row(list, 0), R.id.tv_dialogues_hindi));
    }
}
