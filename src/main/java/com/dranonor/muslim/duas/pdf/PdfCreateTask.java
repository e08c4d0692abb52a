/*
 * Builds a PDF for one supplication in the background. It captures the given container view as a
 * bitmap and saves it as a temporary PNG. It then writes a PDF with the title, that image and
 * sections for transliteration, translation, reference and, if present, benefits, followed by a
 * footer text. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground
 * records the outcome in failed and pdfPath, and onPostExecute closes the dialog, deletes the PNG
 * and passes the result to PdfCreateCallback. The task is meant to be started with execute so
 * these steps run in that order.
 */
package com.dranonor.muslim.duas.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pdfwriter.Document;
import pdfwriter.Image;
import pdfwriter.ImageData;
import pdfwriter.ImageDataFactory;
import pdfwriter.LineSeparator;
import pdfwriter.PageSize;
import pdfwriter.Paragraph;
import pdfwriter.PdfDocument;
import pdfwriter.PdfDocumentInfo;
import pdfwriter.PdfFont;
import pdfwriter.PdfWriter;
import pdfwriter.RgbColor;
import pdfwriter.SolidLine;
import pdfwriter.Text;
import pdfwriter.TextAlignment;

@SuppressLint("StaticFieldLeak")
public class PdfCreateTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final SupplicationObject dua;
    private final LinearLayoutCompat container;

    private final int duaType;
    private final PdfCreateCallback listener;
    private ProgressDialog progressDialog;
    /**
     * Each branch of doInBackground sets this flag, and onPostExecute uses it to choose between
     * passing a File and passing null.
     */
    private boolean failed = false;
    /**
     * Kept as a field so that onPostExecute can delete the PNG after the PDF has embedded it.
     */
    private File imageFile;
    private String pdfPath;


    /**
     * duaType only chooses the file-name prefix; the mapping is in doInBackground.
     */
    public PdfCreateTask(Context context, SupplicationObject dua, LinearLayoutCompat container, int duaType, PdfCreateCallback listener) {
        this.context = context;
        this.dua = dua;
        this.container = container;
        this.duaType = duaType;
        this.listener = listener;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // If no bitmap is returned, the task writes no files and ends with failed set.
            Bitmap bitmap = DuaUtils.captureViewBitmap(context, this.container);
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists())
                    Log.d("TAG", imageFile.delete() + "");

                String dir = DuaUtils.getExternalAppDirectory();

                // The millisecond timestamp gives each run its own PNG name.
                imageFile = new File(dir, "IMAGE_" + System.currentTimeMillis() + ".png");
                if (imageFile.isFile() && imageFile.exists()) Log.d("TAG", imageFile.delete() + "");

                FileOutputStream fos = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
                // before the PDF reads the image back by path.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                String imagePath = imageFile.getAbsolutePath();

                // Types 1 to 8 each choose their own prefix, and any other value, including 0,
                // falls through to "wealth_dua_".
                String prefix = duaType == 1 ? "dua_after_salat_" : duaType == 2 ? "morning_dua_" : duaType == 3 ? "evening_dua_" : duaType == 4 ? "forgiveness_dua_" : duaType == 5 ? "help_dua_" : duaType == 6 ? "mercy_dua_" : duaType == 7 ? "protection_dua_" : duaType == 8 ? "taqwa_dua_" : "wealth_dua_";
                // The id is zero-padded to at least three digits and appended directly to the
                // directory string, so type 2 with id 7 gives "morning_dua_007.pdf", while id 1234
                // stays "1234".
                pdfPath = DuaUtils.getExternalAppDirectory() + prefix + String.format("%03d", dua.getDuaID()) + ".pdf";

                // Any PDF already saved for this dua and type is removed first, so the new one
                // takes its place.
                if (new File(pdfPath).exists()) Log.d("TAG", new File(pdfPath).delete() + "");
                PdfWriter pdfWriter = new PdfWriter(new FileOutputStream(pdfPath));
                PdfDocument document = new PdfDocument(pdfWriter);

                PdfDocumentInfo documentInfo = document.getDocumentInfo();
                documentInfo.setTitle("Muslim Duas - Supplications");
                documentInfo.setAuthor("Example Studio");
                documentInfo.setSubject(dua.getDuaTitle());
                documentInfo.setKeywords("Duas, Prayers, Supplications");
                documentInfo.setCreator("Example Studio");

                Document pdfWriterDocument = new Document(document, PageSize.A4, true);
                PdfFont font = DuaUtils.getEnglishFont();
                // The translation, reference and benefits bodies use primaryColor, and the
                // transliteration body uses secondaryColor.
                RgbColor primaryColor = new RgbColor(DuaUtils.getEnglishRed(), DuaUtils.getEnglishGreen(), DuaUtils.getEnglishBlue());
                RgbColor secondaryColor = new RgbColor(DuaUtils.getDefaultRed(), DuaUtils.getDefaultGreen(), DuaUtils.getDefaultBlue());
                RgbColor darkColor = new RgbColor(0, 0, 0);

                // The same separator object is added after every section.
                LineSeparator line = new LineSeparator(new SolidLine());
                line.setStrokeColor(new RgbColor(0, 0, 68));

                // Every section follows the same pattern: a 30pt black heading, a 20pt body, then
                // an empty paragraph, the separator and another empty paragraph for spacing. The
                // same text variable is reused for each part.
                Text text = new Text(dua.getDuaTitle());
                text.setFont(font);
                text.setFontSize(30.0F);
                text.setFontColor(darkColor);

                Paragraph paragraph = new Paragraph(text);
                paragraph.setTextAlignment(TextAlignment.CENTER);
                pdfWriterDocument.add(paragraph);

                // The image is read from the PNG path, so the file must stay on disk until the
                // document is closed, which is why deleting it waits until onPostExecute.
                ImageData image = ImageDataFactory.create(imagePath);
                pdfWriterDocument.add(new Image(image));
                pdfWriterDocument.add(new Paragraph(""));
                pdfWriterDocument.add(line);
                pdfWriterDocument.add(new Paragraph(""));

                text = new Text("Transliteration");
                text.setFont(font);
                text.setFontSize(30.0F);
                text.setFontColor(darkColor);
                pdfWriterDocument.add(new Paragraph(text));

                text = new Text(dua.getDuaTransliteration());
                text.setFont(font);
                text.setFontSize(20.0F);
                text.setFontColor(secondaryColor);
                pdfWriterDocument.add(new Paragraph(text));
                pdfWriterDocument.add(new Paragraph(""));
                pdfWriterDocument.add(line);
                pdfWriterDocument.add(new Paragraph(""));

                text = new Text("Translation");
                text.setFont(font);
                text.setFontSize(30.0F);
                text.setFontColor(darkColor);
                pdfWriterDocument.add(new Paragraph(text));

                text = new Text(dua.getDuaTranslation());
                text.setFont(font);
                text.setFontSize(20.0F);
                text.setFontColor(primaryColor);
                pdfWriterDocument.add(new Paragraph(text));
                pdfWriterDocument.add(new Paragraph(""));
                pdfWriterDocument.add(line);
                pdfWriterDocument.add(new Paragraph(""));

                text = new Text("Reference");
                text.setFont(font);
                text.setFontSize(30.0F);
                text.setFontColor(darkColor);
                pdfWriterDocument.add(new Paragraph(text));

                text = new Text(dua.getDuaReference());
                text.setFont(font);
                text.setFontSize(20.0F);
                text.setFontColor(primaryColor);
                pdfWriterDocument.add(new Paragraph(text));
                pdfWriterDocument.add(new Paragraph(""));
                pdfWriterDocument.add(line);
                pdfWriterDocument.add(new Paragraph(""));

                // The Benefits section is written only when the text is non-empty, and this call
                // assumes the value is not null.
                if (dua.getDuaBenefitVirtues().length() > 0) {

                    text = new Text("Benefits");
                    text.setFont(font);
                    text.setFontSize(30.0F);
                    text.setFontColor(darkColor);
                    pdfWriterDocument.add(new Paragraph(text));

                    text = new Text(dua.getDuaBenefitVirtues());
                    text.setFont(font);
                    text.setFontSize(20.0F);
                    text.setFontColor(primaryColor);
                    pdfWriterDocument.add(new Paragraph(text));
                    pdfWriterDocument.add(new Paragraph(""));
                    pdfWriterDocument.add(line);
                    pdfWriterDocument.add(new Paragraph(""));
                }

                pdfWriterDocument.add(new Paragraph(""));
                pdfWriterDocument.add(new Paragraph(""));

                // No font is set on the footer text, so it uses the library's default font rather
                // than the English font.
                text = new Text("Muslim Duas - Supplications application for android devices.\n\nDownload this free application\nhttps://play.google.com/store/apps/details?id=com.dranonor.muslim.duas");
                text.setFontSize(14.0F);
                text.setFontColor(darkColor);
                pdfWriterDocument.add(new Paragraph(text));

                // The layout document is closed first, then the PdfDocument, then the writer; the
                // PDF is complete only after these closes.
                pdfWriterDocument.close();
                document.close();
                pdfWriter.close();
                this.failed = false;
            } else {
                this.failed = true;
            }
        } catch (IOException | ActivityNotFoundException ex) {
            this.failed = true;
            Log.e("ERROR", "createPdf: Error " + ex.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.cancel();
        // The temporary PNG is deleted whether or not the PDF was written.
        if (this.imageFile != null && imageFile.isFile() && imageFile.exists())
            Log.d("TAG", imageFile.delete() + "");
        // On failure the callback receives false and null; on success it receives true and a File
        // for pdfPath.
        this.listener.onPdfCreated(!this.failed, this.failed ? null : new File(this.pdfPath));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context must be able to show a window, such as an Activity, for the dialog to
        // appear.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Creating pdf file. Please wait...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * When isPdfCreated is true, file is non-null and points at the written PDF.
     */
    public interface PdfCreateCallback {
        void onPdfCreated(boolean isPdfCreated, File file);
    }
}
