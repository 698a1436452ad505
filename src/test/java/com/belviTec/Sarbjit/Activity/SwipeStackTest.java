/*
 * Starts SwipeStackActivity with three dialogues and a category passed as intent extras, then
 * drives its swipe stack with synthetic touch sequences and checks which card is on top. It
 * expects a short drag to leave the same card, a longer drag in either direction to move on, and
 * the stack to refill with all three cards once the last is swiped away.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belviTec.Sarbjit.GetterSetter.DialogModel;
import com.belviTec.Sarbjit.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class SwipeStackTest extends DialoguesTestBase {

    /**
     * The last child of the stack is read as the top card, since a ViewGroup draws later children
     * over earlier ones.
     */
    static String topCard(ViewGroup stack) {
        return text(stack.getChildAt(stack.getChildCount() - 1), R.id.tv_dialogues_english);
    }

    /**
     * Sends down, move and up with the same timestamps at y 300, starting at x 240; toX 230 is a
     * 10-pixel drag, 0 is 240 pixels left and 480 is 240 pixels right.
     */
    static void swipe(ViewGroup stack, float toX) {
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 240}, {MotionEvent.ACTION_MOVE, (int) toX}, {MotionEvent.ACTION_UP, (int) toX}};
        for (int[] step : steps) stack.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], 300, 0));
    }

    @Test
    public void showsTheDialoguesAsCardsAndASwipeMovesToTheNext() throws Exception {
        ArrayList<DialogModel> dialogues = new ArrayList<>();
        for (String line : new String[]{"One", "Two", "Three"}) {
            DialogModel d = new DialogModel();
            // Hindi and English text are set to the same line, so the English view that topCard
            // reads shows that line.
            d.Dia_Hindi = d.Dia_English = line;
            d.Star = "Kavya Rao";
            d.MovieName = "Monsoon Letters";
            d.ReleaseDate = "2017-06-16";
            dialogues.add(d);
        }
        SwipeStackActivity a = start(SwipeStackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SwipeStackActivity.class).putExtra("Selected_category", "Time").putParcelableArrayListExtra("Parcel_key_of_intent", dialogues));
        ViewGroup stack = (ViewGroup) a.findViewById(R.id.swipeStack);
        assertEquals("Time", text(a.getWindow().getDecorView(), R.id.tv_header_name));
        assertEquals(3, stack.getChildCount());
        assertEquals("One", topCard(stack));

        swipe(stack, 230); // a small drag puts the card back
        assertEquals("One", topCard(stack));
        swipe(stack, 0);
        assertEquals("Two", topCard(stack));
        // Swiping right removes "Two" just as swiping left did, leaving "Three" for the next
        // swipe.
        swipe(stack, 480);
        swipe(stack, 0); // the last card gone, the stack starts again
        assertEquals("One", topCard(stack));
        assertEquals(3, stack.getChildCount());
    }
}
