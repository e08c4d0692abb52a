/*
 * Stand-in for the PDF writer's image element (c.d.c.g.j).
 */
package c.d.c.g;

import c.d.a.e.e;

public class j {

    public final e image;

    public j(e image) {
        this.image = image;
    }
}
