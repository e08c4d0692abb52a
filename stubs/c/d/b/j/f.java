/*
 * Stand-in for the PDF writer's font (c.d.b.j.f): the bytes of a TrueType font, embedded into each
 * document that uses it (the work is done with pdfbox-android).
 */
package c.d.b.j;

public class f {

    final byte[] data;

    f(byte[] data) {
        this.data = data;
    }
}
