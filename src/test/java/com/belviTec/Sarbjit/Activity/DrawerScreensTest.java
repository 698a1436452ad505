package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belviTec.Sarbjit.R;
import com.belviTec.Sarbjit.Utility.Constant;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

/**
 * The screens the drawer opens that the first commit lacked.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Test
    public void songRequestIsMailedThreeTimesADay() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser(Constant.SENDER_EMAIL, Constant.SENDER_EMAIL, Constant.PASSWORD);
        greenMail.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", Integer.toString(port));
        try {
            RequestLyricsActivity activity = Robolectric.buildActivity(RequestLyricsActivity.class).setup().get();
            EditText song = (EditText) activity.findViewById(R.id.et_song_name);
            EditText film = (EditText) activity.findViewById(R.id.et_movie_name);

            activity.findViewById(R.id.btn_send).performClick();
            assertNotNull(song.getError());

            for (int i = 1; i <= 4; i++) {
                song.setText("Song " + i);
                film.setText("Film " + i);
                activity.findViewById(R.id.btn_send).performClick();
            }
            assertTrue(greenMail.waitForIncomingEmail(10000, 3));
            Thread.sleep(500);
            MimeMessage[] messages = greenMail.getReceivedMessages();
            assertEquals(3, messages.length);
            assertEquals("Song Request - Song 1", messages[0].getSubject());
            assertTrue(GreenMailUtil.getBody(messages[0]).contains("Film Name: Film 1"));
            // the fourth stays in the form, refused
            assertEquals("Song 4", song.getText().toString());
        } finally {
            greenMail.stop();
            System.clearProperty("mail.smtp.host");
            System.clearProperty("mail.smtp.port");
        }
    }
}
