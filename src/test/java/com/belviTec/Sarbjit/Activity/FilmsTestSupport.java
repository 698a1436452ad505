package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Starting screens, tapping and typing in them, and waiting for their background work. */
class FilmsTestSupport {
    /**
     * setup() takes the screen through create, start and resume, so it is visible and its views
     * exist.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view; the looper then runs, which also lets ButterKnife take the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and returns the screen that tap started. */
    static Intent tap(Activity from, View view) {
        click(view);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types into a search screen's box and presses the keyboard's search key. */
    static void search(TextView box, String words) {
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The looper runs first so that a snackbar posted to the main thread is on screen before its
     * text is read.
     */
    static String snackbar(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return text(a.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    /**
     * Polls up to 400 times, each step running 1 ms of main-looper time and sleeping 10 ms of real
     * time, so work on other threads gets about 4 s before the check fails with "timed out".
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }
}
