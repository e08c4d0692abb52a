/*
 * Stand-in for the PDF writer's output (c.d.b.m.r0): the stream the finished PDF is saved to.
 */
package c.d.b.m;

import java.io.IOException;
import java.io.OutputStream;

public class r0 {

    final OutputStream out;

    public r0(OutputStream out) {
        this.out = out;
    }

    public void close() throws IOException {
        out.close();
    }
}
