/*
 * Stand-in for the PDF writer's page size (c.d.b.k.d_2); o0 is A4.
 */
package c.d.b.k;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

public class d_2 {

    public static final d_2 o0 = new d_2(PDRectangle.A4);

    public final PDRectangle rectangle;

    private d_2(PDRectangle rectangle) {
        this.rectangle = rectangle;
    }
}
