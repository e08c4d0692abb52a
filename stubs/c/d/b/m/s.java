/*
 * Stand-in for the PDF writer's document information (c.d.b.m.s).
 */
package c.d.b.m;

import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;

public class s {

    private final PDDocumentInformation info;

    s(PDDocumentInformation info) {
        this.info = info;
    }

    public void j(String title) {
        info.setTitle(title);
    }

    public void f(String author) {
        info.setAuthor(author);
    }

    public void i(String subject) {
        info.setSubject(subject);
    }

    public void h(String keywords) {
        info.setKeywords(keywords);
    }

    public void g(String creator) {
        info.setCreator(creator);
    }
}
