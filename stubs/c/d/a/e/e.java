/*
 * Stand-in for the PDF writer's image data (c.d.a.e.e): the path of an image file (PNG or JPEG).
 */
package c.d.a.e;

public class e {

    public final String path;

    e(String path) {
        this.path = path;
    }
}
