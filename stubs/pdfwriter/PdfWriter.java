/*
 * Stand-in for the PDF writer's output: the stream the finished PDF is saved to.
 */
package pdfwriter;

import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter {

    final OutputStream out;

    public PdfWriter(OutputStream out) {
        this.out = out;
    }

    public void close() throws IOException {
        out.close();
    }
}
