package com.belviTec.Sarbjit.Utility;

import android.app.Activity;

import com.belviTec.Sarbjit.MyAsyncTask.SendEmailTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * Reports an uncaught exception by mail, waiting for the mail to go out, then hands the exception
 * on to the handler that was the default before (which ends the process).
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
        // Captured before the caller installs this handler, so it is the handler being replaced.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The splash screen installs one on each start: report a crash only once
        while (previousHandler instanceof ExceptionHandler) {
            previousHandler = ((ExceptionHandler) previousHandler).previousHandler;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // Any failure while reporting is caught, so the previous handler still always runs.
        try {
            StringWriter stackTrace = new StringWriter();
            exception.printStackTrace(new PrintWriter(stackTrace));
            String body = new Utill(activity).GetFullStringWithPackage(activity, stackTrace.toString()).toString();
            // Waits at most 30 seconds for the mail. A timeout is caught below, and the crash is
            // passed on anyway.
            new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "7 " + activity.getPackageName(), body)
                    .execute().get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, exception);
        } else {
            // With no earlier handler, end the process here; 10 is the exit status.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
