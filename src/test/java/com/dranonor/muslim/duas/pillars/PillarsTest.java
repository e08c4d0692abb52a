/*
 * Robolectric test that walks the pillars screens from the home list to a chapter list and on to
 * the detail pager. Each next screen is built from the intent the previous one started, read
 * through shadowOf. Rows come from the test database, which setUp resets. The row helper lays a
 * RecyclerView out so that view holders exist for the positions being checked.
 */
package com.dranonor.muslim.duas.pillars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.activities.pillars.PillarsChapterActivity;
import com.dranonor.muslim.duas.activities.pillars.PillarsDetailActivity;
import com.dranonor.muslim.duas.activities.pillars.PillarsHomeActivity;
import com.dranonor.muslim.duas.adapter.PillarsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PillarsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Measures and lays the list out at 1080 by 4000 so rows are bound. A position that was not
     * laid out has no view holder, and reading itemView then throws.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pillarOpensItsChaptersInOrderAndTheTappedSubChapterPage() throws Exception {
        PillarsHomeActivity home = Robolectric.buildActivity(PillarsHomeActivity.class).setup().get();
        RecyclerView pillars = home.findViewById(R.id.recyclerView);
        // Five pillars are listed, and position 1 is Salah.
        assertEquals(5, pillars.getAdapter().getItemCount());
        assertEquals("Salah", text(row(pillars, 1), R.id.tvNameEn));
        row(pillars, 1).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PillarsChapterActivity.class.getName(), next.getComponent().getClassName());
        PillarsChapterActivity chapters = Robolectric.buildActivity(PillarsChapterActivity.class, next).setup().get();
        RecyclerView list = chapters.findViewById(R.id.recyclerView);
        // The chapter adapter is set only after a background load, so the test waits for it.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals("Salah - الصلاة", text(chapters.getWindow().getDecorView(), R.id.tvToolbarTitle));
        // each chapter as a header, followed by its own sub-chapters
        String[] rows = {"Salah times", "Part 1", "Part 2", "Salah pillars", "Part 1", "Part 2"};
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) row(list, i)).getText().toString());
            // Each chapter has two sub-chapters, so headers fall at positions 0 and 3, which is
            // where i % 3 == 0.
            assertEquals(i % 3 == 0 ? PillarsAdapter.HEADER : PillarsAdapter.CHILD, list.getAdapter().getItemViewType(i));
        }
        // Position 5 is the second "Part 2", the one under "Salah pillars".
        row(list, 5).performClick();

        next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(PillarsDetailActivity.class.getName(), next.getComponent().getClassName());
        PillarsDetailActivity detail = Robolectric.buildActivity(PillarsDetailActivity.class, next).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        TextView chapter = detail.findViewById(R.id.tvChapterName);
        TextView subChapter = detail.findViewById(R.id.tvSubChapterName);
        // only the four sub-chapters are pages; the tapped one is shown
        assertEquals(4, pager.getAdapter().getCount());
        // Headers are not pages, so list positions 1, 2, 4 and 5 become pages 0 to 3, and the
        // tapped position 5 opens page 3.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Salah pillars", chapter.getText().toString());
        assertEquals("Part 2", subChapter.getText().toString());
        assertEquals("Bowing.", pageText(detail, pager, 3));

        // Changing the page also updates the chapter and sub-chapter labels above the pager.
        pager.setCurrentItem(0);
        assertEquals("Salah times", chapter.getText().toString());
        assertEquals("Part 1", subChapter.getText().toString());
        assertTrue(pageText(detail, pager, 0).startsWith("Fajr"));
    }

    /**
     * Idles the main looper so the pager adds its fragments, then finds the page by the
     * "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives it. Only pages
     * the pager has created can be found this way.
     */
    private static String pageText(PillarsDetailActivity activity, ViewPager pager, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
        return text(page, R.id.tvDescription).trim();
    }
}
