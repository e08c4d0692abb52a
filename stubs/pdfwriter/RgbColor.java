/*
 * Stand-in for the PDF writer's RGB colour: red, green and blue from 0 to 255.
 */
package pdfwriter;

public class RgbColor {

    public final float red;
    public final float green;
    public final float blue;

    public RgbColor(int red, int green, int blue) {
        this.red = red / 255f;
        this.green = green / 255f;
        this.blue = blue / 255f;
    }
}
