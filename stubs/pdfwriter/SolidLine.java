/*
 * Stand-in for the PDF writer's solid line drawer: a 1 pt straight line.
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import java.io.IOException;

public class SolidLine {

    /**
     * The width is fixed at 1 pt here, while the library's solid line takes a width in its
     * constructor or through setLineWidth.
     */
    public final float lineWidth = 1f;

    /** Draws the line from x1 to x2 at height y in the stream's current stroke colour. */
    public void draw(PDPageContentStream stream, float x1, float x2, float y) throws IOException {
        stream.setLineWidth(lineWidth);
        stream.moveTo(x1, y);
        stream.lineTo(x2, y);
        stream.stroke();
    }
}
