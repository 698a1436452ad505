package com.belviTec.Sarbjit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.Sarbjit.stub.ContentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric (named so that a plain test run skips it):
 *
 *     mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * The content-service replacement comes up, the launcher screen opens, and each screen a screen
 * starts is followed. Once a screen has settled, what it shows (texts, list rows) is printed and
 * its window is drawn into target/start-N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("content service at " + ContentService.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Follows each started screen. The loop ends once a screen starts no other.
        for (int n = 1; intent != null; n++) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // the looper runs (with time) while the screen's background work comes in, until it
            // starts another screen or 4 s have passed
            for (int i = 0; i < 80 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            View window = screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(window);
            // Measured and laid out to match the 480×800 bitmap, so the drawing fills it.
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The number keeps the files in the order the screens opened.
            File png = new File("target/start-" + n + "-" + screen.getClass().getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   drawn into " + png);
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    /** The texts of the shown views, and the rows of each shown list. */
    static void print(View view) {
        // Hidden views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        // A list's rows are built from its adapter, so rows off screen are printed too, and its
        // child views are not walked.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (list.getAdapter().getItemViewType(i) >= 0)
                    System.out.println("   row: " + texts(list.getAdapter().getView(i, null, list)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }

    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Joins the non-empty texts with " | ". For example, "A", "", "B" gives "A | B".
            texts += texts.isEmpty() || text.isEmpty() ? text : " | " + text;
        }
        return texts;
    }
}
