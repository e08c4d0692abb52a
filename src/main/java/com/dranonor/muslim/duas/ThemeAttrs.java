/*
 * Exposes a one-element int array, themeAttrs, as a public constant.
 */
package com.dranonor.muslim.duas;

public final class ThemeAttrs {
    public static final int[] themeAttrs = new int[] {
        2130968874
    };
}
