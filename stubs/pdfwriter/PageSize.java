/*
 * Stand-in for the PDF writer's page size.
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

public class PageSize {

    public static final PageSize A4 = new PageSize(PDRectangle.A4);

    public final PDRectangle rectangle;

    private PageSize(PDRectangle rectangle) {
        this.rectangle = rectangle;
    }
}
