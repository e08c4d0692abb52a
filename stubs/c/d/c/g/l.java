/*
 * Stand-in for the PDF writer's paragraph (c.d.c.g.l): one text run, word-wrapped to the page.
 */
package c.d.c.g;

import c.d.c.m.z;

public class l {

    public final n text;
    public z alignment;

    public l(String text) {
        this(new n(text));
    }

    public l(n text) {
        this.text = text;
    }

    public l Z(z alignment) {
        this.alignment = alignment;
        return this;
    }
}
