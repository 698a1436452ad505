/*
 * Drives the dialogue screen for film 101 under Robolectric and checks what each row's buttons
 * start. A tap on the dialogue box sends an intent that is captured and then fed to the pager
 * screen by hand. The copy, share and app-share buttons are checked through the clipboard, the
 * latest toast and the next started intent. openFilm101 must run first in each test, since it
 * fills the shared fields and waits until all three dialogues are listed.
 */
package com.belviTec.Sarbjit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.belviTec.Sarbjit.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a dialogue row offers: open the pager, copy, share, WhatsApp, Facebook. */
public class DialogueRowTest extends DialoguesTestBase {
    /**
     * Set by openFilm101; JUnit makes a new instance for each test, so nothing carries over
     * between tests.
     */
    DialoguesActivity a;
    ListView list;

    void openFilm101() throws Exception {
        a = start(DialoguesActivity.class, DialoguesActivityTest.film(101));
        list = (ListView) a.findViewById(R.id.lv_dialog);
        // The three dialogues come from the content service, so the list is awaited rather than
        // read at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @Test
    public void aRowOpensThePagerAtItsDialogueAndTheArrowsMoveIt() throws Exception {
        openFilm101();
        // Row 1 is tapped so the pager can be checked to open at that same index rather than at 0.
        click(row(list, 1), R.id.ll_dialog_box);
        // The started intent is only recorded by Robolectric, so the pager screen is started from
        // it explicitly on the next line.
        Intent intent = shadowOf(a).getNextStartedActivity();
        ViewPagerActivity p = start(ViewPagerActivity.class, intent);
        ViewPager pager = (ViewPager) p.findViewById(R.id.viewpager);
        View left = p.findViewById(R.id.iv_left_arrow), right = p.findViewById(R.id.iv_right_arrow);
        assertEquals("Monsoon Letters", text(p.getWindow().getDecorView(), R.id.tv_header_name));
        assertEquals(1, pager.getCurrentItem());
        List<String> pages = new ArrayList<>();
        // Only the pages the ViewPager keeps as children exist, and their order is not tied to the
        // index, so the texts of all children are gathered and searched.
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(text(pager.getChildAt(i), R.id.tv_dialogues_english));
        assertTrue(pages.contains("Thirty years of waiting do not end in a day."));
        // At the middle of three pages both arrows show.
        assertTrue(left.getVisibility() == View.VISIBLE && right.getVisibility() == View.VISIBLE);

        right.performClick();
        // Moving to index 2, the last of three pages, hides the right arrow.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, right.getVisibility());
        left.performClick();
        // Two left clicks go from 2 to 1 to 0, where the left arrow hides and the right one shows
        // again.
        left.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void copyShareWhatsAppAndFacebookFromARow() throws Exception {
        openFilm101();
        View row = row(list, 0);
        String hindi = "Khat purane ho jaate hain, jazbaat nahi.";
        click(row, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the Hindi line, then ".", a newline and the English line.
        assertEquals(hindi + ".\nLetters grow old, feelings do not.", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(a.getString(R.string.copy_message), ShadowToast.getTextOfLatestToast());

        click(row, R.id.iv_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the real intent in EXTRA_INTENT, and only the Hindi line is
        // shared.
        assertEquals(hindi, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(row, R.id.iv_whatsapp_share);
        Intent whatsApp = shadowOf(a).getNextStartedActivity();
        // The messaging-app share is aimed at one app by setting its package on the intent.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(hindi, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // without the Facebook app the share cannot start: the row says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails, as on a
        // device, and the row shows the no_facebook_app toast instead.
        click(row, R.id.iv_facebook);
        assertEquals(a.getString(R.string.no_facebook_app), ShadowToast.getTextOfLatestToast());
    }
}
