/*
 * Stand-in for the PDF writer's font factory: reads a TrueType font that is packaged
 * with the app, given as a resource path such as "assets/fonts/arial.ttf".
 */
package pdfwriter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class PdfFontFactory {

    /** Returns null when the font can't be read. Every font is embedded as Unicode. */
    public static PdfFont createFont(String path, String encoding, boolean embedded) {
        try (InputStream in = PdfFontFactory.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new PdfFont(IOUtils.toByteArray(in));
        } catch (IOException e) {
            // The library's factory throws IOException here instead of returning null.
            return null;
        }
    }
}
