/*
 * Stand-in for the PDF writer's image data factory (c.d.a.e.f).
 */
package c.d.a.e;

import java.io.FileNotFoundException;

public class f {

    /** The image in the file at path; the file is read when the image is added to a document. */
    public static e a(String path) throws FileNotFoundException {
        if (!new java.io.File(path).isFile()) throw new FileNotFoundException(path);
        return new e(path);
    }
}
