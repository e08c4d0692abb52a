/*
 * Robolectric tests for the darood screens, which reset the database before each test so the four
 * shipped daroods are always the starting data. The first test drives one path from start to end.
 * It loads the home list and narrows it with a search. It taps the remaining row and replays the
 * recorded intent into the detail pager. It then uses the go-to, share and PDF buttons on that
 * same detail activity, so each step starts from the page the step before it left. The second test
 * types a search while the list is still loading and expects the finished load to decide what the
 * list shows.
 */
package com.dranonor.muslim.duas.darood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.darood.DaroodDetailActivity;
import com.dranonor.muslim.duas.activities.darood.DaroodHomeActivity;
import com.dranonor.muslim.duas.helper.DuaUtils;
import com.dranonor.muslim.duas.pillars.PillarsTest;
import com.dranonor.muslim.duas.sayings.SayingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DaroodTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void daroodIsFoundOpenedJumpedSharedAndMadeIntoAPdf() throws Exception {
        DaroodHomeActivity home = Robolectric.buildActivity(DaroodHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The list has no adapter until its rows have loaded, so the test waits for one before
        // counting.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // Searching "NOOR" leaves one of the four daroods, and that row is at position 0.
        SayingsTest.search(home, "NOOR");
        assertEquals(1, list.getAdapter().getItemCount());
        PillarsTest.row(list, 0).performClick();

        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from that same intent to keep its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DaroodDetailActivity.class.getName(), next.getComponent().getClassName());
        DaroodDetailActivity detail = Robolectric.buildActivity(DaroodDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // the pager holds every darood and opens at the found one
        assertEquals(4, pager.getAdapter().getCount());
        // The matching darood is the fourth one, so the pager sits at index 3 and the indicator
        // counts from 1 as "Darood # 4".
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Darood # 4", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());

        // With 4 pages, "5" is out of range: a toast appears and the page stays at 3. "2" then
        // opens index 1, one less than the typed number.
        SayingsTest.goTo(detail, R.id.ivGoTo, "5");
        assertEquals("Please enter number between 1 and 4", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, pager.getCurrentItem());
        SayingsTest.goTo(detail, R.id.ivGoTo, "2");
        assertEquals(1, pager.getCurrentItem());

        detail.findViewById(R.id.ivShare).performClick();
        // The shared text is five parts joined by blank lines: the title, an Arabic heading, the
        // Arabic text, the transliteration and the translation of the darood at index 1.
        assertEquals("Short Salawat\n\nصلاة قصيرة\n\nصلى الله عليه وسلم\n\nSallallahu 'alayhi wa sallam\n\nPeace be upon him.",
                SayingsTest.sharedText());

        // Permission is granted first so that tapping PDF goes on to write the file instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.ivPDF).performClick();
        assertEquals("صلى الله عليه وسلم", ((TextView) detail.findViewById(R.id.tvArabic)).getText().toString());
        // Idling the main looper runs the delayed PDF work, and the test then waits until the
        // chooser intent has been recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and the PDF's content URI is
        // inside that intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dranonor.muslim.duas.provider", pdf.getAuthority());
        // The file name carries the shown darood's number, 2, padded to three digits.
        assertTrue(pdf.getPath().endsWith("darood_002.pdf"));
        // The file must exist and be non-empty in the app's external directory.
        assertTrue(new File(DuaUtils.getExternalAppDirectory(), "darood_002.pdf").length() > 0);
    }

    @Test
    public void searchTypedWhileTheListLoadsLeavesTheListToTheLoad() throws Exception {
        // The controller is passed in before setup. The expected count of 4 means the load
        // finished with every row and the earlier "NOOR" filter did not stay in force.
        assertEquals(4, SayingsTest.countAfterSearchWhileLoading(Robolectric.buildActivity(DaroodHomeActivity.class), "NOOR"));
    }
}
