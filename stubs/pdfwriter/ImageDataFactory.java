/*
 * Stand-in for the PDF writer's image data factory.
 */
package pdfwriter;

import java.io.FileNotFoundException;

public class ImageDataFactory {

    /** The image in the file at path; the file is read when the image is added to a document. */
    public static ImageData create(String path) throws FileNotFoundException {
        if (!new java.io.File(path).isFile()) throw new FileNotFoundException(path);
        return new ImageData(path);
    }
}
