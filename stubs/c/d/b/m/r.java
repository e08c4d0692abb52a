/*
 * Stand-in for the PDF writer's document (c.d.b.m.r), backed by a pdfbox-android PDDocument that
 * is saved to the writer's stream when the document is closed.
 */
package c.d.b.m;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class r {

    public final PDDocument document = new PDDocument();
    private final r0 writer;
    private boolean closed;

    public r(r0 writer) {
        this.writer = writer;
    }

    /** The document information (title, author, subject, keywords, creator). */
    public s Z() {
        return new s(document.getDocumentInformation());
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
