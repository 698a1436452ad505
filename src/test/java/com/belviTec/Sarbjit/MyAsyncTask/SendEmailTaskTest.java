/*
 * Runs SendEmailTask and ExceptionHandler against a local GreenMail SMTP server that each test
 * starts and stops. The mail.smtp.host and mail.smtp.port system properties point at that server.
 * The tests check the subject, sender, recipient and body of a delivered request, and that a crash
 * report is mailed before the throwable reaches the earlier default handler.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belviTec.Sarbjit.Utility.Constant;
import com.belviTec.Sarbjit.Utility.ExceptionHandler;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

/**
 * Mail goes out over SMTP to a GreenMail server on a free local port, named by mail.smtp.* properties.
 */
@RunWith(RobolectricTestRunner.class)
public class SendEmailTaskTest {
    GreenMail greenMail;
    /**
     * The default uncaught-exception handler is process-wide and the crash test replaces it, so
     * the one found at construction is kept and put back after each test.
     */
    Thread.UncaughtExceptionHandler savedHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void startServer() throws Exception {
        // Binding port 0 lets the system choose a free port; the socket is closed before GreenMail
        // binds that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // Registers a user whose address, login and password are the app's sender constants.
        greenMail.setUser(Constant.SENDER_EMAIL, Constant.SENDER_EMAIL, Constant.PASSWORD);
        greenMail.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", Integer.toString(port));
    }

    @After
    public void stopServer() {
        greenMail.stop();
        // The properties are cleared so nothing later is sent to the stopped server.
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
    }

    @Test
    public void mailReachesRecipient() throws Exception {
        // get() blocks until the background work ends and returns the task's result. The subject
        // is the constant prefix plus "Song A", giving "Song Request - Song A", and the second
        // argument becomes the body.
        assertEquals("Mail sent", new SendEmailTask(Constant.EMAIL_SUBJECT + "Song A", "Film B").execute().get());

        MimeMessage[] messages = greenMail.getReceivedMessages();
        assertEquals(1, messages.length);
        assertEquals("Song Request - Song A", messages[0].getSubject());
        assertEquals(Constant.SENDER_EMAIL, messages[0].getFrom()[0].toString());
        assertEquals(Constant.RECIPEANT_EMAIL, messages[0].getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("Film B", GreenMailUtil.getBody(messages[0]).trim());
    }

    @Test
    public void crashIsMailedThenHandedOn() {
        final Throwable[] handedOn = {null};
        // A recording handler is installed before the ExceptionHandler is built; the final
        // assertSame shows that the crash is handed to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExceptionHandler handler = new ExceptionHandler(activity);
        RuntimeException crash = new RuntimeException("boom");

        // Called directly rather than through a real crash. The mail is checked right after, so it
        // must have been sent before this call returns; its body holds the exception's text
        // "java.lang.RuntimeException: boom".
        handler.uncaughtException(Thread.currentThread(), crash);

        MimeMessage[] messages = greenMail.getReceivedMessages();
        assertEquals(1, messages.length);
        assertTrue(GreenMailUtil.getBody(messages[0]).contains("java.lang.RuntimeException: boom"));
        assertSame(crash, handedOn[0]);
    }
}
