/*
 * Tests DuaUtils' display and Qul helpers against the app's resources. Font sizes are stored as
 * indexes into sizeArray, and the size helper turns an index into its number. The tests check that
 * styles fall back to the DisplayConfig defaults when nothing is saved, that saved size and colour
 * reach a styled view, and that each surah and reciter index gives its audio file name with the
 * timing array of the same name.
 */
package com.dranonor.muslim.duas.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.QulTimingObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuaUtilsTest {

    private final Context context = AppController.getInstance().getContext();

    private int size(int index) {
        // The array holds sizes as strings, so the entry at the index is parsed to an int.
        return Integer.parseInt(context.getResources().getStringArray(R.array.sizeArray)[index]);
    }

    @Test
    public void stylesFallBackToTheDisplayDefaults() {
        assertEquals(size(DisplayConfig.getArabicDefaultSize()), DuaUtils.getArabicFontSize());
        assertEquals(size(DisplayConfig.getTranslationDefaultSize()), DuaUtils.getEnglishFontSize());
        assertEquals(size(DisplayConfig.getTransliterationDefaultSize()), DuaUtils.getUrduFontSize());
        assertEquals(DisplayConfig.getArabicDefaultColor(), DuaUtils.getArabicColor());
        assertEquals(DisplayConfig.getTranslationDefaultColor(), DuaUtils.getEnglishColor());
        assertEquals(DisplayConfig.getTransliterationDefaultColor(), DuaUtils.getUrduColor());
        assertNotNull(DuaUtils.getArabicTypeface());
        assertNotNull(DuaUtils.getEnglishTypeface());
        assertNotNull(DuaUtils.getUrduTypeface());
        assertNotNull(DuaUtils.getEnglishFont());
    }

    @Test
    public void savedChoicesReachTheStyledText() {
        // Size index 3 and green are saved before styling, so applyArabicStyle has to read these
        // saved values.
        DuaUtils.saveIntPref("pref_arabic_size", 3);
        DuaUtils.saveIntPref("pref_arabic_color", Color.GREEN);
        AppCompatTextView view = new AppCompatTextView(context);
        DuaUtils.applyArabicStyle(view);
        // getTextSize() is in pixels, so dividing by scaledDensity gives back sp, which is
        // compared to entry 3 within 0.01.
        assertEquals(size(3), view.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(Color.GREEN, view.getCurrentTextColor());
    }

    @Test
    public void qulTimingPairsTheReciterFileWithItsArray() {
        // With no reciter saved, surah 3 gives falaq_reciter_1.mp3 and the timing array with the
        // same name.
        QulTimingObject first = DuaUtils.getQulTiming(context, 3);
        assertEquals("falaq_reciter_1.mp3", first.getFileName());
        assertArrayEquals(context.getResources().getIntArray(R.array.falaq_reciter_1), first.getSurrahTimeArray());

        // A saved reciter index of 1 gives the "_reciter_2" file and array for surah 1, one more
        // than the index.
        DuaUtils.saveIntPref("qul_reciter_index", 1);
        QulTimingObject second = DuaUtils.getQulTiming(context, 1);
        assertEquals("kafiron_reciter_2.mp3", second.getFileName());
        assertArrayEquals(context.getResources().getIntArray(R.array.kafiron_reciter_2), second.getSurrahTimeArray());

        DuaUtils.saveIntPref("qul_reciter_index", 7);
        // A reciter index of 7 with surah 9 is expected to give nas_reciter_4.mp3, so values past
        // both ends give the last surah's file from the last reciter.
        assertEquals("nas_reciter_4.mp3", DuaUtils.getQulTiming(context, 9).getFileName());
    }
}
