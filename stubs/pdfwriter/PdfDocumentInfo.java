/*
 * Stand-in for the PDF writer's document information.
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;

/**
 * Writes each field straight into the wrapped pdfbox document information.
 */
public class PdfDocumentInfo {

    private final PDDocumentInformation info;

    PdfDocumentInfo(PDDocumentInformation info) {
        this.info = info;
    }

    public void setTitle(String title) {
        info.setTitle(title);
    }

    public void setAuthor(String author) {
        info.setAuthor(author);
    }

    public void setSubject(String subject) {
        info.setSubject(subject);
    }

    public void setKeywords(String keywords) {
        info.setKeywords(keywords);
    }

    public void setCreator(String creator) {
        info.setCreator(creator);
    }
}
