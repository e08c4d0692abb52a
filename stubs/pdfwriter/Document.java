/*
 * Stand-in for the PDF writer's layout document: lays paragraphs, rules and images
 * out top to bottom on pages of the given size with 36 pt margins, starting a new page when one
 * is full. Paragraphs are word-wrapped; images are scaled to the width between the margins.
 */
package pdfwriter;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document {

    private static final float MARGIN = 36f;

    private final PdfDocument document;
    private final PDDocument pdf;
    private final PDRectangle size;
    private final Map<PdfFont, PDFont> fonts = new HashMap<>();
    private PDPageContentStream stream;
    private float y;

    /** immediateFlush has no effect: the document is written when it is closed. */
    public Document(PdfDocument document, PageSize pageSize, boolean immediateFlush) {
        this.document = document;
        this.pdf = document.document;
        this.size = pageSize.rectangle;
    }

    public Document add(Paragraph paragraph) throws IOException {
        Text run = paragraph.text;
        PDFont font = run.font == null ? PDType1Font.HELVETICA : fonts.get(run.font);
        if (font == null) {
            font = run.font.load(pdf);
            fonts.put(run.font, font);
        }
        float width = size.getWidth() - 2 * MARGIN;
        float leading = run.size * 1.2f;
        for (String line : wrap(printable(run.text, font), font, run.size, width)) {
            if (stream == null || y - leading < MARGIN) newPage();
            float x = MARGIN;
            if (paragraph.alignment == TextAlignment.CENTER)
                x += (width - textWidth(line, font, run.size)) / 2;
            stream.beginText();
            stream.setFont(font, run.size);
            setColor(run.color);
            stream.newLineAtOffset(x, y - run.size);
            stream.showText(line);
            stream.endText();
            y -= leading;
        }
        return this;
    }

    public Document add(LineSeparator rule) throws IOException {
        if (stream == null || y - rule.line.lineWidth < MARGIN) newPage();
        y -= rule.line.lineWidth;
        stream.setStrokingColor(rule.color.red, rule.color.green, rule.color.blue);
        rule.line.draw(stream, MARGIN, size.getWidth() - MARGIN, y);
        return this;
    }

    /**
     * Every image is stretched or shrunk to the width between the margins, even a small one, while
     * the library places an image at its own size unless it is told to scale it.
     */
    public Document add(Image element) throws IOException {
        PDImageXObject image = PDImageXObject.createFromFile(element.image.path, pdf);
        float width = size.getWidth() - 2 * MARGIN;
        float height = width * image.getHeight() / image.getWidth();
        float maxHeight = size.getHeight() - 2 * MARGIN;
        if (height > maxHeight) {
            width = width * maxHeight / height;
            height = maxHeight;
        }
        if (stream == null || y - height < MARGIN) newPage();
        y -= height;
        stream.drawImage(image, (size.getWidth() - width) / 2, y, width, height);
        return this;
    }

    /** Finishes the last page, then saves and closes the document. */
    public void close() throws IOException {
        // A document with nothing added gets one blank page here, while the library fails to close
        // a document that has no pages.
        if (stream == null) newPage();
        stream.close();
        document.close();
    }

    private void newPage() throws IOException {
        if (stream != null) stream.close();
        PDPage page = new PDPage(size);
        pdf.addPage(page);
        stream = new PDPageContentStream(pdf, page);
        y = size.getHeight() - MARGIN;
    }

    private void setColor(RgbColor color) throws IOException {
        stream.setNonStrokingColor(color.red, color.green, color.blue);
    }

    private static float textWidth(String text, PDFont font, float fontSize) throws IOException {
        return font.getStringWidth(text) / 1000 * fontSize;
    }

    /** The text without the characters the font has no glyph for (line breaks are kept). */
    private static String printable(String text, PDFont font) {
        StringBuilder out = new StringBuilder();
        text.codePoints().forEach(c -> {
            String s = new String(Character.toChars(c));
            if (c == '\n') {
                out.append(s);
                return;
            }
            try {
                font.encode(s);
                out.append(s);
            } catch (IOException | IllegalArgumentException e) {
                // no glyph: left out
            }
        });
        return out.toString();
    }

    /** Breaks the text at its line breaks, then between words so each line fits the width. */
    private static List<String> wrap(String text, PDFont font, float fontSize, float width) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String part : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : part.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && textWidth(next, font, fontSize) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(next);
                }
                // a word wider than the line is broken where it reaches the edge
                while (textWidth(line.toString(), font, fontSize) > width && line.length() > 1) {
                    int end = line.length() - 1;
                    while (end > 1 && textWidth(line.substring(0, end), font, fontSize) > width) end--;
                    lines.add(line.substring(0, end));
                    line = new StringBuilder(line.substring(end));
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
