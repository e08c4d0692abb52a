/*
 * Stand-in for the downloader's progress (c.a.i): bytes received so far (j0) and the size the
 * server announced (k0, -1 when it gave none).
 */
package c.a;

public class i {

    public final long j0;
    public final long k0;

    public i(long current, long total) {
        this.j0 = current;
        this.k0 = total;
    }
}
