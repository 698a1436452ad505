package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared steps of the dialogue-screen tests (clicks and texts as FilmsTestSupport): the content service, waiting, list rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class DialoguesTestBase extends FilmsTestSupport {

    @Before
    public void startService() throws Exception {
        // Some tests stop the service, so it is started before each one.
        ContentService.start();
    }

    /** Runs the main looper (and time) until the condition holds; fails after 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms of main-looper time make the 10 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            // The real sleep gives the service and worker threads time to answer; looper time
            // alone does not run them.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Work posted to the main looper during setup runs before the screen is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Row i of the list as laid out now. */
    static View row(ListView list, int i) {
        // A ListView has children only after measure and layout. 480 by 4000 is tall enough to lay
        // out every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children are indexed from the first visible row, not from the top of the adapter.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** A pull to refresh: its spinner's animation never ends here, so its end step is run. */
    static void pull(View swipeRefreshLayout) throws Exception {
        // The refresh listener is a private field, read by reflection so that onRefresh can be
        // called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) swipeRefreshLayout).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }
}
