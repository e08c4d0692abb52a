/*
 * Stand-in for the PDF writer's document, backed by a pdfbox-android PDDocument that
 * is saved to the writer's stream when the document is closed.
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PdfDocument {

    public final PDDocument document = new PDDocument();
    private final PdfWriter writer;
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    /** The document information (title, author, subject, keywords, creator). */
    public PdfDocumentInfo getDocumentInfo() {
        return new PdfDocumentInfo(document.getDocumentInformation());
    }

    /** Saves the document to the writer's stream and closes both; later calls do nothing. */
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        try {
            document.save(writer.out);
        } finally {
            document.close();
            writer.close();
        }
    }
}
