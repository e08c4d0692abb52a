/*
 * Stand-in for the PDF writer's font: the bytes of a TrueType font, embedded into each
 * document that uses it (the work is done with pdfbox-android).
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class PdfFont {

    final byte[] data;

    PdfFont(byte[] data) {
        this.data = data;
    }

    /** The font loaded into the document, to be embedded (as the subset the text uses). */
    public PDFont load(PDDocument document) throws IOException {
        return PDType0Font.load(document, new ByteArrayInputStream(data));
    }
}
