/*
 * Stand-in for the PDF writer's text run: a string with its font, size and colour.
 * Without a font it is set in Helvetica, at 12 pt in black unless told otherwise.
 */
package pdfwriter;

public class Text {

    public final String text;
    public PdfFont font;
    public float size = 12f;
    public RgbColor color = new RgbColor(0, 0, 0);

    public Text(String text) {
        this.text = text;
    }

    public Text setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Text setFontSize(float size) {
        this.size = size;
        return this;
    }

    public Text setFontColor(RgbColor color) {
        this.color = color;
        return this;
    }
}
