/*
 * Stand-in for the PDF writer's line separator (c.d.c.g.k): a rule across the page, drawn by the
 * given line drawer in the given colour (black unless told otherwise).
 */
package c.d.c.g;

import c.d.b.f.h;
import c.d.b.m.c1.e.a_2;

public class k {

    public final a_2 line;
    public h color = new h(0, 0, 0);

    public k(a_2 line) {
        this.line = line;
    }

    public k Y(h color) {
        this.color = color;
        return this;
    }
}
