/*
 * Stand-in for the PDF writer's line separator: a rule across the page, drawn by the
 * given line drawer in the given colour (black unless told otherwise).
 */
package pdfwriter;

public class LineSeparator {

    public final SolidLine line;
    public RgbColor color = new RgbColor(0, 0, 0);

    public LineSeparator(SolidLine line) {
        this.line = line;
    }

    public LineSeparator setStrokeColor(RgbColor color) {
        this.color = color;
        return this;
    }
}
