/*
 * Sends the mail off the UI thread and only logs the outcome under the tag SendEmailTask, so
 * callers get no result callback. A new Session is built for each send and authenticates with
 * SENDER_EMAIL and PASSWORD from Constant. A failure in any step is caught, and its text becomes
 * the logged result.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.Utility.Constant;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a subject and body from Constant.SENDER_EMAIL to Constant.RECIPEANT_EMAIL over SMTP. The
 * server is the one JavaMail's own mail.smtp.* system properties name (host, port, ...).
 */
public class SendEmailTask extends AsyncTask<Void, Void, String> {
    String subject;
    String body;

    public SendEmailTask(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    /**
     * @return "Mail sent", or the error text
     */
    @Override
    protected String doInBackground(Void... params) {
        try {
            Properties properties = new Properties();
            properties.put("mail.smtp.auth", "true");
            // Copied after mail.smtp.auth, so a system property of that name replaces the "true"
            // set above.
            properties.putAll(System.getProperties());
            Session session = Session.getInstance(properties, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(Constant.SENDER_EMAIL, Constant.PASSWORD);
                }
            });
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(Constant.SENDER_EMAIL));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(Constant.RECIPEANT_EMAIL));
            message.setSubject(subject);
            message.setText(body);
            // Transport.send connects, sends and closes using the session's properties and
            // authenticator.
            Transport.send(message);
            return "Mail sent";
        } catch (Exception e) {
            // Any JavaMail or address error ends here; its toString, the class name plus the
            // message, is returned for onPostExecute to log.
            e.printStackTrace();
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("SendEmailTask", result);
    }
}
