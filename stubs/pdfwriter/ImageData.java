/*
 * Stand-in for the PDF writer's image data: the path of an image file (PNG or JPEG).
 */
package pdfwriter;

public class ImageData {

    public final String path;

    ImageData(String path) {
        this.path = path;
    }
}
