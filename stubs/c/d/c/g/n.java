/*
 * Stand-in for the PDF writer's text run (c.d.c.g.n): a string with its font, size and colour.
 * Without a font it is set in Helvetica, at 12 pt in black unless told otherwise.
 */
package c.d.c.g;

import c.d.b.f.h;
import c.d.b.j.f;

public class n {

    public final String text;
    public f font;
    public float size = 12f;
    public h color = new h(0, 0, 0);

    public n(String text) {
        this.text = text;
    }

    public n U(f font) {
        this.font = font;
        return this;
    }

    public n X(float size) {
        this.size = size;
        return this;
    }

    public n V(h color) {
        this.color = color;
        return this;
    }
}
