/*
 * Covers the favourites list, the singer and actor song searches, and the song-request form, using
 * the static helpers of FilmsTestSupport instead of extending it. The content service is started
 * once for the whole class. The request-form test runs a local GreenMail SMTP server on a free
 * port, points the SMTP host and port properties at it, and counts what arrives to check that
 * three requests are mailed and a fourth is refused.
 */
package com.belviTec.Sarbjit.Activity;

import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.click;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.start;
import static com.belviTec.Sarbjit.Activity.FilmsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.belviTec.Sarbjit.GetterSetter.Song;
import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.stub.ContentService;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

/**
 * The screens the drawer opens that the first commit lacked.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * Started once per class here, whereas DialoguesTestBase starts it before each test.
     */
    @BeforeClass
    public static void startService() throws Exception {
        ContentService.start();
    }

    @Test
    public void favouritesListSongsMarkedOnTheirLyrics() {
        FavouriteListActivity favourites = start(FavouriteListActivity.class, new Intent());
        ListView list = (ListView) favourites.findViewById(R.id.lv_favourite);
        // There are no favourites before one is marked in this test.
        assertEquals(0, list.getCount());

        LyricsActivity lyrics = LyricsActivityTest.open();
        // Marks the song opened by LyricsActivityTest.open as a favourite.
        click(lyrics.btn_favourite);
        // A new favourites screen is started so the list is read again.
        favourites = start(FavouriteListActivity.class, new Intent());
        list = (ListView) favourites.findViewById(R.id.lv_favourite);
        assertEquals(1, list.getCount());
        // Clicking the row view built by getView is enough to open the song.
        click(list.getAdapter().getView(0, null, list));
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(LyricsActivity.class.getName(), opened.getComponent().getClassName());
        // The song travels as a parcelable in the "SongList" extra.
        assertEquals("Evening Song", ((Song) opened.getParcelableExtra("SongList")).getSongName());
    }

    /** Names first, typed letters narrow them, a tap lists that person's songs. */
    static void namesThenSongs(Class<? extends SingerSongsSearchActivity> screen, String type, String letters,
                               String name, int songs) throws Exception {
        // The "Type" extra tells the screen whether to list singers or actors.
        final SingerSongsSearchActivity a = start(screen, new Intent().putExtra("Type", type));
        waitFor(() -> a.lv_hint.getCount() > 0);
        a.et_search.setText(letters);
        waitFor(() -> a.lv_hint.getCount() == 1);
        // The one hint left must be the expected full name.
        assertEquals(name, a.hintAdapter.hintList.get(0).getItemName());
        a.lv_hint.performItemClick(null, 0, 0);
        // The exact song count is awaited, since the caller passes it for each person.
        waitFor(() -> a.lv_song.getCount() == songs);
        assertEquals(name, a.tv_header_name.getText().toString());
        // Each listed song must credit the person: the artist field for a singer, the actors field
        // for an actor.
        for (Song song : a.songList)
            assertTrue((type.equals("singer") ? song.getArtist() : song.getActors()).contains(name));
    }

    @Test
    public void singerAndActorSongs() throws Exception {
        // Kunal Sen sings 9 songs; Arjun Mehra acts in 3.
        namesThenSongs(SingerSongsSearchActivity.class, "singer", "kunal", "Kunal Sen", 9);
        namesThenSongs(ActorSongSearchActivity.class, "actor", "arjun", "Arjun Mehra", 3);
    }

    @Test
    public void songRequestIsMailedThreeTimesADay() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed at once so
        // GreenMail can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // The account uses the app's sender address and password constants, so the SMTP login is
        // accepted.
        greenMail.setUser(Constant.SENDER_EMAIL, Constant.SENDER_EMAIL, Constant.PASSWORD);
        greenMail.start();
        // Both properties are cleared in the finally block so later tests do not inherit them.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", Integer.toString(port));
        try {
            RequestLyricsActivity activity = Robolectric.buildActivity(RequestLyricsActivity.class).setup().get();
            EditText song = (EditText) activity.findViewById(R.id.et_song_name);
            EditText film = (EditText) activity.findViewById(R.id.et_movie_name);

            // A send with empty fields is stopped with an error on the song field.
            activity.findViewById(R.id.btn_send).performClick();
            assertNotNull(song.getError());

            // Four valid requests, numbered 1 to 4, one more than the number expected to be
            // mailed.
            for (int i = 1; i <= 4; i++) {
                song.setText("Song " + i);
                film.setText("Film " + i);
                activity.findViewById(R.id.btn_send).performClick();
            }
            // Waits up to 10 s for three messages.
            assertTrue(greenMail.waitForIncomingEmail(10000, 3));
            // The pause gives a fourth message time to arrive, so the exact count below would
            // catch it.
            Thread.sleep(500);
            MimeMessage[] messages = greenMail.getReceivedMessages();
            assertEquals(3, messages.length);
            // The first message carries "Song 1" in its subject and "Film 1" in its body.
            assertEquals("Song Request - Song 1", messages[0].getSubject());
            assertTrue(GreenMailUtil.getBody(messages[0]).contains("Film Name: Film 1"));
            // the fourth stays in the form, refused
            assertEquals("Song 4", song.getText().toString());
        } finally {
            // Stops the server even when an assertion fails.
            greenMail.stop();
            System.clearProperty("mail.smtp.host");
            System.clearProperty("mail.smtp.port");
        }
    }
}
