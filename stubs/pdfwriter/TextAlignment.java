/*
 * Stand-in for the PDF writer's text alignment; paragraphs without one are left-aligned.
 */
package pdfwriter;

public enum TextAlignment {
    /**
     * CENTER is the only value here, while the library's alignment also has LEFT, RIGHT and the
     * justified values.
     */
    CENTER
}
