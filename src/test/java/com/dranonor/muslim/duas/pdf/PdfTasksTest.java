/*
 * Robolectric tests that run each PDF task on a laid-out view, wait for its callback and read the
 * written PDF back with PDFTextStripper. The checks cover the item's title, the file name built
 * from the ID, and that section headings appear only for non-empty fields. setUp builds the
 * activity and a measured 400 by 400 layout that every task receives. onResult records the
 * callback's file and outcome, and writtenText blocks until that outcome arrives, asserts success
 * and returns the document's text. A test that runs a second task must reset created to null
 * first.
 */
package com.dranonor.muslim.duas.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Each PDF task writes the item's title and non-empty sections; a failure reaches the callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfTasksTest {

    private Activity activity;
    private LinearLayoutCompat layout;
    /**
     * Null until the task reports; a Boolean rather than a boolean so that "not yet called back"
     * can be told apart from "failed".
     */
    private Boolean created;
    private File file;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayoutCompat(activity);
        TextView text = new TextView(activity);
        text.setText("Captured view");
        layout.addView(text);
        // Gives the layout a fixed 400 by 400 size with one child before any task receives it.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 400, 400);
    }

    /**
     * Stores the file before the flag, because waiters poll created and then read file at once.
     */
    private void onResult(boolean success, File savedFile) {
        file = savedFile;
        created = success;
    }

    /**
     * Fails the test when the callback reported false, so the text returned is always from a
     * successful write.
     */
    private String writtenText() throws Exception {
        TestSupport.waitFor(() -> created != null);
        assertTrue(created);
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    public void duaPdfHoldsTitleAndSectionsAndLeavesOutAnEmptyOne() throws Exception {
        DuasDetailObject dua = new DuasDetailObject();
        dua.setDuaID(42);
        dua.setDuaTitle("Dua before sleeping");
        dua.setDuaTags("sleep");
        dua.setDuaTransliteration("Bismika Allahumma amutu wa ahya");
        dua.setDuaTranslation("In Your name O Allah, I die and I live.");
        // An empty reference should leave out the whole Reference section, heading included.
        dua.setDuaReference("");
        new DuaPdfTask(activity, dua, layout, this::onResult).execute();
        String text = writtenText();
        // The ID is zero-padded to three digits: 42 gives "dua_042.pdf".
        assertEquals("dua_042.pdf", file.getName());
        assertTrue(text.contains("Dua before sleeping"));
        assertTrue(text.contains("Transliteration"));
        assertTrue(text.contains("Bismika Allahumma amutu wa ahya"));
        assertTrue(text.contains("In Your name O Allah, I die and I live."));
        assertFalse(text.contains("Reference"));
        // Loads the file a second time to read its metadata, where the subject holds the title and
        // the keywords hold the tags.
        try (PDDocument document = PDDocument.load(file)) {
            assertEquals("Dua before sleeping", document.getDocumentInformation().getSubject());
            assertEquals("sleep", document.getDocumentInformation().getKeywords());
        }
    }

    @Test
    public void supplicationPdfHasBenefitsOnlyWhereThereAreSome() throws Exception {
        SupplicationObject dua = new SupplicationObject();
        dua.setDuaID(7);
        dua.setDuaTitle("Morning remembrance");
        dua.setDuaTransliteration("Asbahna wa asbahal mulku lillah");
        dua.setDuaTranslation("We have reached the morning.");
        dua.setDuaReference("Muslim 2723");
        dua.setDuaBenefitVirtues("Protection for the day.");
        // With 2 as the fourth argument and ID 7, the task names its file "morning_dua_007.pdf".
        new PdfCreateTask(activity, dua, layout, 2, this::onResult).execute();
        String text = writtenText();
        assertEquals("morning_dua_007.pdf", file.getName());
        assertTrue(text.contains("Morning remembrance"));
        assertTrue(text.contains("Muslim 2723"));
        assertTrue(text.contains("Benefits"));
        assertTrue(text.contains("Protection for the day."));

        // Cleared so that writtenText waits for the second task's callback instead of returning at
        // once on the first result.
        created = null;
        dua.setDuaBenefitVirtues("");
        new PdfCreateTask(activity, dua, layout, 2, this::onResult).execute();
        assertFalse(writtenText().contains("Benefits"));
    }

    @Test
    public void daroodPdfHoldsTitleAndSections() throws Exception {
        DaroodSalawaatObject darood = new DaroodSalawaatObject();
        darood.setSalawaatID(3);
        darood.setSalawaatTitleEn("Durood Ibrahimi");
        // The empty transliteration is checked below by the absence of its heading.
        darood.setSalawaatTransliteration("");
        darood.setSalawaatTranslation("O Allah, send prayers on Muhammad.");
        darood.setSalawaatReference("Bukhari 3370");
        new DaroodPdfTask(activity, darood, layout, this::onResult).execute();
        String text = writtenText();
        assertEquals("darood_003.pdf", file.getName());
        assertTrue(text.contains("Durood Ibrahimi"));
        assertTrue(text.contains("O Allah, send prayers on Muhammad."));
        assertTrue(text.contains("Bukhari 3370"));
        assertFalse(text.contains("Transliteration"));
    }

    @Test
    public void aFailureReachesTheCallbackAsFalse() throws Exception {
        DuasDetailObject dua = new DuasDetailObject();
        // No ID is set, so the task's file name becomes "dua_000.pdf", the very name the folder
        // below occupies.
        dua.setDuaTitle("Dua");
        // the PDF's own name is taken by a folder, so it cannot be written
        File blocker = new File(com.dranonor.muslim.duas.helper.DuaUtils.getExternalAppDirectory(), "dua_000.pdf");
        assertTrue(blocker.mkdirs());
        // A child file keeps the folder non-empty, so it cannot simply be deleted to make room for
        // the PDF.
        new File(blocker, "x").createNewFile();
        new DuaPdfTask(activity, dua, layout, this::onResult).execute();
        TestSupport.waitFor(() -> created != null);
        assertFalse(created);
        // On failure the callback gets no file as well as false.
        assertNull(file);
    }
}
