/*
 * Stand-in for the PDF writer's RGB colour (c.d.b.f.h): red, green and blue from 0 to 255.
 */
package c.d.b.f;

public class h {

    public final float red;
    public final float green;
    public final float blue;

    public h(int red, int green, int blue) {
        this.red = red / 255f;
        this.green = green / 255f;
        this.blue = blue / 255f;
    }
}
