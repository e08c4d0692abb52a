/*
 * Stand-in for the PDF writer's image element.
 */
package pdfwriter;

public class Image {

    public final ImageData image;

    public Image(ImageData image) {
        this.image = image;
    }
}
