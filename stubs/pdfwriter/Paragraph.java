/*
 * Stand-in for the PDF writer's paragraph: one text run, word-wrapped to the page.
 */
package pdfwriter;

public class Paragraph {

    public final Text text;
    public TextAlignment alignment;

    public Paragraph(String text) {
        this(new Text(text));
    }

    public Paragraph(Text text) {
        this.text = text;
    }

    public Paragraph setTextAlignment(TextAlignment alignment) {
        this.alignment = alignment;
        return this;
    }
}
