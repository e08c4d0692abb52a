/*
 * Supplies default display settings for dua text as static getters. There are two fixed flags, one
 * for the last-read dua and one for showing transliteration, plus colours read from app resources,
 * integer style codes, and text sizes that depend on the isTablet boolean resource. The
 * resource-backed getters read through AppController's context on every call, so that context must
 * exist before any of them is used.
 */
package com.dranonor.muslim.duas.config;

import androidx.core.content.ContextCompat;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;

public class DisplayConfig {
    public static boolean isLastReadDuaEnabledByDefault() {
        return true;
    }

    public static int getTransliterationDefaultSize() {
        // Example: with isTablet true the transliteration size is 18, otherwise 6; the Arabic (24
        // or 18) and translation (20 or 10) sizes follow the same tablet check.
        return AppController.getInstance().getContext().getResources().getBoolean(R.bool.isTablet) ? 18 : 6;
    }

    public static boolean isTransliterationShownByDefault() {
        return false;
    }

    public static int getArabicDefaultColor() {
        return ContextCompat.getColor(AppController.getInstance().getContext(), R.color.red_ar);
    }
    public static int getTransliterationDefaultColor() {
        return ContextCompat.getColor(AppController.getInstance().getContext(), R.color.text_color_primary);
    }
    public static int getTranslationDefaultColor() {
        return ContextCompat.getColor(AppController.getInstance().getContext(), R.color.text_color_primary);
    }
    public static int getTranslationDefaultStyle() {
        return 0;
    }

    public static int getArabicDefaultSize() {
        return AppController.getInstance().getContext().getResources().getBoolean(R.bool.isTablet) ? 24 : 18;
    }

    public static int getTranslationDefaultSize() {
        return AppController.getInstance().getContext().getResources().getBoolean(R.bool.isTablet) ? 20 : 10;
    }

    public static int getArabicDefaultStyle() {
        return 1;
    }

    public static int getTransliterationDefaultStyle() {
        return 1;
    }
}
