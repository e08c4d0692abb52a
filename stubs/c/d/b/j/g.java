/*
 * Stand-in for the PDF writer's font factory (c.d.b.j.g): reads a TrueType font that is packaged
 * with the app, given as a resource path such as "assets/fonts/arial.ttf".
 */
package c.d.b.j;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class g {

    /** Returns null when the font can't be read. Every font is embedded as Unicode. */
    public static f f(String path, String encoding, boolean embedded) {
        try (InputStream in = g.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new f(IOUtils.toByteArray(in));
        } catch (IOException e) {
            return null;
        }
    }
}
